/*
 * Runs a tile-scrolling platform game on a MIDP GameCanvas. A thread calls tick about every 80 ms.
 * Each tick latches the key bits gathered by keyPressed and keyReleased, updates the hero,
 * resolves his move against the character map, moves the view and spawns objects from map cells
 * that come into view. It then draws the frame. loadLevel builds the map from a text resource, one
 * char per 16-pixel cell, and resets the lists, life and page. Hero, Enemy, Boss and Elements call
 * back into the canvas for tiles, keys, random numbers and the shared lists.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

/**
 * The static fields gameLevel, isGroundTouched, isCollided, canvasWidth, canvasHeight and frame
 * belong to the class, so every instance and helper class reads the same copies.
 */
public class MyCanvas extends GameCanvas implements Runnable {

    //PAGES: 9 GAME OVER AND 10 LEVEL COMPLETE ARE SET BY HERO AND BOSS
    public static final int PAGE_GAME = 1,
            PAGE_GAME_OVER = 9,
            PAGE_LEVEL_UP = 10;
    /**
     * A hero box 18 high spawns with y = row*16 - 2, so his feet rest on the bottom of the cell he
     * starts in.
     */
    public static final int HERO_WIDTH = 16, HERO_HEIGHT = 18;
    //ENEMY SIZE BY TYPE
    public static final byte[] enemyWidth = {24, 24, 24, 24, 32, 16};
    public static final byte[] enemyHeight = {20, 16, 20, 24, 32, 16};

    public static int gameLevel = 1;
    /**
     * Recomputed every tick by checkHeroTilesCollision. It is true only when his feet sit exactly
     * on a cell top over a solid tile.
     */
    public static boolean isGroundTouched;
    /**
     * Set by checkEnemyTilesCollision when the hero is under a falling rock; in this class only
     * loadLevel clears it.
     */
    public static boolean isCollided;
    public static int canvasWidth;
    public static int canvasHeight;
    /**
     * Counts ticks and is never reset here.
     */
    public static int frame;

    public Hero hero;
    public Boss boss;
    public Image monkey_stoneImg;
    public Image EnemydieEffImg;
    public Image levelTileImg;
    /**
     * Holds the tileClip entry index chosen while drawing the current cell: 10 for the exit, 0..3
     * for "#v|~", and -1 for cells that are not drawn.
     */
    public int tilePtr;
    /**
     * Rows may differ in length; tileAt and the view loops check each row's own length.
     */
    public char[][] levelTileMap;
    public int currPage = PAGE_GAME;
    /**
     * Starts at 100. The bar fills life/2 pixels, so full life fills 50.
     */
    public int life;
    /**
     * On the game-over page shutterY grows 4 per tick until it reaches shutterMaxY, and draw
     * scales the black bars by their ratio.
     */
    public int shutterY;
    public int shutterMaxY;
    /**
     * The next three fields are ledge results that checkHeroTilesCollision writes every tick for
     * the hero code to use.
     */
    public boolean isReadyToClimb;
    public int edgeOffX;
    public int edgeOffY;
    /**
     * The hero's position on screen; the view origin is his world position minus these.
     */
    public int HeroXposOnScr;
    public int HeroYposOnScr;
    public int viewX;
    public int viewY;
    /**
     * Each enemy is removed after the draw in which it reports hidden.
     */
    public Vector enemies = new Vector();
    /**
     * elements are drawn under the hero and topLayer over him; both drop hidden entries the same
     * way.
     */
    public Vector elements = new Vector();
    public Vector topLayer = new Vector();

    /**
     * Bit masks from keyBit. keyHold is the live state, the Next fields collect events between
     * ticks, and the Now fields are what the current tick sees.
     */
    private int keyHold, keyPressedNext, keyReleasedNext, keyPressedNow, keyReleasedNow;
    /**
     * prevX and prevY hold the hero's position as resolved last tick, and each collision sweep
     * starts from there. prevAction is his action before hero.update.
     */
    private int prevX, prevY, prevAction;
    private boolean running;
    private Random randomGen = new Random();

