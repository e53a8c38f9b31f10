/*
 * Draws an animated marker over one of three cup positions. select derives the marker's
 * design-space centre from the index, and selectPrevious and selectNext wrap the index within 0 to
 * 2. Each draw call advances a shared tick, and every third call moves the sheet frame, which
 * bounces 0, 1, 2, 1, 0. On the same beat a one-shot highlight plays frames 0 to 2 after each
 * selection. Draw positions are shifted by GameCanvas2's camera offsets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CupPicker {
   private static Image sheetImage;
   private static Image highlightImage;
   /**
    * The images load when the class is first used; each frame is one third of its image's width.
    */
   private static int sheetFrameWidth = (sheetImage = ImageLoader.getImage(ImageLoader.pickerImageName)).getWidth() / 3;
   private static int highlightFrameWidth = (highlightImage = ImageLoader.getImage(ImageLoader.pickerHighlightImageName)).getWidth() / 3;
   private int selected;
   private boolean highlightVisible;
   private int highlightFrame;
   private int sheetFrame;
   private int sheetDirection;
   private int animTick;
   private int centerX;
   private int centerY;

   public CupPicker() {
      this.highlightVisible = false;
      this.highlightFrame = 0;
      this.sheetFrame = 0;
      this.sheetDirection = 1;
      this.animTick = 0;
   }

   public final void select(int index) {
      this.selected = index;
      int baseY = GameCanvas2.designHeight * 3 >> 2;
      // x is a quarter step of the design width: index 0, 1, 2 give 1/4, 2/4, 3/4, so a 240-wide
      // design puts index 2 at 180.
      this.centerX = (GameCanvas2.designWidth >> 2) * (index + 1);
      // The middle cup is at 3/4 of the design height and the outer two are raised by 1/8, e.g.
      // 240 versus 200 on a 320-high design.
      if(index == 1) {
         this.centerY = baseY;
      } else {
         this.centerY = baseY - (GameCanvas2.designHeight >> 3);
      }

      // The centre is then raised by AnimatedSprite's head height less 10 pixels.
      this.centerY -= AnimatedSprite.getHeadHeight() - 10;
      this.highlightVisible = true;
      this.highlightFrame = 0;
   }

   public final void selectPrevious() {
      // Adding 3 before the modulo keeps the result non-negative: from 0 it gives (3 + 0 - 1) % 3
      // = 2.
      this.selected = (3 + this.selected - 1) % 3;
      this.select(this.selected);
   }

   public final void selectNext() {
      this.selected = (this.selected + 1) % 3;
      this.select(this.selected);
   }

   public final int getSelected() {
      return this.selected;
   }

   public final void draw(Graphics graphics) {
      ++this.animTick;
      if(this.animTick >= 3) {
         this.animTick = 0;
         if(this.highlightVisible) {
            // The highlight shows frames 0, 1, 2 and then hides, lasting about nine draw calls
            // depending on the tick phase.
            if(this.highlightFrame >= 2) {
               this.highlightVisible = false;
            } else {
               ++this.highlightFrame;
            }
         }

         this.sheetFrame += this.sheetDirection;
         // The direction flips at each end, so frames run 0, 1, 2, 1, 0, 1 and so on.
         if(this.sheetDirection > 0) {
            if(this.sheetFrame >= 2) {
               this.sheetDirection = -1;
            }
         } else if(this.sheetFrame <= 0) {
            this.sheetDirection = 1;
         }
      }

      // Map coordinates are shifted by the camera offset; the anchor places the image by its bottom
      // centre.
      graphics.drawRegion(sheetImage, this.sheetFrame * sheetFrameWidth, 0, sheetFrameWidth, sheetImage.getHeight(), Sprite.TRANS_NONE, this.centerX - GameCanvas2.offsetX, this.centerY - GameCanvas2.offsetY, Graphics.HCENTER | Graphics.BOTTOM);
      if(this.highlightVisible) {
         graphics.drawRegion(highlightImage, this.highlightFrame * highlightFrameWidth, 0, highlightFrameWidth, highlightImage.getHeight(), Sprite.TRANS_NONE, this.centerX - GameCanvas2.offsetX, this.centerY - GameCanvas2.offsetY, Graphics.HCENTER | Graphics.BOTTOM);
      }
   }
}
