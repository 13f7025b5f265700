/*
 * Runs one boss enemy: it patrols, notices the hero, attacks, takes stomp damage, and plays a
 * death sequence once it has taken eight points of damage. Each frame, draw calls update. update
 * measures the distance to the hero, pushes the hero out of the boss body, advances a state
 * machine chosen by type, and tests hitboxes in both directions. draw then blits the current
 * frame's region from one of four images. The boss reads the hero and canvas fields and writes
 * hero.isHit, hero.xPosition and canvas.currPage.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Boss {

    private MyCanvas canvas;
    /**
     * tempX is the patrol offset from the turn point, kept within about 64 pixels; tempY counts
     * pause ticks at each end of the patrol.
     */
    int xDistance, yDistance,xPosition, yPosition, width, height,tempX,tempY;
    /**
     * dir is -1 for left and 1 for right, and 1 mirrors the image; action indexes a state whose
     * meaning depends on type.
     */
    byte dir, type, action;
    public byte waitCtr;
    boolean hidden,levelUp,isDead,isHurt,isEnd,flag;
    /**
     * hits adds up damage from checkHeroAttack and is compared against 8 to enter the death state.
     */
    public byte hits, life, hitCounter = 1, damage;
    public byte frame, framePtr;
    /**
     * deadCtr counts death ticks, and draw skips odd values, so the dying boss flickers.
     */
    private byte frameCtr,imageNo,imageRotation,deadCtr;
    Image[] image;
    /**
     * Holds eight shorts per animation frame: source x, y, width and height, then the screen
     * offset when facing left (4,5) and when facing right (6,7).
     */
    short[] clipArr;
    
    public Boss(int xPosition, int yPosition, int width,int height,int direction,int hitCounter,int type, MyCanvas c) {
        canvas=c;
        this.xPosition=xPosition;
        this.yPosition=yPosition;
        this.width=width;
        this.height=height;
        this.dir=(byte)direction;
        this.type=(byte)type;
        this.hitCounter=(byte)hitCounter;
        life=this.hitCounter;
        try {
            image=new Image[4];
            // Loads /b0.png to /b3.png; imageNo selects which of them draw uses.
            for(int i=0;i<image.length;i++) image[i]=Image.createImage("/b"+i+".png");
            // The clip table file is chosen by type, so each boss type has its own frame geometry.
            clipArr=canvas.convertBytetoShort(canvas.readFile("/b"+type));
        } catch (Exception e) {
            System.out.println("err in boss image "+e);
        }
    }
    private void update(Graphics g){
        try {
            switch(type){
                case 0:
                    // Positive when the boss centre is right of the hero centre; e.g. boss x 100
                    // width 40 against hero x 50 width 20 gives 120-60 = 60.
                    xDistance = (xPosition +(width>>1))-(canvas.hero.xPosition + (canvas.hero.width>>1));
                    yDistance = yPosition -canvas.hero.yPosition ;
                    blockHero();
                    switch(action){
                        case 0://idling
                            imageNo=1;
                            // Engages when the hero is on the ground, vertically within the boss
                            // height, and horizontally within hero width plus half the boss width;
                            // e.g. widths 20 and 40 give a 40-pixel reach.
                            if( Math.abs(yDistance) < height && Math.abs(xDistance) < (canvas.hero.width+(width/2)) && canvas.isGroundTouched){ 
                                action=1;
                                if(frame > 11 || frame < 6) frame=6;
                            }
                            // Patrol walks 2 pixels per tick (16>>3) until the offset reaches 64
                            // (16<<2), that is about 32 ticks.
                            if(Math.abs(tempX) < (16<<2) && tempY==0){
                                tempX+=(16>>3)*dir;
                                xPosition+=(16>>3)*dir;
                                if(isEnd){
                                    // Walk frames play as 5,4,3,2,1,0 and then repeat; the clamp
                                    // maps any 5 reached while going down back to 0, so only 0
                                    // triggers the switch.
                                    frame = (byte)(frame > 0? frame-1:5);
                                    frame = (frame >=5 && frame <=5)?0:frame;
                                    if(frame <= 0) isEnd=false;
                                }
                                else{
                                    frame = (byte)(frame < 5? frame+1:0);
                                    frame = (frame >=1 && frame <=4)?5:frame;
                                    if(frame >=5) isEnd=true;
                                }
                            }
                            else{
                                // At a patrol end the frame holds at 0 or 1, and tempY counts 1 to
                                // 4 and wraps to 0, so the boss pauses five ticks before turning.
                                frame=(byte)(frame==0?0:1);
                                tempY=tempY>3?0:tempY+1;
                                if(tempY==0){
                                    // After turning, the boss steps 4 pixels back so |tempX| drops
                                    // below 64 and walking resumes; e.g. tempX 64 becomes 60 with
                                    // dir -1.
                                    dir*=-1;
                                    tempX+=(16>>2)*dir;
                                    xPosition+=(16>>2)*dir;
                                }
                            }
                        break;
                        case 1:
                            imageNo=0;
                            if (frame > 11 || frame < 6) frame = 6;
                            // While xDistance is below 32 (signed), waitCtr counts; on the sixth
                            // such tick the boss attacks left if it is more than a pixel right of
                            // the hero, otherwise right.
                            if (xDistance < 32){
                                waitCtr++;
                                if (waitCtr > 5){
                                    waitCtr=0;
                                    action=(byte)(xDistance>1? 2:3);
                                }
                            }
                            break;
                        case 2://attack left
                             if(Math.abs(yDistance) < height && Math.abs(xDistance) < canvas.hero.width + (width/2) && canvas.isGroundTouched){
                                imageNo=0;
                                dir=-1;
                                // Frames run 6 to 10, lunging 8 pixels on frames 9 and 10. Then
                                // the frame drops to 8, then to 6, which ends the attack and
                                // switches state.
                                if(frame <10 && !isEnd){ 
                                    frame++;
                                    if(frame >=9) xPosition-=8;
                                }
                                else{
                                    isEnd=true;
                                    frame = (byte)(frame != 8 ? 8:6);
                                    if(frame ==6){
                                        isEnd=false;
                                        action=0;
                                    }
                                }

                            }
                            else{
                                action=1;
                            }

                            break;
                        case 3:// attack right
                            if(Math.abs(yDistance)< height && Math.abs(xDistance) < canvas.hero.width + (width/2) && canvas.isGroundTouched){
                                imageNo=0;
                                dir=1;
                                if(frame <10 && !isEnd){ 
                                    frame++;
                                    if(frame >=9) xPosition+=8;
                                }
                                else{
                                    isEnd=true;
                                    frame = (byte)(frame != 8 ? 8:6);
                                    if(frame ==6){
                                        isEnd=false;
                                        action=1;
                                    }
                                }

                            }
                            else{
                                action=0;
                            }
                            break;
                        case 4:// dead
                            imageNo=0;
                            // Death trace: the frame climbs by one every fourth tick until it is
                            // clamped at 6. deadCtr then rises by one per tick to 11. After that,
                            // waitCtr counts to 15, the boss hides, and the level-up page opens
                            // except on level 4.
                            if (deadCtr > 10){
                                waitCtr++;
                                if (waitCtr >= 15){
                                    hidden=true;
                                    if (canvas.gameLevel!=4) canvas.currPage=MyCanvas.PAGE_LEVEL_UP;
                                }
                            }
                            else if (frame == 6) deadCtr++;
                            frame = frame < 6 ? 6:frame;
                            frameCtr ++;
                            if(frameCtr > 3){
                                frameCtr=0;
                                frame++;
                                if(frame>=6) frame=6;
                            }
                        break;
                    }
                    // Contact damage uses the hero box and the current frame's drawn rectangle,
                    // offset by facing. It is skipped while dying or while the hero is already
                    // marked hit.
                    if(action!=4 && !canvas.hero.isHit && canvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
                            xPosition + clipArr[(frame<<3) + (dir<0?4:6)], yPosition + clipArr[(frame<<3) + (dir<0?5:7)], clipArr[(frame<<3) + 2], clipArr[(frame<<3) + 3])){
                        canvas.hero.isHit=true;
                    }
                    // The eight-hit check runs only on ticks without a new stomp, so the death
                    // state starts the tick after the final hit lands.
                    if(checkHeroAttack()){
                        hits+=damage;
                        // Spawns an effect element 20 pixels right of the boss's left edge at each
                        // successful stomp.
                        canvas.addTopLayerElement(new Elements(xPosition+20,yPosition,0,0,0,0,false,1,0,0,canvas));
                    }
                    else if(hits>=8){
                        action=4;
                    }

                break;
                // Type 1 reuses the patrol with images 2 and 3, an attack that cycles frames 6 to
                // 14 in place, and a still death frame 15.
                case 1:
                    xDistance = (xPosition +(width>>1))-(canvas.hero.xPosition + (canvas.hero.width>>1));
                    yDistance = yPosition -canvas.hero.yPosition ;
                    blockHero();
                    switch(action){
                        case 0:
                            imageNo=2;
                            if( Math.abs(yDistance) < height && Math.abs(xDistance) < (canvas.hero.width+(width/2)) && canvas.isGroundTouched){
                                action=1;
                                if(frame > 14 || frame < 6) frame=6;
                            }
                            if(Math.abs(tempX) < (16<<2) && tempY==0){
                                tempX+=(16>>3)*dir;
                                xPosition+=(16>>3)*dir;
                                if(isEnd){
                                    frame = (byte)(frame > 0? frame-1:5);
                                    frame = (frame >=5 && frame <=5)?0:frame;
                                    if(frame <= 0) isEnd=false;
                                }
                                else{
                                    frame = (byte)(frame < 5? frame+1:0);
                                    frame = (frame >=1 && frame <=4)?5:frame;
                                    if(frame >=5) isEnd=true;
                                }
                            }
                            else{
                                frame=(byte)(frame==0?0:1);
                                tempY=tempY>3?0:tempY+1;
                                if(tempY==0){
                                    dir*=-1;
                                    tempX+=(16>>2)*dir;
                                    xPosition+=(16>>2)*dir;
                                }
                            }
                        break;
                        case 1:
                            imageNo=3;
                            if (frame > 14 || frame < 6) frame = 6;
                            if( Math.abs(yDistance) < height && Math.abs(xDistance) < (canvas.hero.width+(width/2)) && canvas.isGroundTouched){
                                // Turns toward the hero: a positive xDistance means the hero is to
                                // the left.
                                dir=(byte)(xDistance>0?-1:1);
                                frameCtr++;
                                // Advances the frame once every three ticks, wrapping from 14 back
                                // to 6; past frame 10, waitCtr counts.
                                if(frameCtr > 2){
                                    frameCtr=0;
                                    frame = (byte) (frame < 14 ? frame + 1 : 6);
                                    if(frame > 10){
                                        waitCtr++;
                                        frameCtr=0;
                                    }
                                }
                            }
                            else{
                                action=0;
                            }
                            break;
                        case 2:// dead
                            imageNo=3;
                             // deadCtr starts counting on the second dead tick, once the frame is
                             // already 15. The level-up page opens only on level 2, and the return
                             // skips the hit tests and the facing update.
                             if (deadCtr > 10){
                                waitCtr++;
                                if (waitCtr > 15){
                                    hidden=true;
                                    if(canvas.gameLevel==2) canvas.currPage=MyCanvas.PAGE_LEVEL_UP;
                                    return;
                                }
                            }
                            else if (frame == 15) deadCtr++;
                            frame = 15;
                    }
                    if(action!=2 && !canvas.hero.isHit && canvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height,
                            xPosition + clipArr[(frame<<3) + (dir<0?4:6)], yPosition + clipArr[(frame<<3) + (dir<0?5:7)], clipArr[(frame<<3) + 2], clipArr[(frame<<3) + 3])){
                        canvas.hero.isHit=true;
                    }
                    if(checkHeroAttack()){
                        hits+=damage;
                        canvas.addTopLayerElement(new Elements(xPosition+20,yPosition, 0,0,0,0, false,1, 0, 0,canvas));
                    }
                    else if(hits>=8){
                        action=2;
                    }
                    break;
            }
            // Mirrors the image when facing right, so the source art faces left.
            imageRotation=(byte)(dir==1? Sprite.TRANS_MIRROR:Sprite.TRANS_NONE);
        } catch (Exception e) {
            System.out.println("err in boss update "+e);
        }

    }
    public void draw(Graphics g) {
        try {
            update(g);
            // Odd deadCtr values skip the blit, producing the death flicker.
            if(deadCtr%2==0){
                // The frame's source rectangle comes from clipArr, and its screen offset depends
                // on facing; anchor 0 places it by its top-left corner.
                g.drawRegion(image[imageNo], clipArr[(frame<<3)], clipArr[(frame<<3)+1], clipArr[(frame<<3)+2], clipArr[(frame<<3)+3],
                        imageRotation,xPosition +  clipArr[(frame<<3) + (dir<0?4:6)], yPosition + clipArr[(frame<<3) + (dir<0?5:7)],0);
            }
        } catch (Exception e) {
            System.out.println("err in boss draw>>"+e);
        }
    }
    /**
     * Only a falling hero past fall frame 5 whose box overlaps the boss's full body box deals
     * damage, always 1 point. The x edges are inclusive and the y edges strict.
     */
    private boolean checkHeroAttack(){
        switch(canvas.hero.action){
            case Hero.FALL:
                if(canvas.hero.frame > 5){
                    if((canvas.hero.xPosition + canvas.hero.width) >= xPosition && canvas.hero.xPosition <=(xPosition+width) &&
                            ((canvas.hero.yPosition + canvas.hero.height)> yPosition) && (canvas.hero.yPosition <(yPosition+height))){
                        damage=1;
                        return true;
                    }
                }
                break;

        }
        return false;
    }
    // pushes the hero out so he cannot walk through the boss
    private void blockHero(){
        // Compares left edges to decide the side, then places the hero flush against that side of
        // the boss box; e.g. hero x 90 width 20 against boss x 100 moves him to 80.
        if(canvas.intersectsOfSprites(canvas.hero.xPosition, canvas.hero.yPosition, canvas.hero.width, canvas.hero.height, xPosition, yPosition, width, height)){
            if(canvas.hero.xPosition<xPosition) canvas.hero.xPosition=xPosition-canvas.hero.width;
            else canvas.hero.xPosition=xPosition+width;
        }
    }

}
