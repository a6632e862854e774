/*
 * When the garbage collector finalizes this holder, it passes the wrapped pending result's Z field
 * to BasePendingResult.g, then runs the normal Object finalization.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultCleaner {

    public final BasePendingResult pendingResult;

    public PendingResultCleaner(BasePendingResult basePendingResult) {
        this.pendingResult = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.g(this.pendingResult.Z);
        super.finalize();
    }
}
