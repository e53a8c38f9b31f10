/*
 * Wraps text to a pixel width and draws it line by line with a bitmap font. init creates both
 * fonts and makes the large one the measuring font, and setMetrics can switch it. wrapText and
 * drawWrappedText both measure and draw with whichever font is current. Both fonts and the
 * measuring font are null until init runs, so init must come before any wrapping. drawWrappedText
 * keeps the last wrapped result and reuses it when a new text matches its stored key, so repeated
 * draws of one text skip rewrapping.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextLayout {
   private TextLayout() {
      new FontRenderer();
      largeFont = new MainFont();
      smallFont = new AltFont();
      metrics = largeFont;
   }

   public static MainFont largeFont = null;
   public static AltFont smallFont = null;
   public static void init() {
      new TextLayout();
   }

   private static BitmapFont metrics;

   public static void setMetrics(BitmapFont newMetrics) {
      metrics = newMetrics;
   }

   /**
    * First splits the text into pieces, each word keeping one trailing space, then packs pieces
    * into lines; "ab cd" gives the pieces "ab " and "cd ".
    */
   public static String[] wrapText(String text, int maxWidth) {
      ObjectList pieces = new ObjectList();
      int pos = 0;

      String word;
      int width;
      for(word = ""; pos < text.length(); word = "") {
         // Runs of spaces are skipped, so words are joined by exactly one space in the output.
         while(pos < text.length() && text.charAt(pos) == 32) {
            ++pos;
         }

         String token;
         // leading spaces of the text become an indent piece
         if(pos > 0 && pieces.size() == 0 && pos * metrics.charWidth(' ') < maxWidth) {
            token = "";
            for(int k = 0; k < pos; ++k) {
               token = token + ' ';
            }

            pieces.add(token);
         }

         while(pos < text.length() && text.charAt(pos) != 32) {
            word = word + text.charAt(pos);
            ++pos;
         }

         if(word != null && word.length() > 0) {
            token = word + " ";
            // The width tested includes the trailing space.
            if((width = metrics.stringWidth(token)) >= maxWidth) {
               // a word wider than the line is cut into parts that fit
               int index = 0;
               String part = "";

               width = 0;
               while(index < token.length()) {
                  // A character is added only while it plus a space's width still fits; otherwise
                  // the current part is emitted and a new part begins at the same character.
                  if(width + metrics.charWidth(token.charAt(index)) + metrics.charWidth(' ') < maxWidth) {
                     width += metrics.charWidth(token.charAt(index));
                     part = part + token.charAt(index);
                     ++index;
                     System.out.println(part + "| sww: " + width + "| ii:" + index);
                     if(index >= token.length()) {
                        if(part != null && part.length() > 0) {
                           pieces.add(part);
                        }
                        break;
                     }
                  } else {
                     System.out.println("Tach thanh: " + part);
                     pieces.add(part);
                     width = 0;
                     part = "";
                  }
               }
            } else {
               pieces.add(token);
            }
         }
      }

      String[] parts = new String[pieces.size()];

      for(pos = 0; pos < parts.length; ++pos) {
         parts[pos] = (String)pieces.get(pos);
      }

      String line = "";
      ObjectList lines = new ObjectList();
      int lineWidth = 0;
      int index = 0;

      while(true) {
         while(index < parts.length) {
            int partWidth = metrics.stringWidth(parts[index]);
            if(lineWidth + partWidth - metrics.charWidth(' ') < maxWidth) {
               lineWidth += partWidth;
               line = line + parts[index];
               ++index;
            } else {
               // An oversized piece gets its own line. Otherwise the current line is closed and
               // index stays, so the same piece is retried on an empty line.
               if(partWidth > maxWidth) {
                  lines.add(parts[index]);
                  ++index;
               } else {
                  lines.add(line);
               }

               line = "";
               lineWidth = 0;
            }
         }

         if(line != null && line.length() > 0) {
            lines.add(line);
         }

         String[] result = new String[lines.size()];

         for(index = 0; index < result.length; ++index) {
            result[index] = (String)lines.get(index);
         }

         return result;
      }
   }

   // Cache of the last wrapped text, recognised by its length and the characters near both ends
   private static int cachedLength = -1;
   /**
    * cachedLength starts at -1, which no text length matches, so the first call always wraps.
    */
   private static String[] cachedLines = null;
   private static char cachedChar1 = ')';
   private static char cachedChar2 = ')';
   private static char cachedChar3 = ')';
   private static char cachedChar4 = ')';
   private static char cachedLastChar1 = '(';
   private static char cachedLastChar2 = '(';
   private static char cachedLastChar3 = '(';
   private static char cachedLastChar4 = '(';

   public static boolean drawWrappedText(Graphics graphics, String text, int x, int y, int width, int height, int anchor) {
      String[] lines;
      // A hit needs the same length, above 8, and the same characters at indexes 1 to 4 and in the
      // last four positions; index 0, the middle and the width are not compared.
      if(text.length() == cachedLength && text.length() > 8 && cachedChar1 == text.charAt(1) && cachedChar2 == text.charAt(2) && cachedChar3 == text.charAt(3) && cachedChar4 == text.charAt(4) && cachedLastChar1 == text.charAt(text.length() - 1) && cachedLastChar2 == text.charAt(text.length() - 2) && cachedLastChar3 == text.charAt(text.length() - 3) && cachedLastChar4 == text.charAt(text.length() - 4)) {
         lines = cachedLines;
      } else {
         lines = wrapText(text, width);
         // Only texts longer than 4 are stored, because the key reads indexes 1 to 4; texts of
         // length 5 to 8 are stored but never hit, since the lookup needs more than 8.
         if(text.length() > 4) {
            cachedLength = text.length();
            cachedLines = lines;
            cachedChar1 = text.charAt(1);
            cachedChar2 = text.charAt(2);
            cachedChar3 = text.charAt(3);
            cachedChar4 = text.charAt(4);
            cachedLastChar4 = text.charAt(text.length() - 4);
            cachedLastChar3 = text.charAt(text.length() - 3);
            cachedLastChar2 = text.charAt(text.length() - 2);
            cachedLastChar1 = text.charAt(text.length() - 1);
         }
      }

      boolean truncated = false;
      int lineY = y;

      for(int index = 0; index < lines.length; ++index) {
         // truncated is set once a line leaves no room for another after it, even if that line is
         // still drawn, and the loop stops at the first line that itself overflows. With height 30
         // and font height 12, lines at y and y + 12 are drawn, the second sets truncated because
         // 12 + 24 > 30, and the third stops the loop.
         if(lineY + 2 * metrics.getHeight() > y + height) {
            truncated = true;
         }

         if(lineY + metrics.getHeight() > y + height) {
            break;
         }

         // Each line is placed from the box's horizontal middle, x + width / 2.
         metrics.drawString(graphics, lines[index], x + width / 2, lineY, 1);
         lineY += metrics.getHeight();
      }

      return truncated;
   }
}
