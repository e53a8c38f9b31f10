package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text drawn from a glyph sheet: one row of equal cells in the order of CHARS. Align 0 is left, 1
 * centre and 2 right; x, y is the text's top edge at that point.
 */
public class BitmapFont {
   private static final String CHARS = " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~"
         + "ÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬÈÉẺẼẸÊỀẾỂỄỆÌÍỈĨỊÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰỲÝỶỸỴĐ"
         + "àáảãạăằắẳẵặâầấẩẫậèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵđ";
   private Image sheet;
   private int cellWidth;

   public BitmapFont(String sheetName) {
      this.sheet = ImageLoader.getImage(sheetName);
      // Every glyph gets the same cell: sheet width divided by the CHARS count, rounded down.
      // Pixels left over at the right edge are never drawn.
      this.cellWidth = this.sheet.getWidth() / CHARS.length();
   }

   public final int getHeight() {
      return this.sheet.getHeight();
   }

   /**
    * ch is not read; every character, even one missing from CHARS, counts one cell.
    */
   public final int charWidth(char ch) {
      return this.cellWidth;
   }

   public final int stringWidth(String text) {
      return text.length() * this.cellWidth;
   }

   public final void drawString(Graphics g, String text, int x, int y, int align) {
      if(align == 1) {
         // Example: 5 characters in 8-pixel cells centred at x 100 start drawing at x 80.
         x -= this.stringWidth(text) / 2;
      } else if(align == 2) {
         x -= this.stringWidth(text);
      }

      for(int i = 0; i < text.length(); ++i) {
         // A linear search of CHARS for each character drawn.
         int cell = CHARS.indexOf(text.charAt(i));
         // A character that the sheet lacks leaves its cell blank.
         if(cell >= 0) {
            g.drawRegion(this.sheet, cell * this.cellWidth, 0, this.cellWidth, this.sheet.getHeight(), 0, x + i * this.cellWidth, y, Graphics.TOP | Graphics.LEFT);
         }
      }
   }

   /**
    * Draws exactly what drawString does: one line, with no wrapping.
    */
   public final void drawText(Graphics g, String text, int x, int y, int align) {
      this.drawString(g, text, x, y, align);
   }
}
