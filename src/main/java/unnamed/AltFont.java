package unnamed;

/**
 * The smaller font: body text, bubbles and the other menu rows.
 */
public final class AltFont extends BitmapFont {
   public AltFont() {
      // The glyph sheet is loaded once, from ImageLoader.smallFontName, when the font is built.
      super(ImageLoader.smallFontName);
   }
}