    /**
     * Order matters here: the screen size and Hero resources must exist before loadLevel builds
     * the hero and map.
     */
    public MyCanvas() {
        // Passing false keeps key events flowing to keyPressed and keyReleased.
        super(false);
        setFullScreenMode(true);
        canvasWidth = getWidth();
        canvasHeight = getHeight();
        Hero.initResources();
        try {
            monkey_stoneImg = Image.createImage("/stone.png");
            EnemydieEffImg = Image.createImage("/dieEff.png");
        } catch (Exception e) {
            System.out.println("Error in Canvas Image Creation :" + e.toString());
        }
        // The constructor always opens on level 1.
        loadLevel(1);
    }

    //LEVEL MAP: ONE ROW A LINE, ONE CELL A TILE
    public void loadLevel(int level) {
        // The loop splits the bytes into lines on '\n' and drops a trailing '\r'. Empty inner
        // lines stay, but the empty tail after a final newline is skipped. Example "ab\r\ncd\n":
        // the row "ab" ends at index 2, "cd" ends at 6, and at i = 7 the end equals the start, so
        // no third row is added.
        gameLevel = level;
        byte[] data = readFile("/level" + level + ".txt");
        Vector rows = new Vector();
        int start = 0;
        for (int i = 0; i <= data.length; i++) {
            if (i == data.length || data[i] == '\n') {
                int end = (i > start && data[i - 1] == '\r') ? i - 1 : i;
                if (i < data.length || end > start) {
                    rows.addElement(new String(data, start, end - start));
                }
                start = i + 1;
            }
        }
        levelTileMap = new char[rows.size()][];
        for (int r = 0; r < levelTileMap.length; r++) {
            levelTileMap[r] = ((String) rows.elementAt(r)).toCharArray();
            for (int c = 0; c < levelTileMap[r].length; c++) {
                // An 'H' cell marks the hero start and becomes empty floor. If several exist, the
                // last one scanned wins.
                if (levelTileMap[r][c] == 'H') {
                    levelTileMap[r][c] = ' ';
                    hero = new Hero(c << 4, (r << 4) + 16 - HERO_HEIGHT, HERO_WIDTH, HERO_HEIGHT, 1, false, this);
                    // Resetting prevX and prevY stops the first collision sweep from running from
                    // the previous level's position.
                    prevX = hero.xPosition;
                    prevY = hero.yPosition;
                }
            }
        }
        try {
            levelTileImg = Image.createImage("/tiles" + level + ".png");
        } catch (Exception e) {
            System.out.println("Error in Tile Image Creation :" + e.toString());
        }
        Enemy.initResources();
        // Clearing the lists, boss, flags, life and page makes a reload a full restart of the
        // level.
        enemies.removeAllElements();
        elements.removeAllElements();
        topLayer.removeAllElements();
        boss = null;
        isCollided = false;
        isGroundTouched = true;
        life = 100;
        currPage = PAGE_GAME;
    }

    public void start() {
        running = true;
        // Each call starts a new thread running the loop below until stop clears running.
        new Thread(this).start();
    }

    public void stop() {
        running = false;
    }

    public void run() {
        while (running) {
            long time = System.currentTimeMillis();
            tick();
            flushGraphics();
            // The loop keeps about 80 ms per frame, with a floor of 10 ms. A 30 ms tick sleeps 50
            // ms; a 75 ms tick sleeps 10 ms.
            time = 80 - (System.currentTimeMillis() - time);
            try {
                Thread.sleep(time > 10 ? time : 10);
            } catch (InterruptedException e) {
            }
        }
    }

