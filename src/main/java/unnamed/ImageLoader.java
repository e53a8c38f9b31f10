/*
 * Loads PNG images from the root of the application's resources by short name, and holds each
 * image name the game uses as a public static field. getImage builds the path as a slash, the name
 * and .png, so headImageName gives /b.png. A failed load never yields null but the blank image
 * described below.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageLoader {
   private ImageLoader() {
      instance = this;
   }

   private static ImageLoader instance;
   public static String smallFontName = "gfont1";
   public static String largeFontName = "gfont2";
   public static String logoImageName = "asao";
   public static String headImageName = "b";
   public static String bodyImageName = "f";
   public static String pickerImageName = "hc";
   public static String pickerHighlightImageName = "hf";
   public static String resultImageName = "h";
   public static String shadowImageName = "s";
   public static String ribbonImageName = "hb";
   public static String menuImageName = "mb";
   public static String menuCursorImageName = "mbc";
   public static String menuTitleImageName = "gn";
   public static String effectImageName = "r";
   public static String weatherImageName = "we";
   public static String chatImageName = "ch";

   private static Image loadImage(String name) {
      name = "/" + name + ".png";

      try {
         return Image.createImage(name);
      } catch (IOException e) {
         e.printStackTrace();
         // A missing or unreadable image gives a blank, fully transparent 1-by-1 image instead of
         // null (MIDP makes no 0-by-0 image). On that image, width / 3 in CupPicker gives 0.
         return Image.createRGBImage(new int[1], 1, 1, true);
      }
   }

   /**
    * Each call decodes the image again and nothing is cached, so callers such as CupPicker keep
    * the result in a field.
    */
   public static Image getImage(String name) {
      if(instance == null) {
         instance = new ImageLoader();
      }

      return loadImage(name);
   }
}
