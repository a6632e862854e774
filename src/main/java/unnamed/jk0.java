/*
 * Object pool whose h() makes a new 4096-byte array on each call; the capacity is handed to the
 * base pool.
 */
package unnamed;

public final class jk0 extends io.ktor.utils.io.pool.a {
    public jk0(int capacity) {
        super(capacity);
    }

    @Override
    public final Object h() {
        return new byte[4096];
    }
}
