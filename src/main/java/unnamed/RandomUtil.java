/*
 * Returns random integers from 0 to bound minus one from a single lazily created Random seeded
 * with the time of first use; a bound of zero or less throws IllegalArgumentException.
 */
package unnamed;

import java.util.Random;

public final class RandomUtil {
   private RandomUtil() {
      instance = this;
   }

   private Random random = new Random(System.currentTimeMillis());

   private static RandomUtil instance;

   public static int nextRandom(int bound) {
      if(instance == null) {
         instance = new RandomUtil();
      }

      return instance.random.nextInt(bound);
   }
}
