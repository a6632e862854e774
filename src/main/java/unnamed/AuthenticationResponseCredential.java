/*
 * Wraps a public-key authentication response JSON as a credential, storing it in a bundle under a
 * fixed key and rejecting empty or unparsable JSON at construction.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class AuthenticationResponseCredential extends BaseCredential {
    public final String authenticationResponseJson;

    public AuthenticationResponseCredential(String str) {
        this(createBundle(str), str);
    }

    private static Bundle createBundle(String str) {
        // A null string fails here with NullPointerException before any bundle is built.
        str.getClass();
        Bundle bundle = new Bundle();
        bundle.putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", str);
        return bundle;
    }

    public AuthenticationResponseCredential(Bundle bundle, String str) {
        super(bundle, "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL");
        this.authenticationResponseJson = str;
        str.getClass();
        // z becomes true only when the string is non-empty and JSONObject parses it; any parse
        // exception leaves it false and leads to the error.
        boolean z = false;
        if (str.length() != 0) {
            try {
                new JSONObject(str);
                z = true;
            } catch (Exception e) {
            }
        }
        if (!z) {
            ThrowHelpers2.throwIllegalArgument("authenticationResponseJson must not be empty, and must be a valid JSON");
            throw null;
        }
    }
}
