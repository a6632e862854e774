package unnamed;

public final class NegatedFlagAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Callback4 callback;
    public final boolean flag;

    public NegatedFlagAction(Callback4 callback4, boolean z, int i) {
        this.mode = i;
        this.callback = callback4;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        boolean z = this.flag;
        Callback4 callback4 = this.callback;
        switch (i) {
            case 0:
                callback4.invoke(!z);
                return unit;
            default:
                callback4.invoke(!z);
                return unit;
        }
    }
}
