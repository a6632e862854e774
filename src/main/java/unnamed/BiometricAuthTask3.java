/*
 * Deferred callback that captures an impl, a token, a session id and a set of types, and does its
 * work only when invoked. On invoke it checks the token with impl.Z.B and compares impl.x0 with
 * the captured session id. If both pass, it hands the types to impl.n, stores a new
 * BiometricAuthCallback built from the same three values in impl.n0, and then calls impl.p().
 */
package unnamed;

import java.util.Set;

public final class BiometricAuthTask3 implements NoArgFunction {
    public final dev.tornelor.biometric.compat.impl.d impl;
    public final long token;
    public final long sessionId;
    public final Set types;

    public BiometricAuthTask3(dev.tornelor.biometric.compat.impl.d impl, long token, long sessionId, Set types) {
        this.impl = impl;
        this.token = token;
        this.sessionId = sessionId;
        this.types = types;
    }

    @Override
    public final Object invoke() {
        dev.tornelor.biometric.compat.impl.d impl = this.impl;
        long token = this.token;
        long sessionId = this.sessionId;
        Set types = this.types;
        kotlin.Unit result = kotlin.Unit.INSTANCE;

        // If either check fails, nothing on impl is touched.
        if (impl.Z.B(token) && impl.x0 == sessionId) {
            impl.n(types);
            impl.n0 = new BiometricAuthCallback(impl, token, sessionId);
            impl.p();
        }

        // Always returns kotlin.Unit.INSTANCE, whether or not the guard passed.
        return result;
    }
}
