/*
 * Draws a character built from a head strip, a body strip and a shadow, all loaded once into
 * static fields shared by every instance. Position is kept in world units a hundred times finer
 * than pixels and is converted against the canvas scroll offset at draw time. stage, kept within
 * 0..3 by advance and retreat, picks the head frame and the draw order. animFrame picks the body
 * frame and is either 0 or a random multiple of three set by startAnimation.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class AnimatedSprite {
    private static javax.microedition.lcdui.Image bodyImage;
    private static int bodyFrameWidth;
    private static javax.microedition.lcdui.Image headImage;
    private static int headFrameWidth;
    private static javax.microedition.lcdui.Image shadowImage;
    private boolean blinking = false;
    private int blinkTimer;
    public int worldX;
    public int worldY;
    public int targetX;
    public int targetY;
    public int animFrame = 0;
    public int stage = 0;

    public static javax.microedition.lcdui.Image getBodyImage() {
        return bodyImage;
    }

    public static int getBodyFrameWidth() {
        return bodyFrameWidth;
    }

    public static int getHeadHeight() {
        return headImage.getHeight();
    }

    static {
        bodyImage = unnamed.ImageLoader.getImage(unnamed.ImageLoader.bodyImageName);
        // The body strip holds 12 frames side by side, so one frame is a twelfth of the image
        // width.
        bodyFrameWidth = bodyImage.getWidth() / 12;
        headImage = unnamed.ImageLoader.getImage(unnamed.ImageLoader.headImageName);
        // The head strip holds 4 frames, one for each stage value from 0 to 3.
        headFrameWidth = headImage.getWidth() / 4;
        shadowImage = unnamed.ImageLoader.getImage(unnamed.ImageLoader.shadowImageName);
    }

    public final void stopAnimation() {
        this.animFrame = 0;
    }

    public final void startAnimation() {
        // Each random result r gives frame (r + 1) * 3, so results 0, 1 and 2 give frames 3, 6 and
        // 9.
        this.animFrame = (unnamed.RandomUtil.nextRandom(3) + 1) * 3;
    }

    public final boolean isAnimating() {
        return this.animFrame != 0;
    }

    public final boolean isStopped() {
        return this.animFrame == 0;
    }

    public final boolean isFullyOpen() {
        return this.stage == 3;
    }

    public final boolean isClosed() {
        return this.stage == 0;
    }

    public final void advance() {
        if (!this.isFullyOpen()) {
            ++this.stage;
        }
    }

    public final void retreat() {
        if (!this.isClosed()) {
            --this.stage;
        }
    }

    public final void moveToTarget() {
        this.worldX = this.targetX;
        this.worldY = this.targetY;
    }

    public final void draw(Graphics g) {
        // World coordinates are divided by 100 before scrolling, so worldX 12345 with offsetX 20
        // lands at screen x 103.
        int screenX = this.worldX / 100 - unnamed.GameCanvas2.offsetX;
        int screenY = this.worldY / 100 - unnamed.GameCanvas2.offsetY;
        if (this.stage == 3) {
            // While fully open, the blink flag is re-rolled on every second draw and is set only
            // when the roll exceeds 80, so each result lasts two draws.
            ++this.blinkTimer;
            if (this.blinkTimer >= 2) {
                this.blinking = false;
                this.blinkTimer = 0;
                if (unnamed.RandomUtil.nextRandom(100) > 80) {
                    this.blinking = true;
                }
            }
        }
        if (this.stage == 3) {
            // When fully open, the head is drawn before the body so the body overlaps it; the
            // other stages reverse that order. The body's top is placed one head height above
            // screenY, where the head's bottom sits.
            g.drawRegion(headImage, headFrameWidth * this.stage, 0, headFrameWidth, headImage.getHeight(), Sprite.TRANS_NONE, screenX, screenY, Graphics.HCENTER | Graphics.BOTTOM);
            if (!this.blinking) {
                // Fully open and not blinking uses body frame animFrame; blinking and every other
                // stage use frame animFrame + 1.
                g.drawRegion(bodyImage, bodyFrameWidth * this.animFrame, 0, bodyFrameWidth, bodyImage.getHeight(), Sprite.TRANS_NONE, screenX, screenY - headImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.drawRegion(bodyImage, bodyFrameWidth * (this.animFrame + 1), 0, bodyFrameWidth, bodyImage.getHeight(), Sprite.TRANS_NONE, screenX, screenY - headImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            }
        } else {
            g.drawRegion(bodyImage, bodyFrameWidth * (this.animFrame + 1), 0, bodyFrameWidth, bodyImage.getHeight(), Sprite.TRANS_NONE, screenX, screenY - headImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            g.drawRegion(headImage, headFrameWidth * this.stage, 0, headFrameWidth, headImage.getHeight(), Sprite.TRANS_NONE, screenX, screenY, Graphics.HCENTER | Graphics.BOTTOM);
        }
        // The shadow is drawn last, so it covers both parts, centered four pixels above the foot
        // point.
        g.drawImage(shadowImage, screenX, screenY - 4, Graphics.HCENTER | Graphics.TOP);
    }
}
