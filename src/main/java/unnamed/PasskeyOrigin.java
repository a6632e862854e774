package unnamed;

import android.net.Uri;

/**
 * The relying party a page's WebAuthn request names: its rp.id where the page gives one, else the
 * host of the page's origin (WebAuthn's default for a missing rp.id).
 */
public final class PasskeyOrigin {

    private PasskeyOrigin() {
    }

    public static String resolveOrigin(String rpId, String originUrl) {
        if (rpId != null && !rpId.isEmpty()) {
            return rpId;
        }
        if (originUrl == null) {
            return "";
        }
        String host = Uri.parse(originUrl).getHost();
        return host != null ? host : originUrl;
    }
}
