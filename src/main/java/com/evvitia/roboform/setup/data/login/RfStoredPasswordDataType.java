/*
 * Lists six ways a stored password can be encrypted, each tied to an integer code from 0 to 5.
 * RfStoredPasswordDataTypeAdapter writes that code to JSON and reads it back, and
 * Companion.fromCode maps a code back to its constant.
 */
package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum RfStoredPasswordDataType {
    EncryptedOnAccountId(0),
    EncryptedOnServerProvidedClientKey(1),
    EncryptedOnWebAuthnCredId(2),
    EncryptedOnWebAuthnExtPRFKey(3),
    EncryptedOnWebAuthnExtHMACKey(4),
    EncryptedOnWebAuthnExtLargeBlob(5);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);
    /**
     * The number written to JSON; each constant has its own, so fromCode finds at most one match.
     */
    private final int code;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans entries in declaration order for a matching code: fromCode(3) gives
         * EncryptedOnWebAuthnExtPRFKey, while a null or unknown code such as 9 gives null.
         */
        public final RfStoredPasswordDataType fromCode(Integer num) {
            Iterator iterator = RfStoredPasswordDataType.getEntries().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (num != null && ((RfStoredPasswordDataType) next).getCode() == num.intValue()) {
                        return (RfStoredPasswordDataType) next;
                    }
                } else {
                    return null;
                }
            }
        }

        private Companion() {
        }
    }

    RfStoredPasswordDataType(int code) {
        this.code = code;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final int getCode() {
        return this.code;
    }
}
