/*
 * Routes one accepted value to a target chosen by kind. The value is forwarded to another
 * callback, submitted to a repository, used to drain the callbacks pending under a string key, or
 * passed as a purchase request to a handler or processor. The target's runtime type must match the
 * kind, or the cast throws ClassCastException.
 */
package unnamed;

import java.util.ArrayList;

import com.evvitia.roboform.license.purchase.PurchaseProcessor;

public final class DispatchingConsumer implements ResultCallback2 {
    public final int kind;
    public Object target;

    public DispatchingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ((ResultCallback2) this.target).getClass();
                ((ResultCallback2) this.target).accept(obj);
                return;
            case 1:
                // A null result is replaced with ResultValue(-3) before it is submitted.
                if (((ResultValue) obj) == null) {
                    obj = new ResultValue(-3);
                }
                ((DataRepository) this.target).submit((ResultValue) obj);
                return;
            case 2: {
                ResultValue listenerKey = (ResultValue) obj;
                ArrayList callbacks;
                // The list is fetched and removed under the lock so only one drain gets it, and
                // its callbacks run outside the lock; with no entry, nothing happens.
                synchronized (PendingCallbacks.LOCK) {
                    callbacks = (ArrayList) PendingCallbacks.pendingRequests.get((String) this.target);
                    if (callbacks == null) {
                        return;
                    }
                    PendingCallbacks.pendingRequests.remove((String) this.target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((ResultCallback2) callbacks.get(i)).accept(listenerKey);
                }
                return;
            }
            case 3:
                ((PurchaseHandler) this.target).handle((PurchaseRequest) obj, new ListPair(new ArrayList(), new ArrayList<>()));
                return;
            // Every kind outside 0–3 treats the target as a PurchaseProcessor.
            default:
                ((PurchaseProcessor) this.target).processPurchase((PurchaseRequest) obj);
                return;
        }
    }

    /**
     * The target stays null until it is assigned, since the field is not final.
     */
    public DispatchingConsumer() {
        this.kind = 0;
    }
}
