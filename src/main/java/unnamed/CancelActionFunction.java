/*
 * Holds a kind code and a CoroutineContext so that a later no-argument call can act on that
 * context. invoke passes the stored context to kotlinx.coroutines.a.i and returns kotlin.Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CancelActionFunction
implements Function0 {
    public final int kind;
    public final CoroutineContext target;

    /**
     * Both values are stored unchecked, so a null context is passed on to the call in invoke as
     * null.
     */
    public CancelActionFunction(int kind, CoroutineContext coroutineContext) {
        this.kind = kind;
        this.target = coroutineContext;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        CoroutineContext coroutineContext = this.target;
        // Every kind, including unknown ones, makes the same call on the stored context and
        // returns kotlin.Unit.
        switch (kind) {
            case 0:
                kotlinx.coroutines.a.i(coroutineContext);
                return unit;
            default:
                kotlinx.coroutines.a.i(coroutineContext);
                return unit;
        }
    }
}
