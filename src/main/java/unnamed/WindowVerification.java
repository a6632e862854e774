/*
 * Holds the VerificationMode used by default, set to QUIET.
 */
package unnamed;

import androidx.window.core.VerificationMode;

public abstract class WindowVerification {
   public static final VerificationMode DEFAULT_VERIFICATION_MODE = VerificationMode.QUIET;
}
