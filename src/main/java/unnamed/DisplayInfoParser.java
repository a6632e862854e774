/*
 * Reads the request display info nested in a credentials Bundle and builds a BridgeMessageHandler
 * from the user id, display name and default provider. Any exception is passed to
 * ArgumentCheck.report, and the method then returns null.
 */
package unnamed;

import android.graphics.drawable.Icon;
import android.os.Bundle;

import java.util.Objects;

public abstract class DisplayInfoParser {
    public static AppDownloadContextStore sharedCache;

    public static BridgeMessageHandler parseDisplayInfo(Bundle bundle) {
        try {
            Bundle bundle2 = bundle.getBundle("androidx.credentials.BUNDLE_KEY_REQUEST_DISPLAY_INFO");
            // A missing nested bundle throws here. The catch block turns that into a null result.
            bundle2.getClass();
            CharSequence charSequence = bundle2.getCharSequence("androidx.credentials.BUNDLE_KEY_USER_ID");
            CharSequence charSequence2 =
                    bundle2.getCharSequence("androidx.credentials.BUNDLE_KEY_USER_DISPLAY_NAME");
            Icon icon =
                    (Icon) bundle2.getParcelable("androidx.credentials.BUNDLE_KEY_CREDENTIAL_TYPE_ICON");
            String string = bundle2.getString("androidx.credentials.BUNDLE_KEY_DEFAULT_PROVIDER");
            // A missing user id also throws here and ends in null through the catch. The display
            // name and provider may be null.
            Objects.requireNonNull(charSequence);
            return new BridgeMessageHandler(charSequence, charSequence2, string);
        } catch (Exception e) {
            ArgumentCheck.report(e);
            return null;
        }
    }
}
