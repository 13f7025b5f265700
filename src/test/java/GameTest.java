/*
 * JUnit tests play the game frame by frame by calling tick directly, without the canvas thread, on
 * a headless emulator started once per class. Each test builds a new canvas at level 1, and
 * helpers press keys, place the hero, edit cells and tick until a state appears within a cap. The
 * assertions use tile coordinates from the level resources, such as ground row 11 whose top is at
 * 176. MyCanvas keeps gameLevel and other flags static, and the fresh canvas's loadLevel resets
 * them.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

    private MyCanvas canvas;
    private Hero hero;

    /**
     * The emulated device must exist before any Canvas is constructed.
     */
    @BeforeClass
    public static void startDevice() {
        org.microemu.app.Headless.main(new String[0]);
    }

    @Before
    public void newGame() {
        canvas = new MyCanvas();
        // loadLevel makes a new Hero whenever the map has an 'H', so the cached hero is refreshed
        // in level().
        hero = canvas.hero;
    }

    private void ticks(int n) {
        for (int i = 0; i < n; i++) {
            canvas.tick();
        }
    }

    /**
     * The press is latched by this tick. The release is queued and seen by the following tick.
     */
    private void tap(int key) {
        canvas.keyPressed(key);
        canvas.tick();
        canvas.keyReleased(key);
    }

    private void level(int n) {
        canvas.loadLevel(n);
        hero = canvas.hero;
    }

    // puts the hero standing on the ground row of the given column
    private void heroAt(int col) {
        hero.xPosition = col << 4;
        hero.yPosition = 176 - hero.height;
    }

    private void put(char ch, int col, int row) {
        canvas.levelTileMap[row][col] = ch;
    }

    private Enemy enemy(int i) {
        return (Enemy) canvas.enemies.elementAt(i);
    }

    /**
     * Runs at most max ticks, stopping early on a match, then asserts the action was reached.
     */
    private void tickUntil(byte action, int max) {
        for (int i = 0; i < max && hero.action != action; i++) {
            canvas.tick();
        }
        assertEquals(action, hero.action);
    }

    private void tickUntilStanding(int max) {
        tickUntil(Hero.STAND, max);
    }

    private void tickUntilHit(int max) {
        for (int i = 0; i < max && !hero.isHit; i++) {
            canvas.tick();
        }
        assertTrue(hero.isHit);
    }

    private void tickUntilPage(int page, int max) {
        for (int i = 0; i < max && canvas.currPage != page; i++) {
            canvas.tick();
        }
        assertEquals(page, canvas.currPage);
    }

    // the hero stands just left of the boss until it hits him
    private void bossHitsTheHeroBesideIt() {
        for (int i = 0; i < 60 && !hero.isHit; i++) {
            heroAt((canvas.boss.xPosition >> 4) - 1);
            canvas.tick();
        }
        assertTrue(hero.isHit);
    }

    @Test
    public void startShowsLevelOneAndTheViewFollowsTheHero() {
        ticks(2);
        assertEquals(1, MyCanvas.gameLevel);
        assertEquals(100, canvas.life);
        assertEquals(Hero.STAND, hero.action);
        assertTrue(MyCanvas.isGroundTouched);
        assertEquals(hero.xPosition - canvas.HeroXposOnScr, canvas.viewX);
        int viewX = canvas.viewX;
        canvas.keyPressed(Canvas.KEY_NUM6);
        ticks(3);
        // HeroXposOnScr doesn't change, so the view moves exactly as far as the hero: 18 px over
        // three ticks with 6 held.
        assertEquals(viewX + 18, canvas.viewX);
        assertEquals(canvas.HeroYposOnScr, hero.yPosition - canvas.viewY);
    }

    @Test
    public void runStopsAtAWallAndFallsOffALedge() {
        canvas.keyPressed(Canvas.KEY_NUM6);
        ticks(10);
        // The wall in column 6 stops his 16-px box at x = 96 - 16 = 80.
        assertEquals(6 * 16 - hero.width, hero.xPosition);
        canvas.keyReleased(Canvas.KEY_NUM6);
        tap(Canvas.KEY_NUM2);
        tickUntilStanding(20);
        // A jump lands him on the ledge top at row 9: y = 144 - 18 = 126. Running off it drops him
        // to the ground at row 11.
        assertEquals(9 * 16 - hero.height, hero.yPosition);
        canvas.keyPressed(Canvas.KEY_NUM6);
        tickUntil(Hero.FALL, 10);
        canvas.keyReleased(Canvas.KEY_NUM6);
        tickUntilStanding(20);
        assertEquals(11 * 16 - hero.height, hero.yPosition);
        assertTrue(hero.xPosition >= 8 * 16);
        canvas.keyPressed(Canvas.KEY_NUM4);
        ticks(2);
        assertEquals(Hero.RUN, hero.action);
        assertEquals(-1, hero.dir);
        assertEquals(8 * 16, hero.xPosition);
    }

    @Test
    public void jumpsRiseFallAndLand() {
        heroAt(22);
        // Key 2 keeps his facing, so the first jump goes right from the start. Key 1 jumps left
        // and key 3 jumps right; each apex is 40 px up.
        int[] keys = {Canvas.KEY_NUM2, Canvas.KEY_NUM1, Canvas.KEY_NUM3};
        int[] dirs = {1, -1, 1};
        for (int k = 0; k < keys.length; k++) {
            int x = hero.xPosition, y = hero.yPosition, top = y;
            tap(keys[k]);
            for (int i = 0; i < 30 && hero.action != Hero.STAND; i++) {
                top = Math.min(top, hero.yPosition);
                canvas.tick();
            }
            assertEquals(Hero.STAND, hero.action);
            assertEquals(y - 40, top);
            assertEquals(y, hero.yPosition);
            assertEquals(dirs[k], hero.dir);
            assertTrue((hero.xPosition - x) * dirs[k] > 0);
        }
    }

    @Test
    public void hangsFromALedgeClimbsItAndDrops() {
        canvas.keyPressed(Canvas.KEY_NUM6);
        ticks(10);
        canvas.keyReleased(Canvas.KEY_NUM6);
        tap(Canvas.KEY_NUM2);
        tickUntilStanding(20);
        // off the ledge's right side, then back toward it while falling
        canvas.keyPressed(Canvas.KEY_NUM6);
        tickUntil(Hero.FALL, 10);
        canvas.keyReleased(Canvas.KEY_NUM6);
        canvas.keyPressed(Canvas.KEY_NUM4);
        // Facing left at the ledge in column 7, edgeOffX = (7 + 1) * 16 = 128 and edgeOffY is the
        // top of row 9.
        tickUntil(Hero.EDGE_HANG, 10);
        canvas.keyReleased(Canvas.KEY_NUM4);
        assertEquals(8 * 16, hero.xPosition);
        assertEquals(9 * 16, hero.yPosition);
        ticks(3);
        assertEquals(Hero.EDGE_HANG, hero.action);
        tap(Canvas.KEY_NUM2);
        assertEquals(Hero.TOP_EDGE_CLIMB, hero.action);
        tickUntilStanding(12);
        assertEquals(9 * 16 - hero.height, hero.yPosition);
        // After the climb he stands on the ledge, flush with its right side.
        assertEquals(8 * 16 - hero.width, hero.xPosition);
        assertTrue(MyCanvas.isGroundTouched);
        // back down: hang again and drop
        hero.action = Hero.FALL;
        hero.xPosition = 8 * 16 + 4;
        canvas.keyPressed(Canvas.KEY_NUM4);
        tickUntil(Hero.EDGE_HANG, 10);
        canvas.keyReleased(Canvas.KEY_NUM4);
        tap(Canvas.KEY_NUM8);
        assertEquals(Hero.FALL, hero.action);
        tickUntilStanding(12);
        assertEquals(11 * 16 - hero.height, hero.yPosition);
    }

    @Test
    public void aLedgeUnderACeilingIsNotClimbable() {
        // Filling column 7 up to row 6 makes the cell above the ledge solid. The probe at x 132, y
        // 134 finds column 7, row 8 solid but row 7 closed, so he cannot hang.
        put('#', 7, 8);
        put('#', 7, 7);
        put('#', 7, 6);
        hero.action = Hero.FALL;
        hero.xPosition = 8 * 16 + 4;
        hero.yPosition = 9 * 16 - 10;
        canvas.keyPressed(Canvas.KEY_NUM4);
        ticks(4);
        assertFalse(hero.action == Hero.EDGE_HANG);
    }

    @Test
    public void grabsAVineAndLeapsOrDropsOff() {
        heroAt(13);
        tap(Canvas.KEY_NUM2);
        assertEquals(Hero.SWING, hero.action);
        // The vine in column 13 centres him at 13*16 + 8 - 8 = 208.
        assertEquals(13 * 16, hero.xPosition);
        int y = hero.yPosition;
        ticks(5);
        assertEquals(Hero.SWING, hero.action);
        assertEquals(y, hero.yPosition);
        tap(Canvas.KEY_NUM6);
        assertEquals(Hero.JUMP, hero.action);
        tickUntilStanding(20);
        assertTrue(hero.xPosition >= 15 * 16);
        heroAt(13);
        tap(Canvas.KEY_NUM2);
        assertEquals(Hero.SWING, hero.action);
        tap(Canvas.KEY_NUM8);
        assertEquals(Hero.FALL, hero.action);
        tickUntilStanding(12);
        assertEquals(13 * 16, hero.xPosition);
    }

    @Test
    public void rollsRoundAPoleAndLaunchesARollJump() {
        heroAt(18);
        tap(Canvas.KEY_NUM2);
        // The extra tick lets the pole catch settle before its state is checked.
        ticks(1);
        assertEquals(Hero.POLE_ROLL, hero.action);
        int y = hero.yPosition;
        ticks(4);
        assertEquals(Hero.POLE_ROLL, hero.action);
        assertEquals(y, hero.yPosition);
        tap(Canvas.KEY_NUM6);
        assertEquals(Hero.JUMP_ROLL, hero.action);
        tickUntilStanding(30);
        assertTrue(hero.xPosition > 21 * 16);
        assertEquals(11 * 16 - hero.height, hero.yPosition);
    }

    @Test
    public void roarKillsTheEnemyInFront() {
        // The enemy's cell is column 24, row 10; 5 is held for four ticks.
        heroAt(21);
        ticks(1);
        assertEquals(1, canvas.enemies.size());
        Enemy e = enemy(0);
        canvas.keyPressed(Canvas.KEY_NUM5);
        ticks(4);
        assertTrue(e.isDead);
        assertEquals(1, canvas.topLayer.size());
        assertEquals(1, ((Elements) canvas.topLayer.elementAt(0)).type);
        ticks(12);
        assertEquals(0, canvas.enemies.size());
        // A killed enemy's cell stays empty, so it never respawns.
        assertEquals(' ', canvas.levelTileMap[10][24]);
    }

    @Test
    public void fallingOntoAnEnemyHurtsIt() {
        heroAt(21);
        ticks(1);
        Enemy e = enemy(0);
        tap(Canvas.KEY_NUM2);
        for (int i = 0; i < 20 && !e.isDead; i++) {
            canvas.tick();
        }
        assertTrue(e.isDead);
        assertEquals(2, e.hits);
    }

    @Test
    public void patrollerWalksThenBites() {
        heroAt(18);
        ticks(1);
        Enemy e = enemy(0);
        int x = e.xPosition;
        ticks(10);
        assertTrue(e.xPosition != x);
        heroAt(e.xPosition >> 4);
        tickUntilHit(30);
        ticks(1);
        // Each hit costs 12 life, 100 - 12 = 88, as the next tests also show.
        assertEquals(88, canvas.life);
    }

    @Test
    public void flyerSwoopsAtTheHero() {
        level(4);
        ticks(1);
        Enemy e = enemy(0);
        assertEquals(1, e.type);
        int y = e.yPosition, lowest = y;
        for (int i = 0; i < 120 && !hero.isHit; i++) {
            canvas.tick();
            lowest = Math.max(lowest, e.yPosition);
        }
        assertTrue(lowest > y);
        assertTrue(hero.isHit);
    }

    @Test
    public void throwerStoneHitsTheHero() {
        level(5);
        heroAt(20);
        canvas.keyPressed(Canvas.KEY_NUM6);
        boolean thrown = false;
        for (int i = 0; i < 40 && !hero.isHit; i++) {
            canvas.tick();
            thrown |= canvas.elements.size() > 0;
        }
        assertTrue(thrown);
        assertTrue(hero.isHit);
    }

    @Test
    public void rockDropsOnTheHeroOrBreaksOnTheGround() {
        // On level 4 the last spawned enemy is the rock (type 5). In the first half the hero
        // stands under it; in the second he moves out from under it, so it lands at 176 - height
        // and never sets isCollided.
        level(4);
        heroAt(26);
        ticks(1);
        Enemy rock = enemy(canvas.enemies.size() - 1);
        assertEquals(5, rock.type);
        tickUntilHit(12);
        assertTrue(rock.isDead);

        level(4);
        heroAt(26);
        ticks(1);
        rock = enemy(canvas.enemies.size() - 1);
        heroAt(30);
        for (int i = 0; i < 12 && !rock.isDead; i++) {
            canvas.tick();
        }
        assertTrue(rock.isDead);
        assertEquals(176 - rock.height, rock.yPosition);
        assertFalse(hero.isHit);
        ticks(4);
        assertFalse(canvas.enemies.contains(rock));
        assertFalse(MyCanvas.isCollided);
    }

    @Test
    public void enemyComesBackAfterLeavingTheView() {
        heroAt(18);
        ticks(1);
        assertEquals(' ', canvas.levelTileMap[10][24]);
        heroAt(35);
        ticks(1);
        // Leaving the view writes the enemy's digit back into its cell. Returning spawns it again,
        // near its cell within 2 px.
        assertEquals('2', canvas.levelTileMap[10][24]);
        heroAt(18);
        ticks(1);
        assertEquals(' ', canvas.levelTileMap[10][24]);
        assertEquals(24 * 16, enemy(0).xPosition, 2);
    }

    @Test
    public void hitsCostLifeUntilHeDiesAndFireRestarts() {
        heroAt(22);
        hero.isHit = true;
        ticks(1);
        assertEquals(88, canvas.life);
        ticks(16);
        assertFalse(hero.isHit);
        canvas.life = 0;
        ticks(1);
        assertTrue(hero.isDead);
        tickUntilPage(MyCanvas.PAGE_GAME_OVER, 30);
        assertEquals(Hero.DIE, hero.action);
        // Fire is ignored while the shutter is still closing, and accepted once it has stopped.
        tap(Canvas.KEY_NUM5);
        assertEquals(MyCanvas.PAGE_GAME_OVER, canvas.currPage);
        ticks(8);
        assertEquals(32, canvas.shutterY);
        tap(Canvas.KEY_NUM5);
        // The restart reloads level 1 with full life and a new hero.
        assertEquals(MyCanvas.PAGE_GAME, canvas.currPage);
        assertEquals(100, canvas.life);
        assertEquals(1, MyCanvas.gameLevel);
        assertFalse(canvas.hero.isDead);
        // dead in the air beside a ledge, held toward it: he falls on to the game-over page
        hero = canvas.hero;
        hero.action = Hero.FALL;
        hero.xPosition = 8 * 16 + 4;
        hero.yPosition = 9 * 16 - hero.height;
        canvas.life = 0;
        canvas.keyPressed(Canvas.KEY_NUM4);
        tickUntilPage(MyCanvas.PAGE_GAME_OVER, 30);
    }

    @Test
    public void crumblingGroundGivesWayUnderHim() {
        level(4);
        heroAt(30);
        ticks(2);
        // One element despite two ticks on the cell shows the per-cell deduplication in
        // addElementArr.
        assertEquals(1, canvas.elements.size());
        ticks(10);
        // After the crumble, columns 29..31 of row 11 read '@' and he drops to row 12.
        assertEquals("@@@", new String(canvas.levelTileMap[11], 29, 3));
        tickUntilStanding(10);
        assertEquals(12 * 16 - hero.height, hero.yPosition);
    }

    @Test
    public void movingPlatformsCarryHim() {
        level(3);
        // Level 3's vertical platform moves him over a range of at least 20 px while he stands
        // still. Level 4's sideways platform carries him 20 px in ten ticks, standing 3 px below
        // the row 9 top.
        hero.xPosition = 23 * 16 - 18;
        hero.yPosition = 100;
        hero.action = Hero.FALL;
        tickUntilStanding(20);
        int low = hero.yPosition, high = hero.yPosition;
        for (int i = 0; i < 40; i++) {
            canvas.tick();
            low = Math.max(low, hero.yPosition);
            high = Math.min(high, hero.yPosition);
        }
        assertEquals(Hero.STAND, hero.action);
        assertTrue(low - high >= 20);

        level(4);
        hero.xPosition = 16 * 16;
        hero.yPosition = 100;
        hero.action = Hero.FALL;
        tickUntilStanding(20);
        int x = hero.xPosition;
        ticks(10);
        assertEquals(Hero.STAND, hero.action);
        assertEquals(9 * 16 - hero.height + 3, hero.yPosition);
        assertEquals(20, Math.abs(hero.xPosition - x));
    }

    @Test
    public void bossAttacksAndDiesFromStomps() {
        heroAt(36);
        ticks(1);
        Boss boss = canvas.boss;
        assertEquals(0, boss.type);
        bossHitsTheHeroBesideIt();
        // Each stomp drops him from 60 px above the boss. The loop runs until the boss has taken 8
        // hits.
        for (int i = 0; i < 5 && boss.hits < 8; i++) {
            hero.xPosition = boss.xPosition + 12;
            hero.yPosition = boss.yPosition - 60;
            hero.action = Hero.FALL;
            hero.frame = 3;
            tickUntilStanding(20);
        }
        assertTrue(boss.hits >= 8);
        // A beaten boss is cleared and the level-complete page comes up; fire then loads level 2.
        tickUntilPage(MyCanvas.PAGE_LEVEL_UP, 60);
        assertNull(canvas.boss);
        tap(Canvas.KEY_NUM5);
        assertEquals(2, MyCanvas.gameLevel);
        assertEquals(100, canvas.life);
    }

    @Test
    public void secondBossBitesTheHero() {
        level(2);
        heroAt(40);
        ticks(1);
        Boss boss = canvas.boss;
        assertEquals(1, boss.type);
        bossHitsTheHeroBesideIt();
    }

    @Test
    public void levelFourEndsAtItsExitAndTheGameWrapsAfterFive() {
        level(4);
        ticks(1);
        int viewY = canvas.viewY;
        tap(Canvas.KEY_NUM2);
        ticks(3);
        // Level 4 locks the view to the map bottom, so a jump leaves viewY unchanged.
        assertEquals(viewY, canvas.viewY);
        heroAt(53);
        canvas.keyPressed(Canvas.KEY_NUM6);
        ticks(6);
        assertEquals(MyCanvas.PAGE_LEVEL_UP, canvas.currPage);
        tap(Canvas.KEY_NUM5);
        assertEquals(5, MyCanvas.gameLevel);
        // From level 5 the next level is 5 % 5 + 1 = 1, so the game wraps to the start.
        canvas.currPage = MyCanvas.PAGE_LEVEL_UP;
        tap(Canvas.KEY_NUM5);
        assertEquals(1, MyCanvas.gameLevel);
        assertEquals(MyCanvas.PAGE_GAME, canvas.currPage);
    }
}
