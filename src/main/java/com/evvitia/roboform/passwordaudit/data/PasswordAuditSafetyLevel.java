/*
 * Five overall safety ratings for the audit. Each carries string resources for its title and text
 * plus a colour resource, so a screen can render a level straight from the constant.
 */
package com.evvitia.roboform.passwordaudit.data;

import com.evvitia.roboform.R;

public enum PasswordAuditSafetyLevel {

    /**
     * Resource names sit one step below the constant names: EXCELLENT uses the Good strings, and
     * GOOD uses the Medium ones.
     */
    EXCELLENT(R.string.cm_PassAud_GoodSafetyLevel_Tittle,
            R.string.cm_PassAud_GoodSafetyLevel_Text,
            R.color.color_password_audit_excelent),
    GOOD(R.string.cm_PassAud_MediumSafetyLevel_Tittle,
            R.string.cm_PassAud_MediumSafetyLevel_Text,
            R.color.color_password_audit_good),
    AVERAGE(R.string.cm_PassAud_AverageSafetyLevel_Tittle,
            R.string.cm_PassAud_AverageSafetyLevel_Text,
            R.color.color_password_audit_average),
    LOW(R.string.cm_PassAud_BadSafetyLevel_Tittle,
            R.string.cm_PassAud_BadSafetyLevel_Text,
            R.color.color_password_audit_low),
    /**
     * NA uses the generic n_a title and the primary light text colour rather than an audit colour.
     */
    NA(R.string.n_a,
            R.string.cm_PassAud_NA_Text,
            R.color.primary_text_color_light);

    private final int titleRes;
    private final int textRes;

    private final int colorRes;

    PasswordAuditSafetyLevel(int titleRes, int textRes, int colorRes) {
        this.titleRes = titleRes;
        this.textRes = textRes;
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
