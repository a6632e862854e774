/*
 * Immutable value that pairs a biometric auth request with its route source and auth state, and
 * gives it value-based equals, hashCode and toString.
 */
package unnamed;

import dev.tornelor.biometric.compat.BiometricAuthRequest;
import dev.tornelor.biometric.compat.BiometricAuthRouteSource;

public final class BiometricRouteState {
    public final BiometricAuthRequest request;
    public final AuthState state;
    public final BiometricAuthRouteSource source;

    public BiometricRouteState(BiometricAuthRequest request, BiometricAuthRouteSource source, AuthState state) {
        // request.getClass() throws NullPointerException when the request is null, at
        // construction. Source and state are not checked, so a null state makes equals and
        // hashCode throw later.
        request.getClass();
        this.request = request;
        this.source = source;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BiometricRouteState)) {
            return false;
        }
        BiometricRouteState biometricRouteState = (BiometricRouteState) obj;
        // The request is compared null-safely by equals, source by identity, and state by its own
        // equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.request, biometricRouteState.request)
                && this.source == biometricRouteState.source
                && this.state.equals(biometricRouteState.state);
    }

    @Override
    public final int hashCode() {
        // The hash is (request*31 + source)*31 + state. For example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        return this.state.hashCode()
                + ((this.source.hashCode() + (this.request.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "BiometricAuthRouteState(request="
                + this.request
                + ", source="
                + this.source
                + ", state="
                + this.state
                + ")";
    }
}
