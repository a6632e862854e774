/*
 * Acts as a status callback that, once a result arrives, removes its BasePendingResult key from
 * the map held in resultsOwner.state, whatever the status is.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Map;

public final class PendingResultRemover implements StatusCallback {

    public final MultiRoleHandler resultsOwner;
    public final BasePendingResult pendingResult;

    public PendingResultRemover(MultiRoleHandler handler, BasePendingResult basePendingResult) {
        resultsOwner = handler;
        pendingResult = basePendingResult;
    }

    @Override
    public final void onResult(Status status) {
        ((Map) resultsOwner.state).remove(pendingResult);
    }
}
