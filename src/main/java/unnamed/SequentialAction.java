/*
 * Chains two Callback4 instances, so that invoking it calls first and then second with the same
 * argument and returns Unit.
 */
package unnamed;

public final class SequentialAction implements Callback4 {
    public final int mode;
    public final Callback4 first;
    public final Callback4 second;

    public SequentialAction(Callback4 callback4, Callback4 callback42, int i) {
        this.mode = i;
        this.first = callback4;
        this.second = callback42;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Callback4 callback4 = this.second;
        Callback4 callback42 = this.first;
        // Both branches call first and then second, so mode does not change the behaviour. If
        // first throws, second is not called.
        switch (i) {
            case 0:
                callback42.invoke(obj);
                callback4.invoke(obj);
                return unit;
            default:
                callback42.invoke(obj);
                callback4.invoke(obj);
                return unit;
        }
    }
}
