/*
 * Stores one NullCallback, given at construction, behind the Callback3 type.
 */
package unnamed;

public final class ServiceHolder2 implements Callback3 {
    public final NullCallback callback;

    public ServiceHolder2(NullCallback callback) {
        this.callback = callback;
    }
}
