/*
 * Abstract pending result for a Google Play services call. The constructors require a non-null
 * client and API. setFailedResult passes a status on only when its E0() check is false. Subclasses
 * supply doExecute to run the call on a client.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public abstract class ApiPendingResult extends BasePendingResult implements ResultSetter {
    public ApiPendingResult(DataRepository api, ApiClient googleApiClient) {
        Preconditions3.checkNotNull(googleApiClient, "GoogleApiClient must not be null");
        super(googleApiClient);
        Preconditions3.checkNotNull(api, "Api must not be null");
    }

    public ApiPendingResult(ApiClient client, int variant) {
        // Variant 1 selects ClientApis.API; any other int, 0 or negative included, selects the
        // Google sign-in API.
        this(variant == 1 ? ClientApis.API : AuthApis.GOOGLE_SIGN_IN_API, client);
    }

    public final void setFailedResult(Status status) {
        Preconditions3.checkArgument(!status.E0(), "Failed result must not be success");
        e(b(status));
    }

    public abstract void doExecute(GmsClient2 client);
}
