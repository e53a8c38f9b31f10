/*
 * Shows the logo splash, then starts the game. The constructor loads the logo, sizes the animation
 * from its height and starts a thread. run draws a frame every 50 ms, in which white covering the
 * logo opens outward from its centre line in bands. The splash stops after 61 frames or on any key
 * press or pointer release, since the running flag is shared between the drawing thread and the
 * input callbacks. On leaving the loop it draws one last frame, sets GameCanvas2's camera offsets
 * to centre the design area and calls GameMIDlet.startGame.
 */
package unnamed;

import com.zendator.smsgame.main.GameMIDlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashCanvas extends GameCanvas implements Runnable {
   private Graphics graphics;
   private int screenWidth;
   private int screenHeight;
   private Image logo;
   private int logoOffset;
   private int animationStep;
   private int bounceStep;
   private int bounceCount;
   private int bandHeight;
   private int bandOffset;
   private int centerY;
   private int bandDirection;
   private int maxBands;
   private boolean running;
   private int frameCount;
   private boolean inputLocked;

   public SplashCanvas() {
      super(false);
      this.animationStep = 0;
      this.bounceStep = 0;
      this.bounceCount = 0;
      this.bandHeight = 10;
      this.bandOffset = 1;
      this.bandDirection = 1;
      this.maxBands = 160 / this.bandHeight;
      this.running = true;
      this.frameCount = 0;
      this.inputLocked = false;
      this.setFullScreenMode(true);
      this.graphics = this.getGraphics();
      this.logo = ImageLoader.getImage(ImageLoader.logoImageName);
      this.screenWidth = this.getWidth();
      this.screenHeight = this.getHeight();
      // The logo is drawn a fifth of its height above the screen centre; drawFrame and run both
      // use this offset.
      this.logoOffset = this.logo.getHeight() / 5;
      // This gives the number of band steps needed to uncover half the logo plus one: a 60-pixel
      // logo gives 60 / 2 / 10 + 1 = 4.
      this.maxBands = this.logo.getHeight() / 2 / this.bandHeight + 1;
      (new Thread(this)).start();
   }

   public final void run() {
      while(this.running) {
         this.drawFrame();
         // Each step widens the uncovered gap by one band on each side. Everything beyond the two
         // edge bands is filled white, and inside each band strips of bandHeight/2 - bandOffset
         // are whitened from both edges, so the logo shows through a middle slit 2 * bandOffset
         // high.
         if(this.animationStep < this.maxBands) {
            this.centerY = this.screenHeight / 2 - this.logoOffset;
            this.graphics.setColor(16777215);
            this.graphics.fillRect(0, 0, this.screenWidth, this.centerY - this.bandHeight / 2 - this.animationStep * this.bandHeight);
            this.graphics.fillRect(0, this.centerY + this.bandHeight / 2 + this.animationStep * this.bandHeight, this.screenWidth, this.screenHeight - this.centerY + this.bandHeight / 2 + this.animationStep * this.bandHeight);
            int bandTop;
            int bandBottom = (bandTop = this.centerY - this.bandHeight / 2 - this.animationStep * this.bandHeight) + this.bandHeight;
            this.graphics.fillRect(0, bandTop, this.screenWidth, this.bandHeight / 2 - this.bandOffset);
            this.graphics.fillRect(0, bandBottom - (this.bandHeight / 2 - this.bandOffset), this.screenWidth, this.bandHeight / 2 - this.bandOffset);
            bandBottom = (bandTop = this.centerY - this.bandHeight / 2 + this.animationStep * this.bandHeight) + this.bandHeight;
            this.graphics.fillRect(0, bandTop, this.screenWidth, this.bandHeight / 2 - this.bandOffset);
            this.graphics.fillRect(0, bandBottom - (this.bandHeight / 2 - this.bandOffset), this.screenWidth, this.bandHeight / 2 - this.bandOffset);
            // With bandHeight 10, bandOffset resets to 0 and the step advances when it reaches 5,
            // so each step after the first lasts five frames (offsets 0 to 4).
            this.bandOffset += this.bandDirection;
            if(this.bandOffset >= this.bandHeight / 2 || this.bandOffset <= 0) {
               if(this.bounceCount >= 0) {
                  this.bandOffset = 0;
                  ++this.animationStep;
                  this.bandDirection = 1;
                  this.bounceCount = 0;
               } else {
                  ++this.bounceCount;
                  this.bandDirection = -this.bandDirection;
               }
            }
         }

         this.flushGraphics();
         ++this.frameCount;
         if(this.frameCount > 0) {
            this.inputLocked = false;
         }

         // The count is checked after incrementing, so the loop ends after frame 61 unless input
         // ends it sooner.
         if(this.frameCount > 60) {
            this.running = false;
         }

         try {
            Thread.sleep(50L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }

         // The screen size is copied to GameCanvas2 each frame, so Screen and the game canvas see
         // the size from the last frame.
         GameCanvas2.screenWidth = this.getWidth();
         GameCanvas2.screenHeight = this.getHeight();
      }

      this.drawFrame();
      this.flushGraphics();
      // These offsets centre the design area on the screen: a design 240 wide on a 176-wide screen
      // gives offsetX 32, which CupPicker subtracts from design positions.
      GameCanvas2.offsetY = (GameCanvas2.designHeight - GameCanvas2.screenHeight) / 2;
      GameCanvas2.offsetX = (GameCanvas2.designWidth - GameCanvas2.screenWidth) / 2;
      GameMIDlet.startGame();
      GameCanvas2.init();
      this.logo = null;
      // The shift gives the same result as dividing by 2 except for odd negative differences,
      // where -3 >> 1 is -2 but -3 / 2 is -1.
      GameCanvas2.offsetY = GameCanvas2.designHeight - GameCanvas2.screenHeight >> 1;
      GameCanvas2.offsetX = GameCanvas2.designWidth - GameCanvas2.screenWidth >> 1;
   }

   private void drawFrame() {
      this.screenWidth = this.getWidth();
      this.screenHeight = this.getHeight();
      this.graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
      this.graphics.setColor(16777215);
      this.graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
      this.graphics.drawImage(this.logo, this.screenWidth / 2, this.screenHeight / 2 - this.logoOffset, Graphics.HCENTER | Graphics.VCENTER);
   }

   protected final void keyPressed(int keyCode) {
      // Any key or tap ends the splash early; the loop sees running false after its current frame
      // and sleep.
      this.getKeyCode(FIRE);
      this.running = false;
   }

   protected final void pointerReleased(int x, int y) {
      this.running = false;
   }
}
