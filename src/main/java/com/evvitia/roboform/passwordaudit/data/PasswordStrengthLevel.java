/*
 * Strength rating of a single password, with its shield icon, colour and label resources.
 * Companion.strengthLevelOf turns a numeric rating into a level, and fromTextRes turns a label
 * resource back into its level, so a level can be recovered from the text shown.
 */
package com.evvitia.roboform.passwordaudit.data;

import com.evvitia.roboform.R;

public enum PasswordStrengthLevel {
    WEAK(R.drawable.ic_cross_shield_red, R.color.password_audit_red, R.string.cm_PassAud_PwdStrengthWeak),
    MEDIUM(R.drawable.ic_cross_shield_orange, R.color.password_audit_orange, R.string.cm_PassAud_PwdStrengthMedium),
    GOOD(R.drawable.ic_check_shield_lime_green, R.color.password_audit_lime_green, R.string.cm_PassAud_PwdStrengthGood),
    STRONG(R.drawable.ic_check_shield_green, R.color.password_audit_green, R.string.cm_PassAud_PwdStrengthStrong),
    /** No password typed yet: nothing to rate, so no icon, colour or label. */
    EMPTY(0, 0, 0);
    /**
     * Shared instance, so callers write PasswordStrengthLevel.Companion.strengthLevelOf(n).
     */
    public static final Companion Companion = new Companion();
    final int iconRes;
    final int colorRes;
    final int textRes;

    PasswordStrengthLevel(int iconRes, int colorRes, int textRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.textRes = textRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }

    /**
     * Level for the native strength rating: 0 and 1 give WEAK, 2 MEDIUM, 3 GOOD, 4 STRONG, any
     * other value WEAK.
     */
    public static final class Companion {
        /**
         * EMPTY is never returned here.
         */
        public PasswordStrengthLevel strengthLevelOf(int level) {
            switch (level) {
                case 2:
                    return MEDIUM;
                case 3:
                    return GOOD;
                case 4:
                    return STRONG;
                default:
                    return WEAK;
            }
        }
    }

    /**
     * Inverse of getTextRes for the four rated levels. EMPTY's 0 and any other id throw
     * IllegalStateException, so EMPTY cannot be recovered this way. The case labels require the
     * R.string ids to be compile-time constants.
     */
    public static PasswordStrengthLevel fromTextRes(int textRes) {
        switch (textRes) {
            case R.string.cm_PassAud_PwdStrengthWeak:
                return WEAK;
            case R.string.cm_PassAud_PwdStrengthMedium:
                return MEDIUM;
            case R.string.cm_PassAud_PwdStrengthGood:
                return GOOD;
            case R.string.cm_PassAud_PwdStrengthStrong:
                return STRONG;
            default:
                throw new IllegalStateException();
        }
    }
}
