package unnamed;

/**
 * The callback App puts in GlobalCallbacks; kind is the variant App picks (5). Written from that
 * call.
 */
public final class CallbackImpl {
    public final int kind;

    public CallbackImpl(int kind) {
        this.kind = kind;
    }
}