    //ONE FRAME OF THE GAME
    public void tick() {
        // The events gathered since the last tick are swapped under the same lock the key handlers
        // use. Each press or release is then seen in exactly one tick, even when both happen
        // within one frame.
        synchronized (this) {
            keyPressedNow = keyPressedNext;
            keyReleasedNow = keyReleasedNext;
            keyPressedNext = 0;
            keyReleasedNext = 0;
        }
        if (currPage == PAGE_GAME) {
            // prevAction is saved before the update so the collision check knows whether he was
            // held before or after this move.
            prevAction = hero.action;
            hero.update();
            checkHeroTilesCollision();
            // Death is triggered once, the first tick life is at or below zero; he then falls.
            if (life <= 0 && !hero.isDead) {
                hero.isDead = true;
                hero.action = Hero.FALL;
            }
            // Level 4 locks the view to the bottom of the map. viewY becomes mapHeight -
            // canvasHeight whatever his y is; a 12-row map (192 px) on a 160 px screen gives viewY
            // = 32.
            if (gameLevel == 4) {
                HeroYposOnScr = hero.yPosition - ((levelTileMap.length << 4) - canvasHeight);
            }
            viewX = hero.xPosition - HeroXposOnScr;
            viewY = hero.yPosition - HeroYposOnScr;
            // Spawning runs after the view moves, so the cells just scrolled in are scanned.
            spawnInView();
        } else if (currPage == PAGE_GAME_OVER && shutterY < shutterMaxY) {
            shutterY += 4;
        } else if (haveKeyPressed(256)) {
            loadLevel(currPage == PAGE_GAME_OVER ? gameLevel : gameLevel % 5 + 1);
        }
        // The tick draws to the off-screen buffer; run flushes it.
        draw(getGraphics());
        frame++;
    }

    /**
     * This is a swept check between last tick's position and this one. It is skipped while he is
     * held in either state, because those actions place him themselves.
     */
    private void checkHeroTilesCollision() {
        //HE IS HELD, OR HERO HAS JUST PLACED HIM
        if (!isHeld(prevAction) && !isHeld(hero.action)) {
            //WALLS, AT THE ROWS HE STOOD IN BEFORE THIS MOVE
            if (hero.xPosition != prevX) {
                // The leading edge's column is checked against the rows he covered at the old y,
                // so floors he stands on don't stop him. Moving right from 70 to 82 with width 16,
                // the edge column is 97 >> 4 = 6; if that column is solid, x snaps to 96 - 16 =
                // 80.
                int side = (hero.xPosition > prevX ? hero.xPosition + hero.width - 1 : hero.xPosition) >> 4;
                for (int r = prevY >> 4; r <= (prevY + hero.height - 1) >> 4; r++) {
                    if (isSolid(side, r)) {
                        hero.xPosition = hero.xPosition > prevX ? (side << 4) - hero.width : (side + 1) << 4;
                        break;
                    }
                }
            }
            if (hero.yPosition >= prevY) {
                //LANDS ON THE FIRST TILE TOP HIS FEET CROSSED
                for (int r = (prevY + hero.height + 15) >> 4; (r << 4) < hero.yPosition + hero.height; r++) {
                    if (isRowSolid(r)) {
                        hero.yPosition = (r << 4) - hero.height;
                        break;
                    }
                }
            } else {
                //HEAD HITS A TILE
                for (int r = (prevY - 1) >> 4; r >= hero.yPosition >> 4; r--) {
                    if (isRowSolid(r)) {
                        hero.yPosition = (r + 1) << 4;
                        hero.JumpHtReached = true;
                        break;
                    }
                }
            }
        }
        //FROM HERE HE MOVES ON, PUSHED OR BY HIMSELF
        prevX = hero.xPosition;
        prevY = hero.yPosition;
        int feet = hero.yPosition + hero.height;
        // Example: y = 158 and height 18 give feet at 176, which is a multiple of 16, so row 11 is
        // tested.
        isGroundTouched = (feet & 15) == 0 && isRowSolid(feet >> 4);
        for (int c = hero.xPosition >> 4; isGroundTouched && c <= (hero.xPosition + hero.width - 1) >> 4; c++) {
            if (tileAt(c, feet >> 4) == '~') {
                // Every crumbling cell under him spawns an element for its cell; addElementArr
                // keeps repeats to one per cell.
                addElementArr(new Elements(c << 4, feet & ~15, 16, 16, 0, 16 >> 2, false, 4, c, feet >> 4, this));
            }
        }
        //LEDGE ON THE SIDE HE FACES, ITS TOP BESIDE HIS TOP
        int col = hero.dir > 0 ? (hero.xPosition + hero.width + 7) >> 4 : (hero.xPosition - 8) >> 4;
        int row = (hero.yPosition + 8) >> 4;
        isReadyToClimb = !isGroundTouched && isSolid(col, row) && !isSolid(col, row - 1);
        edgeOffY = row << 4;
        edgeOffX = hero.dir > 0 ? (col << 4) - hero.width : (col + 1) << 4;
        //VINES, POLES AND THE EXIT HE TOUCHES
        for (int r = hero.yPosition >> 4; r <= (hero.yPosition + hero.height - 1) >> 4; r++) {
            for (int c = hero.xPosition >> 4; c <= (hero.xPosition + hero.width - 1) >> 4; c++) {
                char ch = tileAt(c, r);
                // Touching an exit cell ends the level.
                if (ch == 'E') {
                    currPage = PAGE_LEVEL_UP;
                } else if (hero.action == Hero.JUMP && (ch == 'v' || ch == '|')) {
                    hero.action = ch == 'v' ? Hero.SWING : Hero.POLE_ROLL;
                    // On grabbing a vine or pole he is centred on its cell: c*16 + 8 - 8 = c*16
                    // for the 16-wide hero. The animation is also restarted.
                    hero.xPosition = (c << 4) + 8 - (hero.width >> 1);
                    hero.frame = 0;
                    hero.frameCtr = 0;
                }
            }
        }
    }

