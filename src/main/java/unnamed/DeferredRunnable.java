package unnamed;

public final class DeferredRunnable implements qw1 {
    public final int kind;
    public final TransitionHost owner;

    public DeferredRunnable(TransitionHost publicTransitionHost, int i) {
        this.kind = i;
        this.owner = publicTransitionHost;
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                TransitionHost publicTransitionHost = this.owner;
                publicTransitionHost.g();
                publicTransitionHost.a.getClass();
                break;
            default:
                TransitionHost publicTransitionHost2 = this.owner;
                publicTransitionHost2.g();
                publicTransitionHost2.a.getClass();
                break;
        }
    }
}
