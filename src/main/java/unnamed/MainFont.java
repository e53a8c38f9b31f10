package unnamed;

/**
 * The larger font: soft keys, titles and the selected menu row.
 */
public final class MainFont extends BitmapFont {
   public MainFont() {
      // Loads the glyph sheet named by ImageLoader.largeFontName.
      super(ImageLoader.largeFontName);
   }
}
