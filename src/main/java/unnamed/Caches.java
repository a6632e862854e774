/*
 * Exposes a shared default value factory and, on first load, initializes related holder classes.
 */
package unnamed;

public abstract class Caches {
   public static final ValueFactory DEFAULT_FACTORY = new ValueFactory(29);

   static {
      new LogSink(16);
      long[] array = LongArrayHolder.array;
      new StateHolder();
   }
}
