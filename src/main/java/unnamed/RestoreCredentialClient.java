/*
 * Google Play services client for the restore-credential service, set up by overriding
 * RemoteServiceClient hooks. The hooks give the minimum Play services version, the binder
 * descriptor, the start-service action, the feature list and the client telemetry setting.
 * createServiceInterface turns the bound IBinder into a service interface.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class RestoreCredentialClient extends RemoteServiceClient {

    public RestoreCredentialClient(
            Context context,
            Looper looper,
            int serviceId,
            SiteBlockedDetector gmsClientSupervisor,
            ConnectionListener connectionListener,
            ConnectionFailureListener failureListener,
            int options
    ) {
        super(context, looper, serviceId, gmsClientSupervisor, connectionListener, failureListener, options);
    }

    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }


    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        int flags = BaseOptions.defaultFlags;
        // queryLocalInterface returns an object only when the service lives in this process;
        // otherwise the binder is wrapped in BinderProxy3 for cross-process calls. This descriptor
        // string must match the one from getServiceDescriptor.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService");
        return (queryLocalInterface instanceof RestoreCredentialService) ? (RestoreCredentialService) queryLocalInterface : new BinderProxy3(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return SnapshotUtils.ALL_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.auth.blockstore.restorecredential.internal.IRestoreCredentialService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.blockstore.restorecredential.service.START_RESTORE_CRED";
    }

    @Override
    public final boolean usesClientTelemetry() {
        return true;
    }
}
