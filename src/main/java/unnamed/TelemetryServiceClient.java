/*
 * Google Play services client for the client telemetry service. It gives the base GmsClient the
 * service descriptor, the start action, the API features, a fixed minimum version, and extra
 * request arguments taken from telemetryData. It also turns a connected binder into a service
 * interface.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class TelemetryServiceClient extends GmsClient {
    public final StringKey telemetryData;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, StringKey stringKey, ConnectionCallbacks connectionCallbacks, ConnectionCallbacks connectionCallbacks2) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionCallbacks2, 0);
        this.telemetryData = stringKey;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives no interface, so no proxy is ever built around null.
        if (iBinder == null) {
            return null;
        }
        // Within the same process, the binder can return the service object directly. It is used
        // as-is when it is already a TelemetryServiceProxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        if (localInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) localInterface;
        }
        // Otherwise calls go through a proxy that sends them over the binder with the same
        // descriptor.
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return ClientTelemetry.FEATURES;
    }

    @Override
    public final Bundle getGetServiceRequestExtraArgs() {
        // The bundle gets an "api" entry only when the key has a non-null api. Otherwise an empty
        // bundle is sent.
        StringKey stringKey = this.telemetryData;
        Bundle bundle = new Bundle();
        String api = stringKey.api;
        if (api != null) {
            bundle.putString("api", api);
        }
        return bundle;
    }

    @Override
    public final String getServiceDescriptor() {
        // This string must stay the same as the descriptor used in createServiceInterface, or the
        // local lookup and the proxy would not match the service.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean getUseDynamicLookup() {
        return true;
    }
}
