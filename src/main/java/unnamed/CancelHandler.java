/*
 * Function object that, when invoked with a throwable, cancels its stored call and returns Unit.
 */
package unnamed;

public final class CancelHandler implements Callback4 {
    public final int kind;
    public final Call2 continuation;

    public CancelHandler(Call2 call, int i) {
        this.kind = i;
        this.continuation = call;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Call2 call = this.continuation;
        // All three branches do the same thing, so kind does not change the result; a non-null
        // argument that is not a Throwable fails the cast before cancel runs.
        switch (i) {
            case 0: {
                Throwable cause = (Throwable) obj;
                call.cancel();
                return unit;
            }
            case 1: {
                Throwable cause = (Throwable) obj;
                call.cancel();
                return unit;
            }
            default: {
                Throwable cause = (Throwable) obj;
                call.cancel();
                return unit;
            }
        }
    }
}
