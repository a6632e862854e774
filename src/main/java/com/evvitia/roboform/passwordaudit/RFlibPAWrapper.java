package com.evvitia.roboform.passwordaudit;

import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;

public class RFlibPAWrapper {

    public static boolean isPasswordAuditContextReady() {
        return RFlibPassAudit.IsPasswordAuditContextReady();
    }

    /**
     * Matches the native value to the constant with the same ordinal. A native value with no constant at that position, such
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