    /**
     * These actions move the hero by their own rules, outside the tile physics.
     */
    private boolean isHeld(int a) {
        return a == Hero.EDGE_HANG || a == Hero.EDGE_CLIMB || a == Hero.TOP_EDGE_CLIMB
                || a == Hero.TOP_EDGE_GETDOWN || a == Hero.SWING || a == Hero.POLE_ROLL;
    }

    /**
     * A row counts as solid if any column the hero spans in it is solid.
     */
    private boolean isRowSolid(int row) {
        for (int c = hero.xPosition >> 4; c <= (hero.xPosition + hero.width - 1) >> 4; c++) {
            if (isSolid(c, row)) {
                return true;
            }
        }
        return false;
    }

    //OUTSIDE THE MAP IS SOLID
    public char tileAt(int col, int row) {
        // Any cell outside a row's own length, or outside the map, reads as ground, so map edges
        // act as walls and floor.
        if (row < 0 || row >= levelTileMap.length || col < 0 || col >= levelTileMap[row].length) {
            return '#';
        }
        return levelTileMap[row][col];
    }

    public boolean isSolid(int col, int row) {
        char ch = tileAt(col, row);
        // Crumbling ground '~' holds like ground while it is still '~'.
        return ch == '#' || ch == '~';
    }

    //WHAT COMES INTO VIEW: ENEMIES, BOSSES AND PLATFORMS
    private void spawnInView() {
        // The scan covers only visible cells, clamped to the map, so a negative view origin starts
        // at 0.
        for (int r = Math.max(0, viewY >> 4); r <= (viewY + canvasHeight - 1) >> 4 && r < levelTileMap.length; r++) {
            for (int c = Math.max(0, viewX >> 4); c <= (viewX + canvasWidth - 1) >> 4 && c < levelTileMap[r].length; c++) {
                char ch = levelTileMap[r][c];
                int x = c << 4, y = r << 4;
                if (ch >= '0' && ch <= '5') {
                    int t = ch - '0';
                    // Enemies are bottom-aligned in their cell: type 4, 32 high, gets y = cellTop
                    // - 16. Each enemy also gets its cell and char.
                    enemies.addElement(new Enemy(x, y + 16 - enemyHeight[t], enemyWidth[t], enemyHeight[t], -1, 1, t, t, t, this, c, r, ch));
                } else if (ch == 'X' || ch == 'Y') {
                    // 'X' makes boss type 0 and 'Y' type 1; the 40-high box sits 24 px above the
                    // cell top.
                    boss = new Boss(x, y + 16 - 40, 40, 40, -1, 8, ch - 'X', this);
                } else if (ch == 'I' && gameLevel == 3) {
                    // 'I' and '=' spawn platforms only on levels 3 and 4. On other levels they hit
                    // continue and stay in the map.
                    addElementArr(new Elements(x, y, 16, 16, 0, 1, false, 3, c, r, this));
                } else if (ch == '=' && gameLevel == 4) {
                    addElementArr(new Elements(x, y, 32, 16, 2, 0, false, 2, c, r, this));
                } else {
                    continue;
                }
                // Clearing the cell makes each spawn happen once until something writes the char
                // back.
                levelTileMap[r][c] = ' ';
            }
        }
    }

