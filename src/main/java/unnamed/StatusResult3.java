/*
 * Pairs a Status with a ResultPayload; getStatus returns the stored Status, while data is read
 * from its public field.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

// Result adapter: Status + generic data payload
public final class StatusResult3 implements Result2 {
    public final Status status;
    public final ResultPayload data;

    public StatusResult3(Status status, ResultPayload data) {
        this.status = status;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
