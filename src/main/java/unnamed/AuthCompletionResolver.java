package unnamed;

import kotlin.collections.CollectionsKt;

import dev.tornelor.biometric.compat.BiometricConfirmation;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.impl.AuthResult$AuthResultState;
import dev.tornelor.biometric.compat.impl.AuthenticationCompletion;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * How a biometric confirmation stands, from the states of the biometric types asked for. Moved out of
 * AuthLog, whose logging does not use it.
 */
public final class AuthCompletionResolver {

    /**
     * An empty type collection gives FAILED. A type missing from the map gives a null state, which
     * counts as not SUCCESS and not FATAL_ERROR.
     */
    public static final AuthenticationCompletion resolveAuthCompletion(BiometricConfirmation biometricConfirmation,
            Collection collection, HashMap map) {
        if (collection.isEmpty()) {
            return AuthenticationCompletion.FAILED;
        }
        Collection types = collection;
        ArrayList states = new ArrayList(CollectionsKt.collectionSizeOrDefault(types, 10));
        Iterator it = types.iterator();
        while (it.hasNext()) {
            AuthResultEntry authResultEntry = (AuthResultEntry) map.get((BiometricType) it.next());
            states.add(authResultEntry != null ? authResultEntry.state : null);
        }
        int ordinal = biometricConfirmation.ordinal();
        // Ordinal 1: any FATAL_ERROR fails, else any non-SUCCESS state is PENDING, else SUCCEEDED.
        // [SUCCESS, null] gives PENDING.
        if (ordinal != 0) {
            if (ordinal != 1) {
                Failures.noWhenBranchMatched();
                return null;
            }
            if (!states.isEmpty()) {
                Iterator it2 = states.iterator();
                while (it2.hasNext()) {
                    if (((AuthResult$AuthResultState) it2.next()) == AuthResult$AuthResultState.FATAL_ERROR) {
                        return AuthenticationCompletion.FAILED;
                    }
                }
            }
            if (!states.isEmpty()) {
                Iterator it3 = states.iterator();
                while (it3.hasNext()) {
                    if (((AuthResult$AuthResultState) it3.next()) != AuthResult$AuthResultState.SUCCESS) {
                        return AuthenticationCompletion.PENDING;
                    }
                }
            }
            return AuthenticationCompletion.SUCCEEDED;
        }
        // Ordinal 0: any SUCCESS succeeds, else any non-fatal state is PENDING, and all fatal
        // gives FAILED. [SUCCESS, null] gives SUCCEEDED.
        if (!states.isEmpty()) {
            Iterator it4 = states.iterator();
            while (it4.hasNext()) {
                if (((AuthResult$AuthResultState) it4.next()) == AuthResult$AuthResultState.SUCCESS) {
                    return AuthenticationCompletion.SUCCEEDED;
                }
            }
        }
        if (!states.isEmpty()) {
            Iterator it5 = states.iterator();
            while (it5.hasNext()) {
                if (((AuthResult$AuthResultState) it5.next()) != AuthResult$AuthResultState.FATAL_ERROR) {
                    return AuthenticationCompletion.PENDING;
                }
            }
        }
        return AuthenticationCompletion.FAILED;
    }
}