    private void draw(Graphics g) {
        g.setColor(0x88bbee);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        // The translate lets tiles and sprites draw in world coordinates; it is undone before the
        // HUD.
        g.translate(-viewX, -viewY);
        for (int r = Math.max(0, viewY >> 4); r <= (viewY + canvasHeight - 1) >> 4 && r < levelTileMap.length; r++) {
            for (int c = Math.max(0, viewX >> 4); c <= (viewX + canvasWidth - 1) >> 4 && c < levelTileMap[r].length; c++) {
                char ch = levelTileMap[r][c];
                tilePtr = ch == 'E' ? 10 : "#v|~".indexOf(ch);
                if (tilePtr >= 0) {
                    // Each tileClip entry is four shorts at index*4. For '|', tilePtr is 2, so the
                    // shorts at 8..11 give x 32, w 4, h 16 in the tile image.
                    g.drawRegion(levelTileImg, tileClip[tilePtr << 2], tileClip[(tilePtr << 2) + 1],
                            tileClip[(tilePtr << 2) + 2], tileClip[(tilePtr << 2) + 3],
                            Sprite.TRANS_NONE, c << 4, r << 4, 0);
                }
            }
        }
        if (currPage == PAGE_GAME) {
            drawElements(g, elements);
            // Enemies, elements and the boss appear only while playing. Iterating backwards lets
            // hidden entries be removed without skipping the next one.
            for (int i = enemies.size() - 1; i >= 0; i--) {
                Enemy e = (Enemy) enemies.elementAt(i);
                e.draw(g);
                if (e.hidden) {
                    enemies.removeElementAt(i);
                }
            }
            if (boss != null) {
                boss.draw(g);
                if (boss.hidden) {
                    boss = null;
                }
            }
        }
        // The hero is drawn on every page.
        hero.draw(g);
        if (currPage == PAGE_GAME) {
            drawElements(g, topLayer);
        }
        // The lines after this draw in screen coordinates.
        g.translate(viewX, viewY);
        //LIFE BAR
        g.setColor(0xffffff);
        // The 51-wide outline spans 52 px around the 50-px fill of full life.
        g.drawRect(4, 4, 51, 5);
        g.setColor(0xdd0000);
        g.fillRect(5, 5, Math.max(0, life) >> 1, 4);
        if (currPage == PAGE_GAME_OVER) {
            // Each bar grows from its edge toward the middle. With shutterY 16 of 32 and a 160 px
            // screen, each bar is 40 px.
            int bar = shutterY * (canvasHeight >> 1) / shutterMaxY;
            g.setColor(0);
            g.fillRect(0, 0, canvasWidth, bar);
            g.fillRect(0, canvasHeight - bar, canvasWidth, bar);
            if (shutterY >= shutterMaxY) {
                drawMessage(g, "GAME OVER", "5: play again");
            }
        } else if (currPage == PAGE_LEVEL_UP) {
            drawMessage(g, "LEVEL " + gameLevel + " COMPLETE", "5: next level");
        }
    }

    //DRAWS AND UPDATES THEM, DROPS THE HIDDEN ONES
    private void drawElements(Graphics g, Vector layer) {
        for (int i = layer.size() - 1; i >= 0; i--) {
            Elements e = (Elements) layer.elementAt(i);
            e.draw(g);
            if (e.hidden) {
                layer.removeElementAt(i);
            }
        }
    }

