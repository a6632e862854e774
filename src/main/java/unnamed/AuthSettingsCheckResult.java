/*
 * Immutable result pairing an AuthConfig with an error message string, with field-by-field
 * equality, hashing and a readable string form.
 */
package unnamed;

import com.evvitia.roboform.AuthConfig;

public final class AuthSettingsCheckResult {
    public final AuthConfig settings;
    public final String errorMessage;

    public AuthSettingsCheckResult(AuthConfig settings, String errorMessage) {
        super();

        this.settings = settings;
        this.errorMessage = errorMessage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof AuthSettingsCheckResult)) {
            return false;
        }

        AuthSettingsCheckResult result = (AuthSettingsCheckResult) other;

        // Both fields use a null-safe comparison, so two results whose settings are both null
        // still count as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.settings, result.settings)) {
            return false;
        }

        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, result.errorMessage)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        AuthConfig s = this.settings;

        // Folds as settingsHash * 31 + messageHash, with null settings contributing 0.
        // errorMessage is dereferenced directly, so it must be non-null for hashing.
        return (((s == null ? 0 : s.hashCode()) * 31)) + this.errorMessage.hashCode();
    }

    public String toString() {
        return "AuthSettingsCheckResult(" +
                "settings=" + this.settings + ", " +
                "errorMessage=" + this.errorMessage + ")";
    }
}
