/*
 * Maps a password to a strength level. The empty string yields EMPTY without calling
 * RFlibPassAudit; any other password is scored by RFlibPassAudit and converted with
 * strengthLevelOf. A null password throws NullPointerException from equals.
 */
package unnamed;

import com.evvitia.roboform.passwordaudit.RFlibPassAudit;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;

public abstract class PasswordStrengthEvaluator {
    public static final Object lock = new Object();

    public static final PasswordStrengthLevel getPasswordStrength(String password) {
        return password.equals("") ?
                PasswordStrengthLevel.EMPTY :
                PasswordStrengthLevel.Companion.strengthLevelOf(RFlibPassAudit.GetPasswordStrengthLevel(password));
    }

}