    private void drawMessage(Graphics g, String title, String hint) {
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        g.setColor(0xffff00);
        g.drawString(title, canvasWidth >> 1, (canvasHeight >> 1) - 20, Graphics.TOP | Graphics.HCENTER);
        g.drawString(hint, canvasWidth >> 1, (canvasHeight >> 1) + 4, Graphics.TOP | Graphics.HCENTER);
    }

    //KEY BITS: 1 = 2/UP, 2 = 3, 4 = 6/RIGHT, 16 = 8/DOWN, 64 = 4/LEFT, 128 = 1, 256 = 5/FIRE
    private int keyBit(int keyCode) {
        switch (keyCode) {
            case KEY_NUM2: return 1;
            case KEY_NUM3: return 2;
            case KEY_NUM6: return 4;
            case KEY_NUM8: return 16;
            case KEY_NUM4: return 64;
            case KEY_NUM1: return 128;
            case KEY_NUM5: return 256;
        }
        try {
            switch (getGameAction(keyCode)) {
                case UP: return 1;
                case RIGHT: return 4;
                case DOWN: return 16;
                case LEFT: return 64;
                case FIRE: return 256;
            }
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Runs on the event thread. It marks the key held and queues the press for the next tick.
     */
    protected void keyPressed(int keyCode) {
        int bit = keyBit(keyCode);
        synchronized (this) {
            keyHold |= bit;
            keyPressedNext |= bit;
        }
    }

    /**
     * Clears the held bit at once; the release is queued for the next tick.
     */
    protected void keyReleased(int keyCode) {
        int bit = keyBit(keyCode);
        synchronized (this) {
            keyHold &= ~bit;
            keyReleasedNext |= bit;
        }
    }

    public boolean haveKeyPressed(int bits) {
        return (keyPressedNow & bits) != 0;
    }

    /**
     * Reads the live hold mask rather than the per-tick latch.
     */
    public boolean haveKeyHold(int bits) {
        return (keyHold & bits) != 0;
    }

    public boolean haveKeyReleased(int bits) {
        return (keyReleasedNow & bits) != 0;
    }

    public int random(int min, int max) {
        // Returns a value from min to max inclusive. nextInt % n lies in -(n-1)..n-1, and abs
        // folds it into 0..n-1. random(2, 4) gives 2, 3 or 4.
        return min + Math.abs(randomGen.nextInt() % (max - min + 1));
    }

    public boolean isInView(int x, int y, int w, int h) {
        return intersectsOfSprites(x, y, w, h, viewX, viewY, canvasWidth, canvasHeight);
    }

    public static boolean intersectsOfSprites(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // The boxes are half-open, so edges that only touch don't count: (0,0,16,16) and
        // (16,0,16,16) give false.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    //256 = 1, 0..90 DEGREES
    public static int sin(int deg) {
        return Enemy.SinusPrecalc[deg];
    }

    public static int cos(int deg) {
        return Enemy.SinusPrecalc[90 - deg];
    }

    public void addElementArr(Elements e) {
        //ONE CRUMBLING ELEMENT A CELL
        for (int i = 0; e.type == 4 && i < elements.size(); i++) {
            Elements o = (Elements) elements.elementAt(i);
            if (o.type == 4 && o.tileX == e.tileX && o.tileY == e.tileY) {
                return;
            }
        }
        elements.addElement(e);
    }

    public void addTopLayerElement(Elements e) {
        topLayer.addElement(e);
    }

    public byte[] readFile(String name) {
        // Reads the resource one byte at a time. On any exception it prints and returns null.
        try {
            InputStream in = getClass().getResourceAsStream(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b = in.read(); b != -1; b = in.read()) {
                out.write(b);
            }
            in.close();
            return out.toByteArray();
        } catch (Exception e) {
            System.out.println("err in readFile " + name + " " + e);
            return null;
        }
    }

    //BIG-ENDIAN PAIRS
    public short[] convertBytetoShort(byte[] data) {
        // An odd last byte is ignored. The high byte keeps its sign and the low byte is masked:
        // 0x01 0x02 gives 258, and 0xFF 0x00 gives -256.
        short[] s = new short[data.length >> 1];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((data[i << 1] << 8) | (data[(i << 1) + 1] & 0xff));
        }
        return s;
    }

    //FALLING ROCK: DROPS ONCE THE HERO IS BENEATH IT, BREAKS ON A SOLID TILE
    public void checkEnemyTilesCollision(Enemy e) {
        // The hero is counted as under the rock when he overlaps it horizontally and his top is
        // below the rock's top.
        if (hero.xPosition < e.xPosition + e.width && hero.xPosition + hero.width > e.xPosition
                && hero.yPosition > e.yPosition) {
            isCollided = true;
        }
        int bottom = e.yPosition + e.height - 1;
        // The cell tested is under the rock's centre at its bottom row. On a hit the rock rests on
        // top of that row: y = 162 and height 16 give bottom 177, in row 11, so y = 176 - 16 =
        // 160.
        if (!e.isDead && isSolid((e.xPosition + (e.width >> 1)) >> 4, bottom >> 4)) {
            e.yPosition = (bottom & ~15) - e.height;
            e.isDead = true;
            e.frame = 0;
            e.frameCtr = 0;
        }
    }

    //TILES: 0 GROUND, 1 VINE, 2 POLE, 3..7 CRUMBLING GROUND, 8 VERTICAL PLATFORM, 9 SIDEWAYS PLATFORM, 10 EXIT
    public short[] tileClip = {
        0, 0, 16, 16,
        16, 0, 4, 16,
        32, 0, 4, 16,
        48, 0, 16, 16,
        64, 0, 16, 12,
        80, 0, 16, 8,
        96, 0, 16, 6,
        112, 0, 16, 4,
        128, 0, 16, 8,
        144, 0, 32, 8,
        176, 0, 16, 16
    };
    //DIE EFFECT: X Y WIDTH HEIGHT AND TWO UNUSED, FRAMES 0..5
    public short[] effClip = {
        0, 0, 16, 16, 0, 0,
        16, 0, 16, 16, 0, 0,
        32, 0, 16, 16, 0, 0,
        48, 0, 16, 16, 0, 0,
        64, 0, 16, 16, 0, 0,
        80, 0, 16, 16, 0, 0
    };
    //FIRST FRAME OF EACH ENEMY TYPE (ACTIONFRMPTR)
    public static byte[] enemyFramePos = {0, 4, 10, 14, 21, 28};
    //XPOS YPOS WIDTH HEIGHT, FRAMES SIDE BY SIDE IN EACH ENEMY IMAGE
    public static short[] enemyClipping = {
        0, 0, 24, 20, 24, 0, 24, 20, 48, 0, 24, 20, 72, 0, 24, 20,
        0, 0, 24, 16, 24, 0, 24, 16, 48, 0, 24, 16, 72, 0, 24, 16, 96, 0, 24, 16, 120, 0, 24, 16,
        0, 0, 24, 20, 24, 0, 24, 20, 48, 0, 24, 20, 72, 0, 24, 20,
        0, 0, 24, 24, 24, 0, 24, 24, 48, 0, 24, 24, 72, 0, 24, 24, 96, 0, 24, 24, 120, 0, 24, 24, 144, 0, 24, 24,
        0, 0, 32, 32, 32, 0, 32, 32, 64, 0, 32, 32, 96, 0, 32, 32, 128, 0, 32, 32, 160, 0, 32, 32, 192, 0, 32, 32,
        0, 0, 16, 16, 16, 0, 16, 16, 32, 0, 16, 16
    };
    //DRAW OFFSETS X Y A FRAME: EVERY PLACEHOLDER FRAME FILLS ITS ENEMY'S BOX
    public static byte[] enemyPlacingRt = new byte[31 * 2];
    public static byte[] enemyPlacingLf = new byte[31 * 2];
}
