/*
 * Turns NetworkCapabilities into a NetworkState built from four capability checks plus the
 * caller's boolean, which is passed through unchanged as the last field.
 */
package unnamed;

import android.net.NetworkCapabilities;

public abstract class NetworkStateMapper {
    public static final String TAG = WorkManagerLogger.createTag("NetworkStateTracker");

    public static final NetworkState toNetworkState(NetworkCapabilities networkCapabilities, boolean z) {
        boolean hasCapability = networkCapabilities.hasCapability(12);
        boolean hasCapability2 = networkCapabilities.hasCapability(16);
        boolean hasCapability3 = networkCapabilities.hasCapability(11);
        // The third argument is the negation of capability 11, so it is true exactly when that
        // capability is absent.
        return new NetworkState(hasCapability, hasCapability2, !hasCapability3, networkCapabilities.hasCapability(18), z);
    }
}
