package unnamed;

/**
 * Process-wide callback slot that App fills at start (App.onCreate: GlobalCallbacks.callback =
 * CallbackImpl(5)). Written from that call: nothing in the tree reads it yet.
 */
public final class GlobalCallbacks {
    public static volatile CallbackImpl callback;

    private GlobalCallbacks() {
    }
}
