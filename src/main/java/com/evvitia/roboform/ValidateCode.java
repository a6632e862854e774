/*
 * Lists validation outcomes with integer codes read through getIntVal. getEntries returns a list
 * built once from values() when the class loads.
 */
package com.evvitia.roboform;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum ValidateCode {
    OK(0),
    OTP_MAIL(1),
    OTP_SMS(2),
    OTP_GOOGLE_AUTH(3),
    ENTERPRISE_ADMIN_LIC_EXPIRED(4),
    ENTERPRISE_LIC_EXPIRED(5),
    CONSUMER_LIC_EXPIRED(6),
    CHANGE_PASSWORD(7),
    SKIP_SWITCH_SSO(8),
    /**
     * Its code -1 differs from its ordinal of 9, so conversions to and from integers must use
     * getIntVal rather than ordinal().
     */
    UNKNOWN_ERROR(-1),
    //Please add others here

    ;

    private static final EnumEntries<ValidateCode> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int intVal;

    ValidateCode(int val) {
        intVal = val;
    }

    public static EnumEntries<ValidateCode> getEntries() {
        return $ENTRIES;
    }

    public final int getIntVal() {
        return intVal;
    }
}
