/*
 * Holds an immutable count, plus one static Lock built over a fresh Object and shared class-wide.
 */
package unnamed;

public final class LockHolder {

    public final int count;

    public static final Lock lock;

    static {
        Object obj = new Object();
        lock = new Lock(obj);
    }

    public LockHolder(int count) {
        this.count = count;
    }
}
