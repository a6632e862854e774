/*
 * Base for a credential request option. It keeps a type, a request Bundle, a candidate-query
 * Bundle, client info and a credential type. The constructor writes the auto-select flag into both
 * bundles and the prefer-immediately-available flag into the request bundle only.
 */
package unnamed;

import android.os.Bundle;

public abstract class CredentialRequestOption {
    public final String type;
    public final Bundle requestParameters;
    public final Bundle candidateQueryData;
    public final BridgeMessageHandler clientInfo;
    public final String credentialType;

    public CredentialRequestOption(String str, Bundle bundle, Bundle bundle2, boolean z, BridgeMessageHandler bridgeMessageHandler, String str2, boolean z2) {
        this.type = str;
        this.requestParameters = bundle;
        this.candidateQueryData = bundle2;
        this.clientInfo = bridgeMessageHandler;
        this.credentialType = str2;
        // The flags are written into the Bundles the caller passed in, so the caller's own Bundles
        // change too.
        bundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", z);
        bundle.putBoolean("androidx.credentials.BUNDLE_KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS", z2);
        bundle2.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", z);
    }
}
