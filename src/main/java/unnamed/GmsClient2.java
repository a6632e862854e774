/*
 * Contract for a client of a remote service. It reports the service descriptor, endpoint,
 * features, minimum APK version and required scopes, reports connection and sign-in state, and
 * accepts connection callbacks, a failure listener and a target package.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface GmsClient2 {
    void getServiceFromBroker(final ServiceBroker p0, final Set p1);

    String getEndpointName();

    String getServiceDescriptor();

    Feature[] getAvailableFeatures();

    int getMinApkVersion();

    Set getRequiredScopes();

    boolean isConnected();

    boolean isSignedIn();

    boolean requiresAccount();

    boolean requiresGooglePlay();

    void setConnectionCallbacks(final LegacyBridgeAdapter p0);

    void setConnectionFailedListener(final ConnectionFailedListener p0);

    void setTargetPackage(final String p0);
}
