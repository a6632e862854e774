/*
 * Configures a Google Play services client for the SMS Retriever API. It supplies the service
 * descriptor, the intent action that starts the service, the required features and a minimum
 * service version. createServiceInterface turns the connected binder into the interface the base
 * client calls through.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class SmsRetrieverClient extends GmsClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives null, not a wrapper.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns non-null only when an in-process implementation was attached
        // under this descriptor. That object is reused if it is already a BinderWrapper; otherwise
        // the raw binder is wrapped.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        if (queryLocalInterface instanceof BinderWrapper) {
            return (BinderWrapper) queryLocalInterface;
        }
        return new BinderWrapper(iBinder);
    }

    @Override
    public final Feature[] getRequiredFeatures() {
        return SmsRetrieverFeatures.ALL_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        // Matches the string passed to queryLocalInterface above.
        return "com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService.START";
    }

    @Override
    public final boolean requiresGooglePlayServices() {
        return true;
    }

    public SmsRetrieverClient(Context context, Looper looper, int clientId, SiteBlockedDetector siteBlockedDetector, ConnectionListener connectionListener, ConnectionFailureListener failureListener, int flags) {
        super(context, looper, clientId, siteBlockedDetector, connectionListener, failureListener, flags);
    }
}
