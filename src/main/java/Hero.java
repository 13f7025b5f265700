/*
 * Drives the player character as a per-tick state machine and draws the matching animation frame
 * from a set of sprite sheets. Each tick, update() first lets updateHero() turn key input from the
 * canvas into a change of action. It then advances the current action's motion and frame counters.
 * It also reads flags the canvas supplies (ground contact, climb readiness, edge offsets) and
 * writes the hero's on-screen position, life and game-over page back to it. draw() uses the frame
 * index left by update() to look up a sheet region and a per-direction offset in the tables at the
 * end of the class.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Hero {

    //CANVAS OBJECT INITIALIZATION
    private MyCanvas canvas;
    //MAIN CHARACTER COORDINATES AND DIRECTION
    public int xPosition;
    public int yPosition;
    public int width, height;
    public byte dir = 1; // 1 - right  -1 - left
    //MAIN CHARACTER MOVING VARIABLES
    public byte frame;
    public byte bowPos = 1;
    private byte heroOffY;
    /**
     * Shared tick counter whose meaning depends on the action: it paces the idle and death frames,
     * times the landing delay in FALL, and holds the rotation step while rolling.
     */
    public byte frameCtr;
    /**
     * Global frame index into the clipping and placing tables, recomputed at the end of every
     * update().
     */
    public byte framePtr;
    public byte xVel;
    public byte yVel;
    public short fallHeight;
    public boolean fallHtReached;
    /**
     * jumpCtr counts rise ticks and jumpLimit caps them; JumpHtReached marks the top of the rise,
     * after which the next JUMP tick turns into FALL.
     */
    public int jumpCtr;
    public int jumpLimit;
    public boolean JumpHtReached;
    public byte actionFrmPtr = 0;
    //Flags and Others
    public boolean isHit = false;
    /**
     * Ticks elapsed since a hit began; besides ending the hit, its parity drives the flicker in
     * draw().
     */
    private byte hitCounter = 0;
    public boolean receiveKeypressed = false;
    public boolean swordLock = false;
    public byte weapon = 0;
    public boolean fireArrow;
    private byte waitCtr;
    public boolean isDead;
    private boolean isEnd;

    //Hero Actions
    public byte action = 0;
    /**
     * Values of action; the switches in updateHero() and update() branch on these codes.
     */
    public static final byte STAND = 0,
            RUN = 1,
            JUMP = 2,
            EDGE_HANG = 3,
            EDGE_CLIMB = 4,
            DIE = 5,
            FALL = 6,
            SWING = 7,
            POLE_ROLL = 8,
            JUMP_ROLL = 9,
            ROAR = 10,
            CROUCH = 11,
            CROUCH_ROLL = 12,
            TOP_EDGE_CLIMB = 16,
            TOP_EDGE_GETDOWN = 17;
    //IMAGE ROTATE
    public byte imageNo;
    /**
     * Sprite transform passed to drawRegion; update() derives it from dir every tick, and
     * JUMP_ROLL then replaces it with a rotation step.
     */
    private byte imageRotation;
    /**
     * Sprite sheets shared by all heroes, indexed by imageNo; they are filled by initResources().
     */
    public static Image image[];

    /**
     * Stores the position, size and facing; the action starts as STAND, and the frame counters
     * start at zero.
     */
    public Hero(int xPos, int yPos, int wd, int ht, int dir, boolean end, MyCanvas canvas) {
        this.canvas = canvas;
        xPosition = xPos;
        yPosition = yPos;
        width = wd;
        height = ht;
        this.dir = (byte) dir;
    }

    /**
     * Must run before any draw(), since draw() indexes the static image array. If one load throws,
     * the error is printed, and that entry and all later entries stay null.
     */
    public static void initResources() {
        try {
            image = new Image[7];
            image[0] = Image.createImage("/h_st_run.png");
            image[1] = Image.createImage("/h_jump.png");
            image[2] = Image.createImage("/h_eg_hang.png");
            image[3] = Image.createImage("/h_die.png");
            image[4] = Image.createImage("/h_poleRoll.png");
            image[5] = Image.createImage("/h_swing.png");
            image[6] = Image.createImage("/hero_roar.png");

        } catch (Exception e) {
            System.out.println("Error in Hero Image Creation :" + e.toString());
        }
    }

    // Key arguments are the canvas key bit masks
    void updateHero() {
        // Only starts or ends actions in response to input; all per-tick movement and animation
        // happens in update().
        try {
            switch (action) {
                case STAND:
                    // A press or hold of mask 4 starts a run facing right, and mask 64 one facing
                    // left; the jump checks below can still override the action in the same tick.
                    if (canvas.haveKeyPressed(4) || canvas.haveKeyHold(4)) {
                        action = RUN;
                        dir = 1;
                    } else if (canvas.haveKeyPressed(64) || canvas.haveKeyHold(64)) {
                        action = RUN;
                        dir = -1;
                    }
                    // Mask 1 jumps in the current facing at 8 px per tick sideways (16 >> 1), with
                    // five rise ticks. frame starts at -1 so the first JUMP tick in update() lands
                    // it on 0.
                    if (canvas.haveKeyPressed(1)) {
                        action = JUMP;
                        frame = -1;
                        jumpLimit = 5;
                        jumpCtr = 0;
                        xVel = 16 >> 1;
                        JumpHtReached = false;

                    } else if (canvas.haveKeyPressed(128)) {
                        action = JUMP;
                        frame = -1;
                        jumpLimit = 5;
                        jumpCtr = 0;
                        JumpHtReached = false;
                        dir = -1;
                        // Masks 128 and 2 are the sideways jumps: they force the facing and use a
                        // faster drift of 12 px per tick (8 + 4).
                        xVel = (16 >> 1) + (16 >> 2);
                    } else if (canvas.haveKeyPressed(2)) {
                        action = JUMP;
                        frame = -1;
                        jumpLimit = 5;
                        jumpCtr = 0;
                        JumpHtReached = false;
                        dir = 1;
                        xVel = (16 >> 1) + (16 >> 2);
                    } else if (canvas.haveKeyPressed(256)) {
                        action = ROAR;
                        frame = 0;
                    } else if (canvas.haveKeyPressed(2048)) {
                    }
                    break;
                case RUN:
                    // Releasing either run key returns to STAND, but a key still held on the same
                    // tick puts the action straight back to RUN below.
                    if (canvas.haveKeyReleased(4) || canvas.haveKeyReleased(64)) {
                        action = STAND;
                        frame = 0;
                        frameCtr = 0;
                    }
                    if (canvas.haveKeyHold(4)) {
                        action = RUN;
                        dir = 1;
                    } else if (canvas.haveKeyHold(64)) {
                        action = RUN;
                        dir = -1;
                    }

                    // A jump from a run keeps the current dir and speed 8, so the run direction
                    // carries into the jump.
                    if (canvas.haveKeyPressed(1)) {
                        action = JUMP;
                        frame = -1;
                        jumpLimit = 5;
                        jumpCtr = 0;
                        JumpHtReached = false;
                        xVel = 16 >> 1;

                    } else if (canvas.haveKeyPressed(256)) {
                        action = ROAR;
                        frame = 0;
                    }
                    break;
                case JUMP:
                    // Holding mask 1 mid-jump lengthens the rise by one tick per tick up to 5.
                    // Jumps started at 5 are already at the cap, so only jumps that began with a
                    // smaller limit (edge and swing jumps at 2) can grow.
                    if (canvas.haveKeyHold(1) && jumpLimit < 5) {
                        jumpLimit += 1;
                    }
                    break;
                case EDGE_HANG:
                    // Climbing up snaps to the canvas edge offsets for the top-climb when the
                    // canvas reports readiness; otherwise the hero plays the short EDGE_CLIMB.
                    if (canvas.haveKeyPressed(1)) {
                        if (canvas.isReadyToClimb) {
                            action = TOP_EDGE_CLIMB;
                            xPosition = canvas.edgeOffX;
                            yPosition = canvas.edgeOffY;
                        } else {
                            action = EDGE_CLIMB;
                            frame = 0;
                        }
                    } else if (canvas.haveKeyPressed(16)) {
                        action = FALL;
                        yPosition += (16 >> 2);
                    } else if (dir > 0 && (canvas.haveKeyPressed(64) || canvas.haveKeyPressed(128))) {
                        action = JUMP;
                        dir = -1;
                        frame = -1;
                        jumpLimit = 2;
                        jumpCtr = 0;
                        xVel = 16 >> 1;
                        JumpHtReached = false;

                    } else if (dir < 0 && (canvas.haveKeyPressed(4) || canvas.haveKeyPressed(2))) {
                        action = JUMP;
                        dir = 1;
                        frame = -1;
                        jumpLimit = 2;
                        jumpCtr = 0;
                        xVel = 16 >> 1;
                        JumpHtReached = false;

                    }
                    break;

                case EDGE_CLIMB:
                    break;

                case TOP_EDGE_CLIMB:
                    break;
                case FALL:
                    // Sideways drift is cleared every tick and set again only while a direction
                    // key is held, so the fall is vertical unless the player steers.
                    xVel = 0;
                    if (isDead) {
                        break;
                    }
                    // Holding a direction while falling grabs an edge if the canvas says one is in
                    // reach; in either case it also sets the facing and a 4 px drift.
                    if (canvas.haveKeyHold(4) || canvas.haveKeyHold(2)) {
                        if (canvas.isReadyToClimb) {
                            action = EDGE_HANG;
                            xPosition = canvas.edgeOffX;
                            yPosition = canvas.edgeOffY;
                            frame = -1;
                        }
                        dir = 1;
                        xVel = 4;

                    } else if (canvas.haveKeyHold(64) || canvas.haveKeyHold(128)) {
                        if (canvas.isReadyToClimb) {
                            action = EDGE_HANG;
                            xPosition = canvas.edgeOffX;
                            yPosition = canvas.edgeOffY;
                            frame = -1;
                        }
                        dir = -1;
                        xVel = 4;
                    }
                    break;
                case SWING:
                    // Leaving a swing moves the hero 32 px ahead of the grip point in the facing
                    // direction before starting a short jump with drift 3.
                    if (canvas.haveKeyPressed(1) || canvas.haveKeyPressed(4) || canvas.haveKeyPressed(64)) {
                        xVel = 3;
                        if (dir == 1) {
                            xPosition += (16 * 2);
                        } else {
                            xPosition -= (16 * 2);
                        }
                        action = JUMP;
                        frame = 0;
                        jumpLimit = 2;
                        jumpCtr = 0;
                        JumpHtReached = false;
                    } else if (canvas.haveKeyPressed(16)) {
                        action = FALL;
                        frame = 0;
                        xVel = 0;
                        yPosition += (16 >> 2);
                    }
                    break;
                case TOP_EDGE_GETDOWN:
                    break;

                case CROUCH:
                    // CROUCH only lasts one input pass: the next updateHero() call always turns it
                    // back into STAND.
                    action = STAND;
                    frame = 0;
                    frameCtr = 0;
                    break;

                //For collision 
                case POLE_ROLL:
                    // Either direction key turns the pole roll into a rolling jump with drift 8
                    // and a four-tick rise; frameCtr is zeroed so the rotation cycle in JUMP_ROLL
                    // starts from a known step.
                    if (canvas.haveKeyPressed(4) || canvas.haveKeyPressed(64)) {
                        xVel = 8;
                        action = JUMP_ROLL;
                        frame = -1;
                        jumpLimit = 4;
                        jumpCtr = 0;
                        JumpHtReached = false;
                        frameCtr = 0;
                    }
                    break;
            }

        } catch (Exception e) {
            System.out.println("err in updateHero>>" + e);
        }
    }

    /**
     * Runs once per game tick: input, facing and screen placement, then per-action physics, then
     * the table frame index and hit timing. The frame index must be computed last, because draw()
     * relies on the action and frame this method leaves behind.
     */
    void update() {
        try {
            // On canvas page 18 input is ignored, but motion, animation and hit timing still
            // advance.
            if (canvas.currPage != 18) {
                updateHero();
            }
            if (dir == 1) {
                //IMAGE IS STANDING NORMALLY
                imageRotation = Sprite.TRANS_NONE;
                // Keeps the hero near screen centre. When facing right it is shifted left by its
                // own width so the sprite's front edge sits at the middle; level 4 manages the
                // vertical screen position elsewhere.
                canvas.HeroXposOnScr = (canvas.canvasWidth >> 1) - width;
                if (canvas.gameLevel != 4) {
                    canvas.HeroYposOnScr = (canvas.canvasHeight >> 1);
                }
            } else {
                //IMAGE IS ROTATED LEFT-RIGHT - MAKING IMAGE POSITIONED FORWARD   
                imageRotation = Sprite.TRANS_MIRROR;
                canvas.HeroXposOnScr = (canvas.canvasWidth >> 1);
                if (canvas.gameLevel != 4) {
                    canvas.HeroYposOnScr = (canvas.canvasHeight >> 1);
                }
            }
            // fallHeight is kept only while falling; every other action zeroes it.
            if (action != FALL) {
                fallHeight = 0;
            }
            switch (action) {
                case STAND:
                    receiveKeypressed = true;
                    xVel = 0;
                    weapon = 0;
                    actionFrmPtr = 0;
                    // The idle animation advances one frame every fourth tick and alternates
                    // frames 0 and 1. For example, frameCtr going 1, 2, 3, 4 bumps the frame on
                    // the fourth tick.
                    frameCtr++;

                    if (frameCtr > 3) {
                        frame++;
                        frameCtr = 0;
                    }
                    imageNo = 0;
                    if (frame > 1) {
                        frame = 0;
                    }
                    // Standing or running off a ledge switches to FALL straight away, starting at
                    // jump-sheet frame 3.
                    if (!canvas.isGroundTouched) {
                        imageNo = 1;
                        frame = 3;
                        action = FALL;
                        actionFrmPtr = 2;
                    }
                    break;
                case RUN:
                    actionFrmPtr = 1;
                    frame++;
                    imageNo = 0;
                    if (frame > 5) {
                        frame = 0;

                    }
                    // Running moves a fixed 6 px per tick in the facing direction; the six run
                    // frames cycle 0 to 5.
                    xPosition += (6 * dir);
                    if (!canvas.isGroundTouched) {
                        imageNo = 1;
                        frame = 3;
                        action = FALL;
                        actionFrmPtr = 2;
                    }
                    break;
                case JUMP:
                    actionFrmPtr = 2;
                    imageNo = 1;
                    // The horizontal drift applies on every jump tick, including the tick the jump
                    // becomes a fall.
                    xPosition += (xVel * dir);
                    fallHeight = 0;
                    // Once the top is reached, the hero switches to FALL whether or not ground is
                    // touched; FALL then handles landing.
                    if (JumpHtReached && !canvas.isGroundTouched) {
                        frame = 3;
                        action = FALL;
                        yPosition += (16 >> 2);
                    } else if (JumpHtReached && canvas.isGroundTouched) {

                        frame = 3;
                        action = FALL;
                        yPosition += (16 >> 2);
                    } else if ((jumpCtr < jumpLimit)) {

                        // Each rise tick lifts the hero 8 px. With jumpLimit 5 the rise is 40 px
                        // over five ticks; JumpHtReached is set on the fifth, and the sixth tick
                        // turns into FALL.
                        if (frame < 1) {
                            frame++;
                        }
                        yPosition -= (16 >> 1);
                        jumpCtr++;
                        if (jumpCtr >= jumpLimit) {

                            JumpHtReached = true;
                        }
                    }

                    break;
                case EDGE_HANG:
                    actionFrmPtr = 3;
                    imageNo = 2;
                    break;
                //FRAME CHANGING IN CYCLE
                case EDGE_CLIMB:
                    actionFrmPtr = 3;
                    imageNo = 2;
                    frame++;
                    // The climb plays frames 1 to 4 from a start of 0. On reaching 4, the hero is
                    // lifted 32 px and handed to FALL, which settles it onto the ledge.
                    if (frame == 4) {
                        action = FALL;
                        yPosition -= (16 * 2);
                    }
                    break;
                case DIE:
                    imageNo = 3;
                    actionFrmPtr = 7;
                    //Increase to delay the flicker and fall frame
                    if (frameCtr < 1) {
                        frameCtr++;
                    } else {
                        frame++;
                        frameCtr = 0;
                    }
                    // Past the last death frame the game-over page opens only once the body rests
                    // on the ground, and the frame is pinned at 3 there.
                    if (frame > 3) {
                        if (canvas.isGroundTouched) {
                            frame = 3;
                            canvas.currPage = MyCanvas.PAGE_GAME_OVER;
                            canvas.shutterY = 0;
                            canvas.shutterMaxY = (16 * 2);
                        }
                    }

                    break;
                case FALL:
                    // A dead hero drops 8 px per tick on the death sheet and becomes DIE on
                    // impact.
                    if (isDead) {
                        imageNo = 3;
                        actionFrmPtr = 7;
                        frame = 0;
                        yPosition += (16 >> 1);
                        if (canvas.isGroundTouched) {
                            action = DIE;
                        }
                    } else {
                        actionFrmPtr = 2;
                        // Airborne: drift sideways, advance toward the last fall frame 6, and drop
                        // 8 px per tick; frameCtr is zeroed so the landing delay starts fresh.
                        if (!canvas.isGroundTouched) {
                            xPosition += (xVel * dir);
                            frameCtr = 0;
                            actionFrmPtr = 2;
                            imageNo = 1;
                            if (frame < 6) {
                                frame++;
                            } else {
                                frame = 6;
                            }
                            yPosition += (16 >> 1);
                        } else {
                            // Landing takes three grounded ticks. Tick 1 sets frame 5 with
                            // frameCtr 1, tick 2 keeps it with frameCtr 2, and tick 3 reaches
                            // frameCtr 3 with frame 5 and returns to STAND.
                            frameCtr++;
                            if (frame == 5 && frameCtr >= 3) {
                                JumpHtReached = false;
                                xVel = 0;
                                action = STAND;
                                frame = 0;
                                actionFrmPtr = 0;
                                imageNo = 0;
                                frameCtr = 0;
                            } else {
                                imageNo = 0;
                                actionFrmPtr = 1;
                                frame = 5;
                            System.out.println("in hereeee");

                            }
                        }
                    }

                    break;

                case SWING:
                    actionFrmPtr = 4;
                    imageNo = 5;
                    break;
                case POLE_ROLL:
                    actionFrmPtr = 8;
                    imageNo = 4;
                    frame++;
                    if (frame > 5) {
                        frame = 0;
                    }
                    frameCtr++;
                    break;
                case JUMP_ROLL:
                    actionFrmPtr = 8;
                    imageNo = 4;
                    frame = 6;
                    // Cycle through the rotation steps while rolling
                    frameCtr = (byte) (frameCtr > 0 ? frameCtr - 1 : 3);
                    // Row 0 of ImgRotArr is used when facing right and row 1 otherwise; this
                    // replaces the plain or mirror transform chosen earlier in this method.
                    imageRotation = ImgRotArr[dir == 1 ? 0 : 1][frameCtr];

                    xPosition += (xVel * dir);
                    // The rise works like JUMP's, but FALL is entered only when airborne at the
                    // top; if ground is touched there, the hero stays in JUMP_ROLL.
                    if (JumpHtReached && !canvas.isGroundTouched) {
                        action = FALL;
                        yPosition += (16 >> 2);
                    } else if (jumpCtr < jumpLimit) {
                        yPosition -= (16 >> 1);
                        jumpCtr++;
                        if (jumpCtr >= jumpLimit) {

                            JumpHtReached = true;
                        }
                    }
                    break;
                case ROAR:
                    imageNo = 6;
                    actionFrmPtr = 9;
                    // ROAR starts at frame 0 and plays frames 1 to 3, returning to STAND on the
                    // fourth tick.
                    frame++;
                    if (frame >= 4) {
                        action = STAND;
                        imageNo = 0;
                        actionFrmPtr = 0;
                        frame = 0;
                    }
                    System.out.println("ROAR  frame         >>" + frame);
                    break;
                case CROUCH:
                    imageNo = 5;
                    actionFrmPtr = 5;
                    // Crouch holds a single frame on the swing sheet, and falls if the ground
                    // disappears.
                    frame = 7;
                    if (!canvas.isGroundTouched) {
                        imageNo = 1;
                        frame = 2;
                        action = FALL;
                        actionFrmPtr = 2;
                    }
                    break;
                case CROUCH_ROLL:
                    imageNo = 5;
                    actionFrmPtr = 5;
                    frame++;
                    // Each roll tick before frame 7 moves 10 px forward. On frame 7 the roll ends
                    // in CROUCH without moving that tick.
                    if (frame >= 7) {
                        action = CROUCH;
                        frame = 0;
                    } else {
                        xPosition += (10 * dir);
                    }
                    if (!canvas.isGroundTouched) {
                        imageNo = 1;
                        frame = 2;
                        action = FALL;
                        actionFrmPtr = 2;
                    }
                    break;
                case TOP_EDGE_CLIMB:
                    actionFrmPtr = 3;
                    imageNo = 2;
                    frame++;
                    // After frame 6 the hero is moved onto the ledge: raised by its full height
                    // and shifted 16 px when facing right, or by its width when facing left.
                    if (frame > 6) {
                        action = STAND;
                        frame = 0;
                        actionFrmPtr = 0;
                        imageNo = 0;
                        frameCtr = 0;
                        // The move happens only once, on the tick the action returns to STAND.
                        yPosition -= height;
                        if (dir == 1) {
                            xPosition += (dir * 16);
                        } else {
                            xPosition += (dir * width);
                            System.out.println(xPosition + " " + frame + " " + yPosition);
                        }
                    }
                    break;

                case TOP_EDGE_GETDOWN:
                    actionFrmPtr = 3;
                    imageNo = 2;
                    // Getting down keeps the hero pinned to the canvas edge offsets while the
                    // frame counts down; once it drops below 6, the hero is hanging.
                    xPosition = canvas.edgeOffX;
                    yPosition = canvas.edgeOffY;
                    frame--;
                    if (frame < 6) {
                        action = EDGE_HANG;
                    }
                    break;
            }
            // framePos maps actionFrmPtr to the first table entry of that action's frames, and
            // frame is added to it. For example, RUN frame 3 gives 2 + 3 = 5, so draw() reads
            // clipping entries 20 to 23 and placing entries 10 and 11.
            framePtr = (byte) (framePos[actionFrmPtr] + frame);

            //HIT COLLISION For FLASHING
            if (isHit) {
                // Life drops by 12 only on the first tick of a hit, not once per tick.
                if (hitCounter == 0) {
                    canvas.life -= 12;
                }
                hitCounter++;
                // hitCounter runs from 1 to 16 before it is reset. A hit therefore lasts 16
                // updates, during which draw() skips every odd count.
                if (hitCounter > 15) {
                    isHit = false;
                    hitCounter = 0;
                }
            }
        } catch (Exception e) {
            System.out.println("err in hero update>>" + action + " " + e);
        }
    }

    /**
     * Draws one region of the current sheet, chosen by framePtr, with the transform and
     * facing-specific offset left by update().
     */
    public void draw(Graphics g) {
        try {
            //FLASHING IS DONE HERE
            if (hitCounter % 2 == 0 || action == DIE) {
                // Each frame uses four clipping values (source x, y, width, height) and two
                // placing values (x and y offset from xPosition and yPosition). Anchor 0 means the
                // offset point is the region's top-left corner.
                g.drawRegion(image[imageNo],
                        heroClipping[(framePtr * 4)],
                        heroClipping[(framePtr * 4) + 1],
                        heroClipping[(framePtr * 4) + 2],
                        heroClipping[(framePtr * 4) + 3],
                        imageRotation, xPosition + (dir == 1 ? heroPlacingRt[(framePtr * 2)] : heroPlacingLf[(framePtr * 2)]),
                        yPosition + (dir == 1 ? heroPlacingRt[(framePtr * 2) + 1] : heroPlacingLf[(framePtr * 2) + 1]),
                        0);

            }
        } catch (Exception e) {
            System.out.println("err in hero draw>>" + e + "" + action);

        }
    }

    /**
     * Rotation steps for JUMP_ROLL: row 0 holds unmirrored transforms and row 1 mirrored ones,
     * indexed by frameCtr in 0 to 3.
     */
    public byte[][] ImgRotArr = {
        {Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90},
        {Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270}
    };
    private byte[][] anchorArr = {
        {Graphics.TOP | Graphics.RIGHT, Graphics.TOP | Graphics.LEFT, Graphics.BOTTOM | Graphics.LEFT, Graphics.BOTTOM | Graphics.RIGHT},
        {Graphics.TOP | Graphics.LEFT, Graphics.TOP | Graphics.RIGHT, Graphics.BOTTOM | Graphics.RIGHT, Graphics.BOTTOM | Graphics.LEFT}
    };

    //XPOS Y POS WIDTH HEIGHT
    public short[] heroClipping = {
        0, 1, 23, 18,
        23, 0, 22, 19,
        45, 4, 27, 15,
        72, 3, 28, 16,
        100, 0, 32, 19,
        132, 6, 32, 13,
        164, 4, 31, 15,
        195, 4, 27, 15,
        222, 0, 22, 26,
        0, 17, 26, 20,
        26, 3, 19, 34,
        45, 3, 20, 34,
        65, 17, 27, 20,
        92, 6, 25, 31,
        117, 3, 23, 34,
        140, 0, 21, 37,
        161, 9, 18, 28,
        179, 20, 21, 17,
        0, 14, 23, 30,
        23, 12, 23, 32,
        46, 2, 16, 42,
        62, 0, 16, 44,
        78, 3, 17, 41,
        95, 13, 20, 31,
        115, 18, 23, 26,
        138, 25, 26, 19,
        0, 0, 63, 41,
        63, 0, 50, 58,
        113, 0, 40, 61,
        0, 2, 52, 35,
        52, 0, 34, 37,
        86, 8, 33, 29,
        119, 7, 28, 30,
        147, 6, 31, 31,
        178, 7, 30, 30,
        208, 5, 31, 32,
        239, 5, 48, 32,
        0, 8, 52, 36,
        52, 12, 51, 32,
        103, 4, 58, 40,
        161, 0, 63, 44,
        224, 6, 48, 38,
        23, 2, 32, 24,
        23, 2, 32, 24,
        56, 6, 35, 20,
        91, 10, 41, 16,
        0, 0, 31, 24,
        31, 0, 25, 29,
        56, 0, 23, 32,
        79, 0, 26, 32,
        56, 0, 23, 32,
        31, 0, 25, 29,
        105, 0, 17, 17,
        0, 4, 28, 21,
        28, 7, 27, 18,
        55, 2, 32, 23,
        87, 0, 33, 25,
        120, 3, 26, 22,
        28, 7, 27, 18
    };
    /**
     * Per-frame draw offsets used when dir is 1, two entries per frame and indexed by framePtr *
     * 2. They line up entry for entry with heroClipping, which holds four entries per frame.
     */
    private byte[] heroPlacingRt = {
        0, 0,
        1, -1,
        -1, 6,
        -1, 4,
        -7, 1,
        -10, 3,
        -9, 5,
        -5, 6,
        -8, 2,
        -3, -5,
        -1, -28,
        -2, -32,
        -5, -31,
        -2, -38,
        0, -36,
        5, -37,
        2, -23,
        2, -1,
        0, -3,
        7, -2,
        11, -3,
        10, -8,
        10, -11,
        9, -6,
        8, -13,
        14, -18,
        -19, 0,
        -6, 0,
        -21, 0,
        7, 0,
        7, 0,
        15, 0,
        11, 0,
        16, 0,
        0, 0,
        0, 0,
        0, 0,
        -5, -3,
        -4, 0,
        -2, -4,
        -1, -6,
        0, -4,
        10, 0,
        10, 0,
        5, 10,
        4, 16,
        -29, -13,
        -22, -2,
        -14, -2,
        -7, -2,
        -14, -2,
        -22, -2,
        0, -14,
        -5, -3,
        -4, 0,
        -2, -4,
        -1, -6,
        0, -4,
        -4, 0
    };
    /**
     * Per-frame draw offsets used when dir is not 1, with the same layout and indexing as
     * heroPlacingRt.
     */
    private byte[] heroPlacingLf = {
        0, 1,
        0, 0,
        -6, 4,
        -4, 2,
        -9, -2,
        -8, 5,
        -6, 8,
        -3, 4,
        0, -2,
        -2, -5,
        7, -28,
        9, -32,
        -2, -31,
        -2, -38,
        0, -36,
        -2, -37,
        8, -23,
        2, -1,
        -7, -1,
        -14, 0,
        -11, -3,
        -10, -8,
        -11, -11,
        -13, -6,
        -15, -13,
        -24, -18,
        -1, 1,
        -32, 1,
        -2, 1,
        1, 0,
        -5, 0,
        -7, 0,
        -15, 0,
        -7, 0,
        0, 0,
        0, 0,
        0, 0,
        0, -3,
        0, 0,
        -7, -4,
        -9, -6,
        -3, -4,
        -25, 0,
        -25, 0,
        -33, 10,
        -34, 16,
        1, -13,
        2, -2,
        -5, -2,
        -15, -2,
        -5, -2,
        2, -2,
        0, -14,
        0, -3,
        0, 0,
        -7, -4,
        -9, -6,
        -3, -4,
        0, 0
    };
    // Start index of each action's frames in the clipping tables
    public byte[] framePos = {
        0, 2, 9, 18, 26, 29, 37, 42, 46, 53
    };
}
