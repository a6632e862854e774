/*
 * Holds the zero DEFAULT_FLAGS constant; its static initializer only calls getClassLoader and
 * keeps nothing.
 */
package unnamed;

public abstract class FlagsHolder {
   public static final int DEFAULT_FLAGS = 0;

   static {
      FlagsHolder.class.getClassLoader();
   }
}
