/*
 * Base class for each game screen. render paints the content, an overlay and the soft-key bar in
 * that order. update runs once per tick: it runs any soft-key command whose timer has come due,
 * delivers key hits and auto-repeats, then calls onTick. Key and pointer presses only arm a
 * countdown, and the command runs later from update, so the pressed label is drawn one pixel lower
 * first. Key state lives in GameCanvas2's shared keyHit and keyDown arrays, which update consumes
 * and advances.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen {
   public int width;
   public int height;
   public Command leftCommand;
   public Command rightCommand;
   public Command centerCommand;
   protected int leftPressTimer;
   protected int rightPressTimer;
   protected int centerPressTimer;

   public Screen() {
      // The size is copied at construction, so a screen keeps the dimensions GameCanvas2 held when
      // it was created.
      this.width = GameCanvas2.screenWidth;
      this.height = GameCanvas2.screenHeight;
      this.leftPressTimer = 0;
      this.rightPressTimer = 0;
      this.centerPressTimer = 0;
   }

   public final void render(Graphics graphics) {
      this.paintContent(graphics);
      this.paintOverlay(graphics);
      this.paintSoftKeys(graphics);
   }

   protected void paintContent(Graphics graphics) {
   }

   protected void paintOverlay(Graphics graphics) {
   }

   /**
    * A press arms a timer of 3, and the command runs when the timer reaches 1, so the pressed
    * label shows for about two ticks first. A null action throws here only if a timer was armed,
    * and arming requires an action.
    */
   public final void update() {
      if(this.leftPressTimer > 0) {
         --this.leftPressTimer;
      }

      if(this.leftPressTimer == 1) {
         this.leftCommand.action.execute();
      }

      if(this.rightPressTimer > 0) {
         --this.rightPressTimer;
      }

      if(this.rightPressTimer == 1) {
         this.rightCommand.action.execute();
      }

      if(this.centerPressTimer > 0) {
         --this.centerPressTimer;
      }

      if(this.centerPressTimer == 1) {
         this.centerCommand.action.execute();
      }

      // Each keyHit flag is cleared after delivery, so a press is handled once.
      for(int key = 0; key < GameCanvas2.keyHit.length; ++key) {
         if(GameCanvas2.keyHit[key]) {
            this.onKeyPressed(key);
            GameCanvas2.keyHit[key] = false;
         }

         // keyDown counts the ticks a key stays held once it is positive; past 10 a repeat fires
         // every second tick, at counts 12, 14, 16 and so on.
         if(GameCanvas2.keyDown[key] > 0) {
            GameCanvas2.keyDown[key] += 1;
            if(GameCanvas2.keyDown[key] > 10 && (GameCanvas2.keyDown[key] - 10) % 2 == 0) {
               this.onKeyRepeated(key);
            }
         }
      }

      this.onTick();
   }

   protected void onTick() {
   }

   protected void paintSoftKeys(Graphics graphics) {
      graphics.setColor(47871);
      // The soft-key bar is the bottom 16 pixels: a filled strip with a line along its top edge.
      graphics.fillRect(0, this.height - 16, this.width, 16);
      graphics.setColor(150919);
      graphics.drawLine(0, this.height - 16, this.width, this.height - 16);
      if(this.leftCommand != null && this.leftCommand.action != null) {
         // A label is drawn only when its command has an action, and one pixel lower while its
         // timer is armed.
         if(this.leftPressTimer > 0) {
            TextLayout.largeFont.drawString(graphics, this.leftCommand.label, 1, this.height - TextLayout.largeFont.getHeight() + 2, 0);
         } else {
            TextLayout.largeFont.drawString(graphics, this.leftCommand.label, 1, this.height - TextLayout.largeFont.getHeight() + 1, 0);
         }
      }

      if(this.rightCommand != null && this.rightCommand.action != null) {
         if(this.rightPressTimer > 0) {
            TextLayout.largeFont.drawString(graphics, this.rightCommand.label, this.width - 1, this.height - TextLayout.largeFont.getHeight() + 2, 2);
         } else {
            TextLayout.largeFont.drawString(graphics, this.rightCommand.label, this.width - 1, this.height - TextLayout.largeFont.getHeight() + 1, 2);
         }
      }

      if(this.centerCommand != null && this.centerCommand.action != null) {
         if(this.centerPressTimer > 0) {
            TextLayout.largeFont.drawString(graphics, this.centerCommand.label, this.width / 2, this.height - TextLayout.largeFont.getHeight() + 2, 1);
         } else {
            TextLayout.largeFont.drawString(graphics, this.centerCommand.label, this.width / 2, this.height - TextLayout.largeFont.getHeight() + 1, 1);
         }
      }
   }

   public void onDeactivate() {
   }

   public void onKeyPressed(int key) {
      // Key 17 maps to the left soft key, 18 to the right and 16 to the centre. Commands without an
      // action are ignored.
      if(this.leftCommand != null && key == 17 && this.leftCommand.action != null) {
         this.leftPressTimer = 3;
      }

      if(this.rightCommand != null && key == 18 && this.rightCommand.action != null) {
         this.rightPressTimer = 3;
      }

      if(this.centerCommand != null && key == 16 && this.centerCommand.action != null) {
         this.centerPressTimer = 3;
      }

   }

   /**
    * By default a held key repeats as a fresh press, which re-arms the soft-key timer.
    */
   public void onKeyRepeated(int key) {
      this.onKeyPressed(key);
   }

   private int lastPointerY;
   /**
    * The y is stored for drag deltas. Taps in the bottom 16 pixels are tested only when a left or
    * right command exists: left on the left half within its label width plus 4, right likewise
    * from the right edge, centre within its label's span.
    */
   public void onPointerPressed(int x, int y) {
      this.lastPointerY = y;
      if((this.leftCommand != null || this.rightCommand != null) && y >= this.height - 16) {
         // With a 40-pixel label, x must be below 44 and at most half the width.
         if(this.leftCommand != null && x <= this.width / 2 && x < TextLayout.largeFont.stringWidth(this.leftCommand.label) + 4 && this.leftCommand.action != null) {
            this.leftPressTimer = 3;
         } else if(this.rightCommand != null && x > this.width / 2 && x >= this.width - TextLayout.largeFont.stringWidth(this.rightCommand.label) - 4 && this.rightCommand.action != null) {
            this.rightPressTimer = 3;
         } else if(this.centerCommand != null && x > (this.width - TextLayout.largeFont.stringWidth(this.centerCommand.label)) / 2 && x < (this.width + TextLayout.largeFont.stringWidth(this.centerCommand.label)) / 2 && this.centerCommand.action != null) {
            this.centerPressTimer = 3;
         }

      }
   }

   /**
    * Reports the change in y since the last press or drag, so a move from 100 to 90 passes -10.
    */
   public final void onPointerDragged(int y) {
      this.onDrag(y - this.lastPointerY);
      this.lastPointerY = y;
   }

   protected void onDrag(int deltaY) {
   }
}
