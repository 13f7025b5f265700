/*
 * Moves, animates and draws small game objects (a thrown stone, a death effect, horizontal and
 * vertical moving platforms, and a tile effect that spreads sideways), then checks each one
 * against the hero. The canvas calls draw once per frame; it switches on type to update position
 * or frame and draw regions of shared canvas images using its clip tables, hides the object once
 * it leaves the view, and finally calls checkCollision. Besides per-object fields, instances share
 * the static tempX1 and tempY1 and write canvas state such as tilePtr, levelTileMap, hero position
 * and isGroundTouched.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Elements {
	private MyCanvas canvas;
	public int xPosition;
	public int yPosition;
	public int width;
	public int height;
	public byte xVel;
	public byte yVel;
	public byte dir;
	public byte stage;
	public byte type;
	public boolean hidden;
	public boolean collided;
	private int length;
	private int clipPtr;
	private int tempX;
	private int tempY;
	private int xEnd;
	private int yEnd;
	private int angle;
	private boolean isEnd;
	private boolean isPlatformEnd;

	int tileX;
	int tileY;
	public byte frame = 0;
	public byte frameCnt;

	/**
	 * Row 0 holds unmirrored transforms and row 1 mirrored ones; each column is a further rotation
	 * step.
	 */
	public byte[][] ImgRotArr = {
			{ Sprite.TRANS_NONE, Sprite.TRANS_ROT270, Sprite.TRANS_ROT180, Sprite.TRANS_ROT90 },
			{ Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270 } };
	int leftRange = 60;
	int rightRange = 60;
	int minlen;
	int maxlen;
	/**
	 * Static, so every instance shares these; each constructor resets both to 0, which with the
	 * ranges below makes a platform's offset swing between -60 and 60 horizontally, or -15 and 15
	 * vertically.
	 */
	static int tempX1;
	static int tempY1;
	int upRange = 15;
	int downRange = 15;

	public Elements(int xPosition, int yPosition, int width, int height,
			int xVel, int yVel, boolean hidden, int type, int column, int row,
			MyCanvas canvas) {
		this.canvas = canvas;
		this.xPosition = xPosition;
		this.yPosition = yPosition;
		tempX1 = 0;
		tempY1 = 0;
		this.width = width;
		this.height = height;
		this.xVel = (byte) xVel;
		this.yVel = (byte) yVel;
		this.hidden = hidden;
		this.tileX = column;
		this.tileY = row;
		this.type = (byte) type;
	}

	public void draw(Graphics g) {
		try {
			switch (type) {
			case 0:
				// The stone advances before drawing, and its 5x5 image is drawn two velocity steps
				// behind the new position.
				xPosition += xVel;
				yPosition += yVel;
				g.drawRegion(canvas.monkey_stoneImg, 0, 0, 5, 5,
						Sprite.TRANS_NONE, xPosition - 2 * xVel, yPosition
								- 2 * yVel, 0);
				break;
			case 1:
				// effClip holds six values per frame, so frame 2 reads from index 12. Subtracting
				// the full width and half the height puts the right edge at xPosition and centres
				// the image vertically; frames 0 to 5 are shown, then the effect hides.
				clipPtr = frame * 6;
				g.drawRegion(canvas.EnemydieEffImg,
						canvas.effClip[clipPtr + 0], canvas.effClip[clipPtr + 1],
						canvas.effClip[clipPtr + 2], canvas.effClip[clipPtr + 3],
						Sprite.TRANS_NONE, xPosition - canvas.effClip[clipPtr + 2],
						yPosition - (canvas.effClip[clipPtr + 3] >> 1), 0);
				frame++;
				if (frame > 5) {
					hidden = true;
				}
				break;
			case 2:
				switch (canvas.gameLevel) {

				case 4:
					// tileClip holds four values per tile, so tile 9 reads indices 36 to 39.
					canvas.tilePtr = 9;
					g.drawRegion(canvas.levelTileImg,
							canvas.tileClip[canvas.tilePtr << 2],
							canvas.tileClip[(canvas.tilePtr << 2) + 1],
							canvas.tileClip[(canvas.tilePtr << 2) + 2],
							canvas.tileClip[(canvas.tilePtr << 2) + 3],
							Sprite.TRANS_NONE, xPosition + tempX, yPosition,
							0);
					break;
				}

				// move back and forth horizontally between minlen and maxlen
				minlen = tempX1 - leftRange;
				maxlen = tempX1 + rightRange;
				// Ping-pong between the bounds: with xVel 2 the offset climbs 0, 2, 4 up to 60,
				// spends one frame flipping the flag, then falls back to -60.
				if (!isPlatformEnd) {
					if (tempX >= maxlen) {
						isPlatformEnd = true;
					} else {
						tempX += xVel;
					}
				} else if (isPlatformEnd) {
					if (tempX <= minlen) {
						isPlatformEnd = false;
					} else {
						tempX -= xVel;
					}
				}
				break;
			case 3:
				switch (canvas.gameLevel) {
				case 3:
					// Only results 0, 1 and 2 draw a piece below; any other value draws nothing
					// here.
					frame = (byte) (canvas.random(0, 2));

					switch (frame) {
					case 0:
						g.drawRegion(canvas.levelTileImg, 83, 0, (90 - 74),
								(26 - 9), Sprite.TRANS_NONE, xPosition,
								yPosition, 0);
						break;
					case 1:
						g.drawRegion(canvas.levelTileImg, 83, 18, (90 - 74),
								(26 - 8), Sprite.TRANS_NONE, xPosition,
								yPosition, 0);

						break;
					case 2:
						g.drawRegion(canvas.levelTileImg, 83, 37, (90 - 74),
								(26 - 9), Sprite.TRANS_NONE, xPosition,
								yPosition, 0);
						break;
					}

					canvas.tilePtr = 8;
					g.drawRegion(canvas.levelTileImg,
							canvas.tileClip[canvas.tilePtr << 2],
							canvas.tileClip[(canvas.tilePtr << 2) + 1],
							canvas.tileClip[(canvas.tilePtr << 2) + 2],
							canvas.tileClip[(canvas.tilePtr << 2) + 3],
							Sprite.TRANS_NONE, xPosition, yPosition + tempY,
							0);
					canvas.tilePtr = 8;
					// The mirrored copy is shifted left by the tile width so the two halves meet
					// at xPosition.
					g.drawRegion(
							canvas.levelTileImg,
							canvas.tileClip[canvas.tilePtr << 2],
							canvas.tileClip[(canvas.tilePtr << 2) + 1],
							canvas.tileClip[(canvas.tilePtr << 2) + 2],
							canvas.tileClip[(canvas.tilePtr << 2) + 3],
							Sprite.TRANS_MIRROR,
							xPosition
									- canvas.tileClip[(canvas.tilePtr << 2) + 2],
							yPosition + tempY, 0);
					break;

				}

				System.out.println("hidden type " + hidden);
				// move back and forth vertically between minlen and maxlen
				minlen = tempY1 - upRange;
				maxlen = tempY1 + downRange;
				if (!isPlatformEnd) {

					if (tempY >= maxlen) {
						isPlatformEnd = true;
					} else {
						tempY += yVel;
					}
				} else if (isPlatformEnd) {
					if (tempY <= minlen) {
						isPlatformEnd = false;
					} else {
						tempY -= yVel;
					}
				}
				break;
			case 4:
				// stage counts calls; drawing starts at stage 3. Traced: frame goes 0 to 1 at
				// stage 3, neighbours spawn at stage 4, and at stage 7 frame reaches 5, so tiles 3
				// to 7 are drawn before it hides.
				clipPtr = (3 + frame) * 4;
				stage++;
				if (stage >= 3) {
					// Marking its own tile '@' first stops a spawned neighbour from spawning back
					// onto this tile, since spawning needs '~'.
					if (canvas.levelTileMap[tileY][tileX] == '~') {
						canvas.levelTileMap[tileY][tileX] = '@';
					}

					g.drawRegion(canvas.levelTileImg,
							canvas.tileClip[clipPtr + 0],
							canvas.tileClip[clipPtr + 1],
							canvas.tileClip[clipPtr + 2],
							canvas.tileClip[clipPtr + 3], Sprite.TRANS_NONE,
							xPosition, yPosition + length, 0);

					length += yVel;
					frame++;
				}
				if (stage == 4) {

					// spread to neighbouring tiles
					if (canvas.levelTileMap[tileY][tileX + 1] == '~') {
						canvas.addElementArr(new Elements(xPosition + 16,
								yPosition, 16, 16, 0, 16 >> 2, false,
								4, tileX + 1, tileY, canvas));
					}
					if (canvas.levelTileMap[tileY][tileX - 1] == '~') {
						canvas.addElementArr(new Elements(xPosition - 16,
								yPosition, 16, 16, 0, 16 >> 2, false,
								4, tileX - 1, tileY, canvas));
					}

				} else if (frame > 4) {
					stage = 0;
					hidden = true;

				}

				break;
			}
		} catch (Exception e) {
			System.out.println(frame + "err in Elements draw " + type
					+ " type>>" + e);
		}

		// Types 2, 3 and 11 stay active when off screen; all others hide.
		if (!(canvas.isInView(xPosition, yPosition, width, height))
				&& (type != 11 && type != 2 && type != 3)) {
			hidden = true;
			if (type == 2 || type == 3)
				canvas.levelTileMap[tileY][tileX] -= 32;
		}
		checkCollision();
	}

	private void checkCollision() {
		try {
			switch (type) {
			case 0:
				if (!(canvas.hero.isHit) && !(hidden) && !(collided)) {
					// Both boxes are shifted by the velocity: with xVel 3 the stone box starts 3
					// left of it and the hero box 3 right; with xVel -3 the stone box moves 6
					// right and the hero box is unshifted.
					if (MyCanvas.intersectsOfSprites(xPosition
							- (xVel < 0 ? xVel << 1 : xVel), yPosition, width,
							height, xVel < 0 ? canvas.hero.xPosition
									: canvas.hero.xPosition + xVel,
							canvas.hero.yPosition, canvas.hero.width,
							canvas.hero.height)) {
						canvas.hero.isHit = true;
						hidden = true;
					}
				}
				break;
			case 2:
				// The platform box is 32 wide centred on its drawn position; the hero is snapped
				// on top so its bottom sits 3 pixels into the platform.
				if ((canvas.intersectsOfSprites(canvas.hero.xPosition,
						canvas.hero.yPosition, canvas.hero.width,
						canvas.hero.height, xPosition + tempX - 16, yPosition,
						16 * 2, 16))) {
					canvas.hero.xPosition = xPosition + tempX;
					canvas.hero.yPosition = yPosition
							- (canvas.hero.height - 3);
					canvas.isGroundTouched = true;
				}

				break;

			case 3:
				// Only the left half of the hero is tested against a small 8 by 6 box starting 16
				// left of the element.
				if ((canvas.intersectsOfSprites(canvas.hero.xPosition,
						canvas.hero.yPosition, canvas.hero.width / 2,
						canvas.hero.height, xPosition - 16, yPosition + tempY,
						16 / 2, 16 / 2 - 2))) {
					canvas.hero.yPosition = yPosition + tempY
							- (canvas.hero.height - 3);
					canvas.isGroundTouched = true;
				}

				break;

			}
		} catch (Exception e) {
			System.out.println("err in elements type " + type
					+ " checkCollision>>" + e);
		}

	}
}
