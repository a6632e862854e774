/*
 * Login methods for an account, each carrying the short string code returned by getIntVal ("mp" or
 * "sso"); getEntries lists both in declaration order.
 */
package com.evvitia.roboform;

import kotlin.enums.EnumEntries;

import androidx.annotation.Keep;


@Keep
public enum LoginMethod {
    ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD("mp"),
    ACCOUNT_LOGIN_METHOD_SSO("sso");

    private final String intVal;

    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private LoginMethod(String str) {
        this.intVal = str;
    }

    public final String getIntVal() {
        return this.intVal;
    }
}
