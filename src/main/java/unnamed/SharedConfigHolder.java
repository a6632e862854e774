/*
 * Holds one shared StateFactory, built around NullSafeOp(27), read as SharedConfigHolder.config.
 */
package unnamed;

public abstract class SharedConfigHolder {

    public static final StateFactory config = new StateFactory(new NullSafeOp(27));

}
