/*
 * Reacts to a dead remote binder for one of three owner types chosen by mode: 0 casts target to
 * RemoteServiceManager, 1 to RemoteServiceConnection, and any other value to BoundServiceManager.
 * Each branch runs the same steps on its owner's state. It logs the death. If the owner's
 * callbackRef is empty, it gives every pending task's error listener a RemoteException, empties
 * pendingTasks, and then resets the connection while holding the owner's lock. If callbackRef
 * still holds a value, AnimationUtils2.handleIgnoredDeath runs instead and the tasks stay queued.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

// Fails all pending tasks of a remote service connection when its binder dies.
public final class BinderDeathHandler
implements IBinder.DeathRecipient {
    /**
     * Selects the branch in binderDied and so the type target must have; a mismatch fails with
     * ClassCastException when the binder dies.
     */
    public final int mode;
    public final Object target;

    public BinderDeathHandler(int n, Object object) {
        this.mode = n;
        this.target = object;
    }

    @Override
    public final void binderDied() {
        int n = this.mode;
        Object target = this.target;
        switch (n) {
            case 0: {
                RemoteServiceManager manager = (RemoteServiceManager) target;
                manager.logger.info("reportBinderDeath");
                // Only an empty callbackRef lets the queued tasks be failed; otherwise the list is
                // left untouched.
                if (manager.callbackRef.get() == null) {
                    manager.logger.info("%s : Binder has died.", manager.serviceName);
                    for (ErrorReportingTask task : (ArrayList<ErrorReportingTask>) manager.pendingTasks) {
                        // String.valueOf turns a null serviceName into "null", so the message
                        // reads "null : Binder has died." instead of throwing.
                        String serviceName = String.valueOf(manager.serviceName);
                        RemoteException error = new RemoteException(serviceName.concat(" : Binder has died."));
                        ErrorCallback callback = task.errorListener;
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                    // Clearing after the loop avoids a ConcurrentModificationException from the
                    // for-each iterator, and a later death finds no task to notify twice.
                    manager.pendingTasks.clear();
                    // The reset runs under the owner's lock and only after the queue is emptied.
                    synchronized (manager.lock) {
                        manager.resetConnection();
                    }
                } else {
                    AnimationUtils2.handleIgnoredDeath();
                }
                return;
            }
            case 1: {
                RemoteServiceConnection connection = (RemoteServiceConnection) target;
                connection.logger.info("reportBinderDeath");
                if (connection.callbackRef.get() == null) {
                    connection.logger.info("%s : Binder has died.", connection.serviceName);
                    for (QueuedServiceTask task : (ArrayList<QueuedServiceTask>) connection.pendingTasks) {
                        RemoteException error = new RemoteException(String.valueOf(connection.serviceName).concat(" : Binder has died."));
                        ErrorCallback callback = task.errorListener;
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                    connection.pendingTasks.clear();
                    synchronized (connection.lock) {
                        connection.resetConnection();
                    }
                } else {
                    AnimationUtils2.handleIgnoredDeath();
                }
                return;
            }
            default: {
                BoundServiceManager manager = (BoundServiceManager) target;
                manager.logger.info("reportBinderDeath");
                if (manager.callbackRef.get() == null) {
                    manager.logger.info("%s : Binder has died.", manager.serviceName);
                    for (PendingServiceTask task : (ArrayList<PendingServiceTask>) manager.pendingTasks) {
                        RemoteException error = new RemoteException(String.valueOf(manager.serviceName).concat(" : Binder has died."));
                        ErrorCallback callback = task.errorListener;
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                    manager.pendingTasks.clear();
                    synchronized (manager.lock) {
                        manager.resetConnection();
                    }
                } else {
                    AnimationUtils2.handleIgnoredDeath();
                }
                return;
            }
        }
    }
}
