/*
 * Hands a result object to an ErrorCallback in one of two ways, fixed by which constructor was
 * used. The two-argument constructor null-checks apiHost without keeping it and passes
 * StatusResult values to TaskResultUtils.completeTask. The one-argument constructor turns a Status
 * into either a null result or an ApiException.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import java.util.Objects;

public final class ApiResultCallback implements ResultListener
{
    public final int mode;
    public final ErrorCallback callback;
    
    public ApiResultCallback(final ApiHost apiHost, final ErrorCallback callback) {
        this.mode = 0;
        this.callback = callback;
        Objects.requireNonNull(apiHost);
    }
    
    public ApiResultCallback(final ErrorCallback callback) {
        this.mode = 1;
        this.callback = callback;
    }
    
    @Override
    public final void onResult(final Object o) {
        final int mode = this.mode;
        final ErrorCallback callback = this.callback;
        switch (mode) {
            case 1: {
                final Status status = (Status)o;
                final int b = status.b;
                // Status codes 0 and 4001 both count as success; any other code, for example 8,
                // becomes an ApiException.
                if (b != 0 && b != 4001) {
                    callback.setError(new ApiException(status));
                    return;
                }
                callback.setResult(null);
                return;
            }
            default: {
                final StatusResult statusResult = (StatusResult)o;
                TaskResultUtils.completeTask(statusResult.status, statusResult.statusCode, callback);
            }
        }
    }
}
