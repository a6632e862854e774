/*
 * Names six kinds of authentication key material, each with a short string key returned by getKey;
 * no method of this enum maps a key back to its constant.
 */
package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

@Keep
public enum RfoAccountAuthKeyInfoType {
    ClientKeyForUnlockWithoutUserVerification("ck-silent"),
    ClientKeyForUnlock("ck-unlock"),
    WebAuthnCredId("wa-cred-id"),
    WebAuthnLargeBlob("wa-large-blob"),
    WebAuthnPRF("wa-prf"),
    WebAuthnHMAC("wa-hmac");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Distinct per constant; for example, WebAuthnPRF has wa-prf.
     */
    private final String key;

    RfoAccountAuthKeyInfoType(String str) {
        this.key = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getKey() {
        return this.key;
    }
}
