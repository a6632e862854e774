package com.evvitia.roboform.passwordaudit;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;

public class RFlibPAWrapper {

    /**
     * Maps the native strength level to the enum constant with the same ordinal, WEAK if none matches.
     */
    public static PasswordStrengthLevel getPasswordStrengthLevel(String password) {
        int level = RFlibPassAudit.GetPasswordStrengthLevel(password);
        for (PasswordStrengthLevel l : PasswordStrengthLevel.values()) {
            // Matching is by declaration position, so reordering or inserting constants in
            // PasswordStrengthLevel changes the result for a given native value.
            // EMPTY (no password) is no native rating.
            if (l != PasswordStrengthLevel.EMPTY && l.ordinal() == level)
                return l;
        }
        return PasswordStrengthLevel.WEAK;
    }

    public static boolean isPasswordAuditContextReady() {
        return RFlibPassAudit.IsPasswordAuditContextReady();
    }

    /**
     * Uses the same ordinal match as above. A native value with no constant at that position, such
     * as -1, yields LOW.
     */
    public static PasswordAuditSafetyLevel getAverageSafetyLevel() {
        int level = RFlibPassAudit.GetAverageSafetyLevel();
        for (PasswordAuditSafetyLevel s : PasswordAuditSafetyLevel.values()) {
            if (s.ordinal() == level)
                return s;
        }
        return PasswordAuditSafetyLevel.LOW;
    }
}
