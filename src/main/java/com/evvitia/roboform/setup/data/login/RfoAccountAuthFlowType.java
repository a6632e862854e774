/*
 * Lists eleven account authentication flows, each paired with a lowercase, sometimes hyphenated,
 * string value; fromValue turns such a string back into its constant.
 */
package com.evvitia.roboform.setup.data.login;

import androidx.annotation.Keep;

import java.util.Iterator;

import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public enum RfoAccountAuthFlowType {
    Auto("auto"),
    Setup("setup"),
    SignUp("signup"),
    SignIn("signin"),
    Unlock("unlock"),
    SignUpBusiness("signup-business"),
    Auth("auth"),
    AddDevice("add-device"),
    VerifyEmail("verify-email"),
    VerifySMS("verify-sms"),
    VerifyHuman("verify-human");

    /**
     * Built from values() during class initialization, before Companion, so fromValue called
     * through either entry point sees all eleven constants.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion(null);

    /** The flow whose value is str (Companion.fromValue), callable on the enum itself. */
    public static RfoAccountAuthFlowType fromValue(String str) {
        return Companion.fromValue(str);
    }
    /**
     * The string form, distinct per constant and different from the constant's name, as with
     * SignUpBusiness and signup-business.
     */
    private final String value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Compares str with each value rather than with name(), exactly and case-sensitively:
         * add-device gives AddDevice, while AddDevice or null gives null.
         */
        public final RfoAccountAuthFlowType fromValue(String str) {
            Iterator iterator = RfoAccountAuthFlowType.getEntries().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((RfoAccountAuthFlowType) next).getValue(), str)) {
                        return (RfoAccountAuthFlowType) next;
                    }
                } else {
                    return null;
                }
            }
        }

        private Companion() {
        }
    }

    RfoAccountAuthFlowType(String str) {
        this.value = str;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
