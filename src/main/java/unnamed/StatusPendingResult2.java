/*
 * Pending result whose result for a given status is the same Status object.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult2 extends BasePendingResult {
    @Override
    public final Result2 b(Status status) {
        // Passes the status back unchanged as the result.
        return status;
    }

    public StatusPendingResult2(ApiClient apiClient) {
        super(apiClient);
    }
}
