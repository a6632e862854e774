/*
 * Runs one of two follow-up steps for a single biometric request on a kc0 controller, and type
 * selects which one. Each step acts only when controller.o(requestId) returns true for this
 * request and does nothing otherwise. Only the ib0, jb0 and ob0 objects it creates carry the
 * callback and listener further.
 */
package unnamed;

import dev.tornelor.biometric.compat.BiometricType;

import java.util.HashMap;

/**
 * type 0 calls rz8.d for the controller's biometric type. Any other type clears the cache, resets
 * v, calls t() and hands an ob0 to dev.tornelor.common.misc.a.e.
 */
public final class BiometricTask2
    implements Runnable
{

    public final int type;
    public final kc0 controller;
    public final long requestId;
    public final jc0 callback;
    public final kotlin.jvm.functions.Function2 listener;

    public BiometricTask2(kc0 controller, long requestId, jc0 callback, kotlin.jvm.functions.Function2 listener, int type)
    {
        this.type = type;
        this.controller = controller;
        this.requestId = requestId;
        this.callback = callback;
        this.listener = listener;
    }

    public final void run()
    {
        switch (type)
        {
        case 0: // '\0'
            {
                kc0 current = controller;
                long id = requestId;
                jc0 resultCallback = callback;
                kotlin.jvm.functions.Function2 resultListener = listener;
                // When o(id) is false the step returns at once, and rz8.d is never called.
                if (current.o(id))
                {
                    BiometricType biometrictype = current.a_2.a_2.s;
                    kotlin.Lazy contextHolder = dev.tornelor.common.contextprovider.a.a_2;
                    // The ib0 and the jb0 both carry this controller and id, but only the jb0 also
                    // receives the callback and listener.
                    rz8.d(biometrictype, dev.tornelor.common.contextprovider.a.b(), new ib0(current, id, 0), new jb0(current, id, resultCallback, resultListener, 0));
                }
                return;
            }

        default:
            {
                kc0 current = controller;
                long id = requestId;
                jc0 resultCallback = callback;
                kotlin.jvm.functions.Function2 resultListener = listener;
                if (current.o(id))
                {
                    cc0 state = current.a_2;
                    jg5 cache = state.c;
                    // The clear runs while holding the cache's monitor, so other code that locks
                    // the same jg5 cannot read the map halfway through the clear.
                    synchronized (cache)
                    {
                        ((HashMap) cache.s).clear();
                    }
                    // v is nulled and t() is called only after the cache is empty, and the ob0
                    // with false as its fourth argument is handed off last.
                    state.v = null;
                    state.t();
                    dev.tornelor.common.misc.a.e(new ob0(id, current, resultCallback, false, resultListener, 0));
                }
                return;
            }
        }
    }
}
