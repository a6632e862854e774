/*
 * Binder interface for Room's multi-instance invalidation service, declaring the callback
 * registration, unregistration and broadcast calls.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface InvalidationServiceInterface extends IInterface {
    /**
     * The descriptor is built when the interface initializes, by turning each '$' into '.'.
     */
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void unregisterCallback(InvalidationCallback callback, int i) throws RemoteException;

    void broadcastInvalidation(String[] strArr, int i) throws RemoteException;

    int registerCallback(InvalidationCallback callback, String str) throws RemoteException;
}
