/*
 * Result carrying a Play services Status plus a separate int code. getStatus returns only the
 * Status; statusCode is read directly from the field.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class StatusResult implements Result2 {
    public final Status status;
    public final int statusCode;

    public StatusResult(Status status, int i) {
        this.status = status;
        this.statusCode = i;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
