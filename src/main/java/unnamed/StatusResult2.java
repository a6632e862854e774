/*
 * Pairs a Status with a list of items; the interface exposes only the status, and the list is
 * stored as given and read through the public field.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class StatusResult2 implements Result2 {
    public final ArrayList items;
    public final Status status;

    public StatusResult2(Status status, ArrayList items) {
        this.status = status;
        this.items = items;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
