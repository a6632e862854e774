/*
 * Password-type credential request option that stores a username and a password. It forwards the
 * remaining flags, the origin and the bundles unchanged to the base option.
 */
package unnamed;

import android.os.Bundle;

public final class PasswordCredentialOption2 extends CredentialRequestOption {

    public final String username;
    public final String password;

    public PasswordCredentialOption2(
            String username,
            String password,
            boolean isSystemProviderRequired,
            BridgeMessageHandler origin,
            String callingAppInfo,
            boolean isAutoSelectAllowed,
            Bundle requestData,
            Bundle candidateQueryData) {
        super(
            "android.credentials.TYPE_PASSWORD_CREDENTIAL",
            requestData,
            candidateQueryData,
            isSystemProviderRequired,
            origin,
            callingAppInfo,
            isAutoSelectAllowed
        );
        this.username = username;
        this.password = password;

        // An empty password is rejected after the fields are assigned, so construction fails with
        // an illegal-argument error. The username is not checked.
        if (password.length() <= 0) {
            ThrowHelpers2.throwIllegalArgument("password should not be empty");
            throw null;
        }
    }
}
