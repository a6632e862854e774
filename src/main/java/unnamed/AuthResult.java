/*
 * Pairs a Google Play services Status with a result payload; getStatus returns the stored status,
 * and the payload is reached through the data field.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class AuthResult implements Result2 {

    public final Status status;
    public final ResultPayload data;

    public AuthResult(Status status, ResultPayloadImpl data) {
        this.status = status;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        return status;
    }
}
