/*
 * A Binder stub for the IStatusCallback interface. Transaction code 1 reads a Status from the
 * incoming parcel, runs cf8.b on the parcel and hands the status with the stored callback to
 * ar9.d. Other codes return false as unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackStub extends ve8 {
    public final o87 callback;

    public StatusCallbackStub(eg8 wrapper, o87 callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", 0);
        this.callback = callback;
    }

    @Override
    public final boolean e0(int code, Parcel in, Parcel out) {
        if (code == 1) {
            Status status = (Status) cf8.a(in, Status.CREATOR);
            cf8.b(in);
            ar9.d(status, null, this.callback);
            return true;
        }
        return false;
    }
}
