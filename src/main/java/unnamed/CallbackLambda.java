package unnamed;

/**
 * Kind 0 calls the callback with Boolean.FALSE, and any other kind passes an empty string. Both
 * return kotlin.Unit.INSTANCE.
 */
public final class CallbackLambda implements Callback0 {
    public final int kind;
    public final Callback4 callback;

    public CallbackLambda(int kind, Callback4 callback4) {
        this.kind = kind;
        this.callback = callback4;
    }

    @Override // unnamed.Callback0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke("");
                return kotlin.Unit.INSTANCE;
        }
    }
}
