/*
 * Runs one of two remote calls through a Google Play services client, chosen by kind, and gives
 * the failed result to report for that call. Kind 0 sends only a callback stub with transaction
 * code 15. Any other kind also writes "verify_remote_wear_app" and 1 and uses code 42.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

public final class RemoteWearTask extends ApiPendingResult {
    public final int kind;

    public RemoteWearTask(ApiClient apiClient, int kind) {
        super(apiClient, 1);
        this.kind = kind;
    }

    @Override
    public final Result2 createFailedResult(Status status) {
        int kind = this.kind;
        // Kind 0 fails with a StatusResult2 holding an empty list; any other kind fails with an
        // AuthResult holding null.
        return kind == 0 ? new StatusResult2(status, new ArrayList()) : new AuthResult(status, null);
    }

    @Override
    public final void doExecute(GmsClient2 client) {
        int kind = this.kind;
        if (kind == 0) {
            RemoteServiceProxy service = (RemoteServiceProxy) ((RemoteServiceClient) client).getService();
            // The stub is built with this task; its second argument is 2 here and 0 in the other
            // branch.
            ResultCallbackStub callback = new ResultCallbackStub(this, 2);
            Parcel request = service.obtainRequestByVersion();
            ParcelHelper.writeStrongInterface(request, callback);
            service.transactDiscard(request, 15);
            return;
        }
        RemoteServiceProxy service2 = (RemoteServiceProxy) ((RemoteServiceClient) client).getService();
        ResultCallbackStub callback2 = new ResultCallbackStub(this, 0);
        Parcel request2 = service2.obtainRequestByVersion();
        ParcelHelper.writeStrongInterface(request2, callback2);
        request2.writeString("verify_remote_wear_app");
        request2.writeInt(1);
        service2.transactDiscard(request2, 42);
    }
}
