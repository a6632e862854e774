package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class IdentityCredentialClient extends GmsServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 17895000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder binder) {
        binder.getClass();
        int transactionCode = IdentityCredentialServiceStub.TRANSACTION_CODE;
        IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
        if (iInterface instanceof PhoneDisconnectNotification) {
            return (PhoneDisconnectNotification) iInterface;
        }
        return new IdentityCredentialServiceProxy(binder);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return Features.REQUIRED;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.identitycredentials.service.START";
    }

    @Override
    public final boolean isRestricted() {
        return true;
    }

    @Override
    public final boolean supportsSignInRequest() {
        return true;
    }

    public IdentityCredentialClient(Context context, Looper looper, int n, SiteBlockedDetector settings, ConnectedListener connectedListener, FailedListener failedListener, int n2) {
        super(context, looper, n, settings, connectedListener, failedListener, n2);
    }
}
