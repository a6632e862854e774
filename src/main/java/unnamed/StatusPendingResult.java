/*
 * Pending result fixed to one Status: b ignores the failure status it is given and returns the
 * stored one.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {

   public final Status status;


    @Override
    public final Result2 b(Status failureStatus) {
        return this.status;
    }
    public StatusPendingResult(Status status) {
        super(null);
        this.status = status;
    }
}
