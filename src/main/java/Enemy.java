/*
 * Runs one enemy per instance. draw is the per-tick entry: it calls update, which picks a
 * behaviour by type, and then paints one frame region from a static image array. The enemy types
 * are ground patrollers that strike at close range (0, 2, 3), a horizontal flier that swoops (1),
 * a stationary shooter (4) and a falling stone (5). Each enemy reads the hero through canvas and
 * shares static state with MyCanvas: the ground and collision flags and the frame tables
 * enemyFramePos, enemyClipping and enemyPlacing. initResources must load images for the current
 * MyCanvas.gameLevel before any enemy is drawn.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Enemy
{
    private MyCanvas canvas;
    int         xPosition;
    int         yPosition;
    int         width;
    int         height;
    /**
     * Horizontal gap from the hero's centre to the enemy's centre, recomputed each tick. A
     * positive value means the hero is to the left, which is why the facing code sets dir to -1
     * then.
     */
    int         xDistance;
    int         yDistance;
    byte        dir;
    byte        type;
    byte        action;
    boolean     hidden;
    boolean     isDead;
    boolean     isAttack;
    boolean     isEnd;
    /**
     * tempX is the patrol offset from the spawn point, changed by the same steps as xPosition.
     * tempY counts the five steps of a turn, from 1 up to 4 and back to 0; case 5 reuses tempX for
     * its centre x.
     */
    private int tempX;
    private int tempY;
    private int xEnd;
    private int yEnd;
    private int rand;
    /**
     * hits adds up the damage taken, and the enemy dies once hits reaches hitCounter. Both are
     * bytes, so the counts wrap past 127.
     */
    public byte hitCounter;
    public byte hits;
    private byte             imageNo;
    private byte             imageRotation;
    public byte              frame;
    public byte              frameCtr;
    /**
     * Index of the current frame in the shared frame tables. It is rebuilt after the behaviour
     * switch, so collision checks inside the switch use the previous tick's frame.
     */
    private byte             framePtr;
    public byte              waitCtr;
    public byte              xVel;
    public byte              yVel;
    public byte              actionFrmPtr;
    /**
     * Set by checkHeroAttack just before it returns true: 1 for a roar and 2 for a fall or a roll.
     */
    private byte             damage;
    public static byte       roar = 0;
    public short             angle;
    private byte             counter;
    /**
     * Counts ticks only while isDead is set. Living enemies keep it at 0, so they are drawn every
     * tick.
     */
    private byte             deadCtr;
    /**
     * Spawn cell in canvas.levelTileMap and the character that was there. Both are written back
     * when the enemy leaves the view.
     */
    int                      tileX;
    int                      tileY;
    char                     tileType;
    /**
     * Shared by every enemy. imageNo selects the slot, and slots that initResources did not load
     * stay null.
     */
    public static Image[]    image;
    int                      distX;
    int                      distY;

    
    /**
     * The int arguments are cast to byte for dir, type, imageNo, actionFrmPtr and hitCounter, so
     * values outside -128..127 wrap.
     */
    public Enemy(int xPos, int yPos, int width, int height, int dir, int hitCounter, int type, int imageNo, int actionFrmPtr, MyCanvas canvas, int tileX, int tileY, char tileType)
    {
        this.canvas         = canvas;
        this.xPosition      = xPos;
        this.yPosition      = yPos;
        this.width          = width;
        this.height         = height;
        this.dir            = (byte)dir;
        this.type           = (byte)type;
        this.imageNo        = (byte)imageNo;
        this.actionFrmPtr   = (byte)actionFrmPtr;
        this.hitCounter     = (byte)hitCounter;
        this.tileX          = tileX;
        this.tileY          = tileY;
        this.tileType       = tileType;
    }
    /**
     * Loads only the images the level needs: slots 2 and 3 always, slot 0 on every level but 1,
     * slots 1 and 5 on level 4, and slot 4 on level 5. An exception stops loading at that image
     * and is only printed, so the later slots stay null.
     */
    public static void initResources()
    {
        try
        {
            image    = new Image[6];
            if(MyCanvas.gameLevel!=1)
            {
            image[0] = Image.createImage("/enemy_1.png");
            }
            image[2] = Image.createImage("/enemy_3.png");
            image[3] = Image.createImage("/enemy_4.png");
            if(MyCanvas.gameLevel==4)
            {
            image[1] = Image.createImage("/enemy_2.png");
            image[5] = Image.createImage("/FallingStone.png");
            }
            if(MyCanvas.gameLevel==5)
            {
            image[4] = Image.createImage("/enemy_5.png");
            }
            
        }
        catch (Exception err)
        {
            System.out.println("Error in Enemy Image Creation :" + err.toString());
        }
    }
    
    /**
     * Called from draw once per tick. The switch moves the enemy and picks its frame, and then
     * shared code sets the mirroring and framePtr and counts the death time. Any exception inside
     * is printed and drops the rest of that tick's step, but the view check after the catch still
     * runs.
     */
    private void update(Graphics g)
    {
        try
        {
            switch(type)
            {
                case 0:  //Patrols back and forth, attacks when the hero is close
                    // xDistance runs from centre to centre, while yDistance compares top edges
                    // only.
                    xDistance = xPosition+(width>>1)-(canvas.hero.xPosition+(canvas.hero.width>>1));
                    yDistance = yPosition-canvas.hero.yPosition;
                    
                    if(isDead)
                    {
                        frame = 3;
                        frameCtr++;
                        if(frameCtr>8)
                            hidden = true;
                        break;
                    }
                    
                    // Strikes only while the hero is on the ground, within one enemy height
                    // vertically and less than one hero width apart horizontally.
                    if(Math.abs(yDistance)<height&&Math.abs(xDistance)<canvas.hero.width&&MyCanvas.isGroundTouched)
                    {
                        dir = (byte)(xDistance>0?-1:1);
                        // The strike frame flips between 1 and 2 every third tick. Only the tick
                        // that lands on frame 2 can hurt the hero.
                        if(++frameCtr>2)
                        {
                            frameCtr = 0;
                            frame = (byte)(frame==2?1:2);
                            if(frame==2)
                            {
                                waitCtr++;
                                frameCtr = 0;
                                // The hero box is doubled in width and the enemy's clip box is
                                // widened by 5 pixels, which makes the reach larger than the drawn
                                // sprite.
                                if(frame==2&&MyCanvas.isGroundTouched&&!canvas.hero.isHit&&MyCanvas.intersectsOfSprites(canvas.hero.xPosition,canvas.hero.yPosition,canvas.hero.width<<1,canvas.hero.height
                                        ,xPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2]:MyCanvas.enemyPlacingLf[framePtr*2])
                                        ,yPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2+1]:MyCanvas.enemyPlacingLf[framePtr*2+1])
                                        ,MyCanvas.enemyClipping[framePtr*4+2]+5
                                        ,MyCanvas.enemyClipping[framePtr*4+3]))
                                {
                                    waitCtr++;
                                    // Type 0 takes life straight from the canvas instead of
                                    // setting hero.isHit as types 2 and 3 do.
                                    canvas.life-=50;
                                }    
                            }
                        }
                    }
                    else if(Math.abs(tempX)>=16<<1||tempY!=0)
                    {
                        // waiting at the turning point skips the hit check
                        if(++frameCtr<=2)
                            break;
                        // In the turn, frame toggles and tempY steps once every third tick. tempY
                        // goes 1, 2, 3, 4, 0, so a turn lasts five steps, or 15 ticks.
                        frameCtr = 0;
                        frame = (byte)(frame==1?0:1);
                        tempY = tempY>3?0:tempY+1;
                        if(tempY==0)
                        {
                            // After reversing, the enemy steps 4 pixels back so that |tempX| drops
                            // below the limit. For example, tempX 32 with dir 1 becomes dir -1 and
                            // tempX 28, so it walks left 2 pixels per tick until it reaches -32.
                            dir        *=-1;
                            tempX      += (16>>2)* dir;
                            xPosition  += (16>>2)* dir;
                        }
                    }
                    else
                    {
                        tempX      += (16>>3)* dir;
                        xPosition  += (16>>3)* dir;
                        
                        // isEnd sets the direction of the walk frames. Traced, case 0 alternates
                        // frames 0 and 2 on every tick: from 0 the step gives 1, which is forced
                        // to 2; from 2 it gives 1, which is forced to 0.
                        if(isEnd)
                        { 
                            frame       = frame>0?(byte)(frame-1):2;
                            frame       = frame>=1&&frame<=2?0:frame; 
                            if(frame<=0)
                                isEnd   = false;
                        }
                        else
                        {
                            frame       = frame<2?(byte)(frame+1):0;
                            frame       = frame>=1&&frame<=1?2:frame; 
                            if(frame>=2)
                                isEnd   = true;
                        }
                    }
                    
                    // This runs after the strike or walk step but not on the skipped turn ticks.
                    // Once hits reaches hitCounter the enemy switches to its death frame, and a
                    // top-layer element is added at xPosition+20 on every hit.
                    if(checkHeroAttack())
                    {
                        hits += damage;
                        if(hits>=hitCounter)
                        {
                            isDead = true;
                            frame = 0;
                            frameCtr=0;
                        }
                        canvas.addTopLayerElement(new Elements(xPosition+20,yPosition,0,0,0,0,false,1,0,0,canvas));
                    }
                    break;
                
                // Moves 4 pixels per tick in dir while cycling frames 0 to 5. It only steers
                // vertically when it is within two hero widths horizontally.
                case 1: //Moves horizontally and swoops at the hero when close
                    
                    {
                        if(isDead)
                        {
                            frame = 2;
                            frameCtr++;
                            if(frameCtr>1)
                                hidden = true;
                            break;
                        }
                        
                        xDistance = xPosition+(width>>1)-(canvas.hero.xPosition+(canvas.hero.width>>1));
                        yDistance = yPosition-canvas.hero.yPosition;
                        
                        frame       = frame<5?(byte)(frame+1):0;
                        xPosition   = xPosition + (4*dir);

                        if(Math.abs(xDistance)<=canvas.hero.width<<1)
                        {
                            // This product is positive when the hero is ahead in the direction of
                            // travel. For example, with dir 1 and the hero to the right, xDistance
                            // is negative and the product is positive.
                            if(xDistance*-dir>0)
                            {
                                // Aims at the hero's centre x, an eighth of the hero's height
                                // below its top, at velocity 2. Only yVel is applied, because the
                                // horizontal speed stays fixed at 4 per tick.
                                if(!getDirectionAndVelocity(xPosition,yPosition,canvas.hero.xPosition+(canvas.hero.width>>1)
                                        ,canvas.hero.yPosition+(canvas.hero.height>>3),2))
                                {
                                    frame = frame<5?(byte)(frame+1):0;
                                    yPosition   = yPosition + yVel;
                                }    
                                // Touching the hero shows frame 4 and sets hero.isHit. The enemy
                                // keeps flying afterwards.
                                if(!canvas.hero.isHit&&MyCanvas.intersectsOfSprites(canvas.hero.xPosition,canvas.hero.yPosition,canvas.hero.width,canvas.hero.height
                                        ,xPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2]:MyCanvas.enemyPlacingLf[framePtr*2])
                                        ,yPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2+1]:MyCanvas.enemyPlacingLf[framePtr*2+1])
                                        ,MyCanvas.enemyClipping[framePtr*4+2]
                                        ,MyCanvas.enemyClipping[framePtr*4+3])){
                                    frame = 4;
                                    canvas.hero.isHit = true;
                                }
                            }
                            else if(xDistance*-dir<0&&yDistance<height)
                            {
                                // If the hero is behind and within reach vertically, the flier
                                // aims a quarter of the hero's height above the hero's top.
                                if(!getDirectionAndVelocity(xPosition,yPosition,canvas.hero.xPosition+(canvas.hero.width>>1)
                                        ,canvas.hero.yPosition-(canvas.hero.height>>2),2))
                                {
                                    yPosition   = yPosition + yVel;
                                }
                            }
                        }
                        
                        // Any landed attack kills the flier, whatever its hitCounter. When there
                        // is no attack, it reverses at the left and right canvas edges only if it
                        // is still heading outward.
                        if(checkHeroAttack())
                        {
                            hits += damage;
                            if(hits>=hitCounter)
                            {
                                isDead = true;
                                frame = 0;
                                frameCtr=0;
                            }
                            canvas.addTopLayerElement(new Elements(xPosition+20,yPosition,0,0,0,0,false,1,0,0,canvas));
                            isDead = true;
                        }
                        else 
                            if(xPosition<0&&dir<0||(xPosition+width)>MyCanvas.canvasWidth&&dir>0)
                            dir *=-1;
                    }
                    break;
                    
                // Same patrol as type 0 with three differences: it turns after 16 pixels instead
                // of 32, it notices the hero up to twice its height away vertically, and its
                // strike sets hero.isHit.
                case 2: //Patrols back and forth, attacks when the hero is close
                    xDistance = xPosition+(width>>1)-(canvas.hero.xPosition+(canvas.hero.width>>1));
                    yDistance = yPosition-canvas.hero.yPosition;
                    
                    if(isDead)
                    {
                        frame = 3;
                        frameCtr++;
                        if(frameCtr>8)
                            hidden = true;
                        break;
                    }
                    
                    if(Math.abs(yDistance)<height<<1&&Math.abs(xDistance)<canvas.hero.width&&MyCanvas.isGroundTouched)
                    {
                        dir = (byte)(xDistance>0?-1:1);
                        if(++frameCtr>2)
                        {
                            frameCtr = 0;
                            frame = (byte)(frame==2?1:2);
                            if(frame==2)
                            {
                                waitCtr++;
                                frameCtr = 0;
                                // Here the enemy clip width is doubled as well as the hero's
                                // width, so the strike reaches further than in type 0.
                                if(frame==2&&MyCanvas.isGroundTouched&&!canvas.hero.isHit&&MyCanvas.intersectsOfSprites(canvas.hero.xPosition,canvas.hero.yPosition,canvas.hero.width<<1,canvas.hero.height
                                        ,xPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2]:MyCanvas.enemyPlacingLf[framePtr*2])
                                        ,yPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2+1]:MyCanvas.enemyPlacingLf[framePtr*2+1])
                                        ,MyCanvas.enemyClipping[framePtr*4+2]<<1
                                        ,MyCanvas.enemyClipping[framePtr*4+3]))
                                {
                                    waitCtr++;
                                    canvas.hero.isHit = true;
                                }    
                            }
                        }
                    }
                    else if(Math.abs(tempX)>=16||tempY!=0)
                    {
                        // waiting at the turning point skips the hit check
                        if(++frameCtr<=2)
                            break;
                        frameCtr = 0;
                        frame = (byte)(frame==2?1:2);
                        tempY = tempY>3?0:tempY+1;
                        if(tempY==0)
                        {
                            dir        *=-1;
                            tempX      += (16>>2)* dir;
                            xPosition  += (16>>2)* dir;
                        }
                    }
                    else
                    {
                        tempX      += (16>>3)* dir;
                        xPosition  += (16>>3)* dir;
                        if(isEnd)
                        { 
                            frame       = frame>0?(byte)(frame-1):2;
                            frame       = frame>=1&&frame<=2?0:frame; 
                            if(frame<=0)
                                isEnd   = false;
                        }
                        else
                        {
                            frame       = frame<2?(byte)(frame+1):0;
                            frame       = frame>=1&&frame<=1?2:frame; 
                            if(frame>=2)
                                isEnd   = true;
                        }
                    }
                    
                    if(checkHeroAttack())
                    {
                        hits += damage;
                        if(hits>=hitCounter)
                        {
                            isDead = true;
                            frame = 0;
                            frameCtr=0;
                        }
                        canvas.addTopLayerElement(new Elements(xPosition+20,yPosition,0,0,0,0,false,1,0,0,canvas));
                    }
                    break;

				// Stationary shooter. It turns to face the hero on every tick, even when the hero
				// is out of range.
				case 4: //Faces the hero and fires a projectile when close
                    xDistance = xPosition+(width>>1)-(canvas.hero.xPosition+(canvas.hero.width>>1));
                    yDistance = yPosition-canvas.hero.yPosition;
                    
                    if(isDead)
                    {
                        frame = 6;
                        frameCtr++;
                        if(frameCtr>8)
                            hidden = true;
                        break;
                    }

                    dir = (byte)(xDistance>0?-1:1);

                    if(Math.abs(yDistance)<height&&Math.abs(xDistance)<canvas.hero.width<<1&&MyCanvas.isGroundTouched)
                    {
                        dir = (byte)(xDistance>0?-1:1);
                        // In range, frame flips between 5 and 6 every seventh tick, and each flip
                        // to 6 spawns a projectile. The projectile starts 54 pixels to the right
                        // or 26 to the left of xPosition and 16 below yPosition, and its speed
                        // comes from MyCanvas.cos and sin of angle 0, shifted right by 9 and
                        // scaled by dir.
                        if(++frameCtr>6)
                        {
                            frameCtr = 0;
                            frame = (byte)(frame==6?5:6);
                            if(frame==6)
                            {
                                waitCtr++;
                                frameCtr = 0;
                                canvas.addElementArr(new Elements(xPosition+(dir>0?54:-26),yPosition+16,3,3,(16*MyCanvas.cos(0)>>9)*dir,16*MyCanvas.sin(0)>>9,false,0,0,0,canvas));
                            }
                        }
                    }

					// This runs on every living tick after the range check, so the frame keeps
					// cycling from 0 to 6 and wraps back to 0 after 6.
					frame = frame<6?(byte)(frame+1):0;
					if(checkHeroAttack())
					{
						hits += damage;
						if(hits>=hitCounter)
						{
							isDead = true;
							frame = 0;
							frameCtr=0;
						}
						canvas.addTopLayerElement(new Elements(xPosition+20,yPosition,0,0,0,0,false,1,0,0,canvas));
					}

					break;

                // Patrols the same way as type 0 with four-frame walking. Traced from 0 with isEnd
                // false: 0 jumps to 3, then counts down 2, 1, 0. Its strike flips frames 4 and 5
                // every fifth tick.
                case 3: //Patrols back and forth, attacks when the hero is close
                    xDistance = xPosition+(width>>1)-(canvas.hero.xPosition+(canvas.hero.width>>1));
                    yDistance = yPosition-canvas.hero.yPosition;
                    
                    if(isDead)
                    {
                        frame = 6;
                        frameCtr++;
                        if(frameCtr>8)
                            hidden = true;
                        break;
                    }
                    
                    if(Math.abs(yDistance)<height&&Math.abs(xDistance)<canvas.hero.width&&MyCanvas.isGroundTouched)
                    {
                        dir = (byte)(xDistance>0?-1:1);
                        if(++frameCtr>4)
                        {
                            frameCtr = 0;
                            frame = (byte)(frame==5?4:5);
                            // Unlike types 0 and 2, it tests the hit on the tick that lands on
                            // frame 4, and it uses the plain, unwidened boxes.
                            if(frame==4)
                            {
                                waitCtr++;
                                frameCtr = 0;
                                if(MyCanvas.isGroundTouched&&!canvas.hero.isHit&&MyCanvas.intersectsOfSprites(canvas.hero.xPosition,canvas.hero.yPosition,canvas.hero.width,canvas.hero.height
                                        ,xPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2]:MyCanvas.enemyPlacingLf[framePtr*2])
                                        ,yPosition+(dir>0?MyCanvas.enemyPlacingRt[framePtr*2+1]:MyCanvas.enemyPlacingLf[framePtr*2+1])
                                        ,MyCanvas.enemyClipping[framePtr*4+2]
                                        ,MyCanvas.enemyClipping[framePtr*4+3]))
                                {
                                    waitCtr++;
                                    canvas.hero.isHit = true;
                                }    
                            }
                        }
                    }
                    else if(Math.abs(tempX)>=16<<1||tempY!=0)
                    {
                        // waiting at the turning point skips the hit check
                        if(++frameCtr<=2)
                            break;
                        frameCtr = 0;
                        frame = (byte)(frame==0?1:0);
                        tempY = tempY>3?0:tempY+1;
                        if(tempY==0)
                        {
                            dir        *=-1;
                            tempX      += (16>>2)* dir;
                            xPosition  += (16>>2)* dir;
                        }
                    }
                    else
                    {
                        tempX      += (16>>3)* dir;
                        xPosition  += (16>>3)* dir;
                        
                        if(isEnd)
                        { 
                            frame       = frame>0?(byte)(frame-1):3;
                            frame       = frame>=3&&frame<=3?0:frame; 
                            if(frame<=0)
                                isEnd   = false;
                        }
                        else
                        {
                            frame       = frame<3?(byte)(frame+1):0;
                            frame       = frame>=1&&frame<=2?3:frame; 
                            if(frame>=3)
                                isEnd   = true;
                        }
                    }
                    
                    if(checkHeroAttack())
                    {
                        hits += damage;
                        if(hits>=hitCounter)
                        {
                            isDead = true;
                            frame = 0;
                            frameCtr=0;
                        }
                        canvas.addTopLayerElement(new Elements(xPosition+20,yPosition,0,0,0,0,false,1,0,0,canvas));
                    }
                    break;
                    
                // Drops 12 pixels per tick while MyCanvas.isCollided is set. It is destroyed by
                // any hero attack or by touching the hero, and touching also sets hero.isHit.
                case 5: // Falls once a collision is flagged
                    
                    if(isDead)
                    {
                        // While frameCtr is 0 the frame advances once per tick. When it passes 2,
                        // the stone clears the shared isCollided flag and hides itself.
                        if(frameCtr==0){
                            frame++;
                            if(frame>2){
                                frame       = 0;
                                MyCanvas.isCollided  = false;
                                hidden          = true;
                            }
                        }
                        break;
                    }
                    
                    // The flag is static, so it applies to every type 5 enemy at once.
                    if(MyCanvas.isCollided)
                    {
                        yPosition   = yPosition + 3*4;
                        tempX       = xPosition+(width>>1);
                    }

                    if(checkHeroAttack())
                    {
                        isDead = true;
                        break;
                    }

                    canvas.checkEnemyTilesCollision(this);
                    // This contact test treats only dir equal to 1 as facing right. The other
                    // types test for dir greater than 0.
                    if(!canvas.hero.isHit&&
                    MyCanvas.intersectsOfSprites(canvas.hero.xPosition,canvas.hero.yPosition,canvas.hero.width,canvas.hero.height
                    ,xPosition+(dir==1?MyCanvas.enemyPlacingRt[framePtr*2]:MyCanvas.enemyPlacingLf[framePtr*2])
                    ,yPosition+(dir==1?MyCanvas.enemyPlacingRt[framePtr*2+1]:MyCanvas.enemyPlacingLf[framePtr*2+1])
                    ,MyCanvas.enemyClipping[framePtr*4+2]
                    ,MyCanvas.enemyClipping[framePtr*4+3]))
                    {
                        canvas.hero.isHit     = true;
                        isDead  = true;
                    }
                    break;  
                default:
                break;
            }

            // Mirrors the frame when dir is 1. The draw offsets come from enemyPlacingRt in that
            // case and from enemyPlacingLf otherwise.
            imageRotation   = (byte)(dir==1?Sprite.TRANS_MIRROR:Sprite.TRANS_NONE);
            // enemyFramePos gives the first frame of this enemy's action. Adding frame selects the
            // exact frame, which indexes four clip values and two placement offsets.
            framePtr        = (byte)(MyCanvas.enemyFramePos[actionFrmPtr]+frame);             

            // Removes a dead enemy after 51 ticks at most, even if its own death timer has not yet
            // hidden it.
            if(isDead){
                deadCtr++;
                if(deadCtr>50)
                    hidden = true;
            }
        }
        catch(Exception e)
        {
            System.out.println("err in Enemy update in "+type+" type>>"+e);
        }
        // Leaving the view hides the enemy and puts its saved tile character back at its spawn
        // cell in the level map.
        if(!hidden&&(!canvas.isInView(xPosition,yPosition,height,width)))
        {
            hidden = true;
            canvas.levelTileMap[tileY][tileX] = tileType;
        }
    }
    
    /**
     * Advances the enemy by one tick and then draws it. Because deadCtr counts up only after
     * death, even values draw and odd values skip, so a dying enemy blinks.
     */
    public void draw(Graphics g)
    {
        try 
        {
            update(g);
            
            // Takes the source rectangle from enemyClipping (x, y, width, height) and places it at
            // the position plus the facing-specific offset, anchored at 0. An unloaded image slot
            // makes drawRegion throw, and the catch handles it.
            if(deadCtr%2==0)
            g.drawRegion(image[imageNo],MyCanvas.enemyClipping[framePtr*4]
                                        ,MyCanvas.enemyClipping[framePtr*4+1]
                                        ,MyCanvas.enemyClipping[framePtr*4+2]
                                        ,MyCanvas.enemyClipping[framePtr*4+3]
                                        ,imageRotation,
                                        (xPosition+(dir==1?MyCanvas.enemyPlacingRt[framePtr*2]:MyCanvas.enemyPlacingLf[framePtr*2]))
                                        ,(yPosition+(dir==1?MyCanvas.enemyPlacingRt[framePtr*2+1]:MyCanvas.enemyPlacingLf[framePtr*2+1]))
                                        ,0);
            
        }
        catch(Exception e)
        {
            System.out.println("err in Enemy in type>>"+type+" frame>>"+frame+" draw>>"+e);
        }
    }
    /**
     * Reports whether the hero's current attack reaches this enemy, and sets damage as a side
     * effect. The caller must read damage only after a true result.
     */
    public boolean checkHeroAttack()
    {
        switch(canvas.hero.action)
        {
            case Hero.FALL:
                // A falling hero past frame 5 hurts the enemy on box overlap. Here touching edges
                // count horizontally but not vertically.
                if(canvas.hero.frame>5&&
                    (canvas.hero.xPosition+canvas.hero.width)>=xPosition
                    &&canvas.hero.xPosition<=(xPosition+width)
                    &&(canvas.hero.yPosition+canvas.hero.height)>yPosition
                    &&canvas.hero.yPosition<(yPosition+height))
                {   
                    damage = 2;
                    return true;
                }   
                break;
            case Hero.ROAR:     
                if(canvas.hero.frame==3)
                {  
                    // On roar frame 3, the attack box is two hero widths wide. It sits right of
                    // the hero when dir is greater than 0, and otherwise ends at the hero's left
                    // edge. Both boxes are raised by 8 pixels. For example, a hero at x 100 with
                    // width 20 facing left covers 60 to 100.
                    if(MyCanvas.intersectsOfSprites(canvas.hero.dir>0?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition-(canvas.hero.width<<1)
                        ,canvas.hero.yPosition-8
                        ,canvas.hero.width<<1
                        ,canvas.hero.height
                        ,xPosition
                        ,yPosition-8
                        ,width
                        ,height))
                    {
                        damage = 1;
                        return true;
                    }
                }   
                break;
            // The roll uses the same forward box as the roar but hits from frame 6 onward.
            case Hero.CROUCH_ROLL:    
                if(canvas.hero.frame>5&&MyCanvas.intersectsOfSprites(canvas.hero.dir>0?canvas.hero.xPosition+canvas.hero.width:canvas.hero.xPosition-(canvas.hero.width<<1)
                    ,canvas.hero.yPosition-8
                    ,canvas.hero.width<<1
                    ,canvas.hero.height
                    ,xPosition
                    ,yPosition-8
                    ,width
                    ,height))
                {   
                    damage = 2;
                    System.out.println("canvas.hero.action           >>"+MyCanvas.frame);
                    return true;
                }   
                break;
            default:
                break;
        }
        return false;
    }
    /**
     * When the hero is not falling, stands on ground and overlaps the enemy, the hero is pushed
     * out to the nearer side. A hero left of xPosition ends with its right edge on the enemy's
     * left edge; otherwise it is placed at the enemy's right edge.
     */
    private void blockHero()
    {
        if(canvas.hero.action==Hero.FALL?false:(MyCanvas.isGroundTouched&&                   
                            MyCanvas.intersectsOfSprites(canvas.hero.xPosition                      
                            ,canvas.hero.yPosition
                            ,canvas.hero.width
                            ,canvas.hero.height
                            ,xPosition                      
                            ,yPosition
                            ,width
                            ,height)))
        {        
            if(canvas.hero.xPosition<xPosition)
            { 
                canvas.hero.xPosition = xPosition-canvas.hero.width;
            }
            else
            {
                canvas.hero.xPosition = xPosition+width;
            }
        }
    }

    /**
     * Sets xVel and yVel toward (destX, destY), scaled by velocity, and returns true when the
     * target is already within one step. distX and distY are left in fields.
     */
    private boolean getDirectionAndVelocity(int startX,int startY,int destX,int destY,int velocity)
    {
        boolean retVal = false;
        distX = Math.abs(startX-destX);
        distY = Math.abs(startY-destY);
        
        // This compares against the velocities from the previous call multiplied by velocity
        // again. So it returns true only once the remaining gap on both axes is within that range,
        // and it leaves the old velocities unchanged.
        if(distX<=Math.abs(xVel*velocity)&&distY<=Math.abs(yVel*velocity))
        {
            retVal = true;
        }
        else
        {
            xVel = 0;
            yVel = 0;
            // The axis with the larger gap gets 3 times velocity and the other gets 2 times
            // velocity. If the smaller gap is at most a tenth of the larger, the split becomes 4
            // and 1, or 4 and 0 when the smaller gap is zero. For example, velocity 2 with distX
            // 50 and distY 8 gives 6 and 4, while distY 3 gives 8 and 2.
            if(distX==distY)
            {
                xVel = yVel = (byte)(3*velocity);
            }
            else if(distX>distY)
            {
                if(distY>distX/10){
                    xVel = (byte)(3*velocity);
                    yVel = (byte)(2*velocity);
                }
                else if (distY!=0){
                    xVel = (byte)(4*velocity);
                    yVel = (byte)(1*velocity);
                }
                else{
                    xVel = (byte)(4*velocity);
                    yVel = (byte)(0*velocity);
                }
            }
            else
            {
                if(distX>distY/10){
                    yVel = (byte)(3*velocity);
                    xVel = (byte)(2*velocity);
                }
                else if (distX!=0)
                {
                    yVel = (byte)(4*velocity);
                    xVel = (byte)(1*velocity);
                }
                else
                {
                    yVel = (byte)(4*velocity);
                    xVel = (byte)(0*velocity);
                }
            }
            // Signs are set by quadrant, and the first matching branch wins. y is negative when
            // the target is above or level, and x is negative only when the target is strictly
            // left. For example, a target straight above keeps x positive and makes y negative.
            if(destX>=startX&&destY<=startY)
            {
                xVel*=1;
                yVel*=-1;
            }
            else if(destX>=startX&&destY>=startY)
            {
                xVel*=1;
                yVel*=1;
            }
            else if(destX<=startX&&destY>=startY)
            {
                xVel*=-1;
                yVel*=1;
            }
            else if(destX<=startX&&destY<=startY)
            {
                xVel*=-1;
                yVel*=-1;
            }
        }
        return retVal;
    }
    
    static final int[] TangentPrecalc = {0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 45, 49, 54, 59, 63, 68, 73, 78, 83, 88, 93, 98, 103, 108, 113, 119, 124, 130, 136, 141, 147, 153, 159, 166, 172, 179, 185, 192, 200, 207, 214, 222, 230, 238, 247, 256, 265, 274, 284, 294, 305, 316, 327, 339, 352, 365, 379, 394, 409, 426, 443, 461, 481, 502, 524, 548, 574, 603, 633, 666, 703, 743, 787, 837, 892, 955, 1026, 1108, 1204, 1317, 1451, 1616, 1821, 2084, 2435, 2926, 3660, 4884, 7330, 14666};
    /**
     * Equal to the last entry of TangentPrecalc.
     */
    public static int TangentMax = 14666;
    public static int tBase;
    public static int tLen;
    public static int tang;
    
    static final short[] SinusPrecalc = {0, 4, 8, 13, 17, 22, 26, 31, 35, 40, 44, 48, 53, 57, 61, 66, 70, 74, 79, 83, 87, 91, 95, 100, 104, 108, 112, 116, 120, 124, 127, 131, 135, 139, 143, 146, 150, 154, 157, 161, 164, 167, 171, 174, 177, 181, 184, 187, 190, 193, 196, 198, 201, 204, 207, 209, 212, 214, 217, 219, 221, 223, 226, 228, 230, 232, 233, 235, 237, 238, 240, 242, 243, 244, 246, 247, 248, 249, 250, 251, 252, 252, 253, 254, 254, 255, 255, 255, 255, 255, 256};
    

}
