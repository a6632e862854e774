/*
 * Runs one of several actions against an engine and a callback holder, chosen by the event type
 * fixed at construction. Types 1 and 2 pass the engine's c, f, d and g fields to callbackHolder.r.
 * Type 0 and every other type take a cancel path that acts only when engine.a.c() returns true.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

import java.util.Map;

public final class BiometricEventRunnable implements Runnable {
    public final int eventType;
    public final dev.tornelor.biometric.compat.engine.internal.b engine;
    public final dev.tornelor.biometric.compat.engine.internal.c callbackHolder;

    /**
     * Both constructors store the same three values; only the parameter order differs.
     */
    public BiometricEventRunnable(dev.tornelor.biometric.compat.engine.internal.b engine, dev.tornelor.biometric.compat.engine.internal.c c, int eventType) {
        this.eventType = eventType;
        this.engine = engine;
        this.callbackHolder = c;
    }

    public BiometricEventRunnable(dev.tornelor.biometric.compat.engine.internal.c c, dev.tornelor.biometric.compat.engine.internal.b engine, int eventType) {
        this.eventType = eventType;
        this.callbackHolder = c;
        this.engine = engine;
    }

    @Override
    public final void run() {
        final int eventType = this.eventType;
        final dev.tornelor.biometric.compat.engine.internal.c callbackHolder = this.callbackHolder;
        final dev.tornelor.biometric.compat.engine.internal.b engine = this.engine;
        switch (eventType) {
            case 0: {
                // Cancel path: it sets engine.k and reports CANCELED with callbackHolder.p() to
                // the engine's listener when one is set. It then passes the holder to
                // BiometricCore.cancelSession. When the check is false, nothing happens.
                if (engine.a.c()) {
                    engine.k = true;
                    final AuthListener f = engine.f;
                    if (f != null) {
                        f.onError(callbackHolder.p(), AuthenticationFailureReason.CANCELED, null);
                    }
                    final Map cryptoSessions = BiometricCore.cryptoSessions;
                    BiometricCore.cancelSession(callbackHolder);
                    return;
                }
                break;
            }
            case 1:
                callbackHolder.r(engine.c, engine.f, engine.d, engine.g);
                break;
            case 2:
                callbackHolder.r(engine.c, engine.f, engine.d, engine.g);
                break;
            // Any event type other than 0, 1 or 2 runs the same cancel path as type 0.
            default:
                if (engine.a.c()) {
                    engine.k = true;
                    final AuthListener f2 = engine.f;
                    if (f2 != null) {
                        f2.onError(callbackHolder.p(), AuthenticationFailureReason.CANCELED, null);
                    }
                    final Map cryptoSessions2 = BiometricCore.cryptoSessions;
                    BiometricCore.cancelSession(callbackHolder);
                    break;
                }
                break;
        }
    }
}
