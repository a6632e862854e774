/*
 * Holds one shared raw ThreadLocal, whose value each thread sees separately.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal current = new ThreadLocal();
}
