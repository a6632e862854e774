/*
 * Adds one custom field to an identity through RFlib: a label, a category, a value and a secret
 * flag, with the identity id given to apply.
 */
package unnamed;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;

public final class CustomFieldSaver implements FieldSaverBase {
    public final String category;
    public final String label;
    public final String value;
    public final boolean secret;

    public CustomFieldSaver(String label, String category, String value, boolean secret) {
        // Label, category and value must be non-null, or requireNonNull throws
        // NullPointerException.
        java.util.Objects.requireNonNull(label); java.util.Objects.requireNonNull(category);
                java.util.Objects.requireNonNull(value);
        this.label = label;
        this.category = category;
        this.secret = secret;
        this.value = value;
    }

    @Override
    public final void apply(long identityId) {
        try {
            SibErrorInfo errorInfo = new SibErrorInfo();
            String value = this.value;
            String label = this.label;
            String category = this.category;
            boolean secret = this.secret;
            // A false result means the native call failed and filled errorInfo; its stack trace is
            // captured here so the thrown error points at this call.
            if (!RFlib.SaveIdentityAddCustomField(identityId, label, category, value, secret, errorInfo)) {
                errorInfo.captureStackTrace();
                throw errorInfo;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including the SibErrorInfo thrown above, is rethrown as it is without
            // wrapping, so callers see its original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
