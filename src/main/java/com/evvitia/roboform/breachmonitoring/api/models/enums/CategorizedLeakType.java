/*
 * Leak categories from breach data, each named constant tied to a text label equal to its Gson
 * SerializedName. Companion.fromString turns a label back into a constant by comparing it with
 * each constant's current getValue in declaration order. The first match wins, and the static
 * fromString forwards to the same method. Because the labels are held in a mutable field, a label
 * changed through setValue also changes what fromString matches from then on.
 */
package com.evvitia.roboform.breachmonitoring.api.models.enums;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Each named constant carries its category label. OtherNonCriticalLeak stands for whatever label
 * did not match, and keeps its empty label.
 */
public enum CategorizedLeakType {
    @SerializedName("Social security numbers")
    SocialSecurityNumbers("Social security numbers"),
    @SerializedName("Credit card CVV")
    CreditCardCVV("Credit card CVV"),
    @SerializedName("Credit cards")
    CreditCards("Credit cards"),
    @SerializedName("Bank account numbers")
    BankAccountNumbers("Bank account numbers"),
    @SerializedName("Auth tokens")
    AuthTokens("Auth tokens"),
    @SerializedName("Historical passwords")
    HistoricalPasswords("Historical passwords"),
    @SerializedName("Password hints")
    PasswordHints("Password hints"),
    @SerializedName("Passwords")
    Passwords("Passwords"),
    @SerializedName("PINs")
    PINs("PINs"),
    @SerializedName("Security questions and answers")
    SecurityQuestionsAndAnswers("Security questions and answers"),
    /**
     * Has no SerializedName, so Gson maps it only from its constant name, never from a label.
     */
    OtherNonCriticalLeak("");

    public static final Companion Companion = new Companion(null);
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private String value;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Matching is exact and case-sensitive: "PINs" gives PINs, while "pins" or "PIN" gives
         * OtherNonCriticalLeak. A null value throws NullPointerException at the first check, since
         * equals is called on the argument.
         */
        public final CategorizedLeakType fromString(String value) {
            CategorizedLeakType socialSecurityNumbers = SocialSecurityNumbers;
            if (value.equals(socialSecurityNumbers.getValue())) {
                return socialSecurityNumbers;
            }
            CategorizedLeakType creditCardCvv = CreditCardCVV;
            if (value.equals(creditCardCvv.getValue())) {
                return creditCardCvv;
            }
            CategorizedLeakType creditCards = CreditCards;
            if (value.equals(creditCards.getValue())) {
                return creditCards;
            }
            CategorizedLeakType bankAccountNumbers = BankAccountNumbers;
            if (value.equals(bankAccountNumbers.getValue())) {
                return bankAccountNumbers;
            }
            CategorizedLeakType authTokens = AuthTokens;
            if (value.equals(authTokens.getValue())) {
                return authTokens;
            }
            CategorizedLeakType historicalPasswords = HistoricalPasswords;
            if (value.equals(historicalPasswords.getValue())) {
                return historicalPasswords;
            }
            CategorizedLeakType passwordHints = PasswordHints;
            if (value.equals(passwordHints.getValue())) {
                return passwordHints;
            }
            CategorizedLeakType passwords = Passwords;
            if (value.equals(passwords.getValue())) {
                return passwords;
            }
            CategorizedLeakType pins = PINs;
            if (value.equals(pins.getValue())) {
                return pins;
            }
            CategorizedLeakType securityQuestionsAndAnswers = SecurityQuestionsAndAnswers;
            if (value.equals(securityQuestionsAndAnswers.getValue())) {
                return securityQuestionsAndAnswers;
            }
            // No other constant matched. This single constant is shared by every caller, so its
            // value is left as it is rather than set to the input.
            CategorizedLeakType otherNonCriticalLeak = OtherNonCriticalLeak;
            return otherNonCriticalLeak;
        }
    }

    CategorizedLeakType(String value) {
        this.value = value;
    }

    /**
     * Static shortcut so Java callers need not go through Companion; it returns the same constant
     * as Companion.fromString.
     */
    public static CategorizedLeakType fromString(String value) {
        return Companion.fromString(value);
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Changes the label on the single shared constant, so getValue and fromString see the new
     * label everywhere afterwards.
     */
    public final void setValue(String value) {
        this.value = value;
    }
}
