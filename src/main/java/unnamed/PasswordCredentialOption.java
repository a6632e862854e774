/*
 * Builds a CredentialOption2 for password credentials, defaulting requestData to an empty Bundle
 * and the type to the platform password type.
 */
package unnamed;

import android.os.Bundle;

public final class PasswordCredentialOption extends CredentialOption2 {
    public PasswordCredentialOption() {
        this(new Bundle());
    }

    public PasswordCredentialOption(Bundle requestData) {
        super(requestData, "android.credentials.TYPE_PASSWORD_CREDENTIAL");
    }

    public PasswordCredentialOption(Bundle requestData, String type) {
        super(requestData, type);
    }
}
