/*
 * Card brands, each carrying a display value; OTHER has an empty value and is the fallback.
 * fromValue hands text to CardTypeParser, while fromNumber compares the lower-cased brand title
 * from the card scanner against each value.
 */
package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;
import unnamed.CardTypeParser;

@Keep
public enum CreditCardType {
    VISA("Visa"),
    MASTER_CARD("Master Card"),
    AMERICAN_EXPRESS("American Express"),
    DINERS_CLUB("Diners Club"),
    DISCOVER("Discover"),
    JCB("JCB"),
    DELTA("Delta"),
    MAESTRO("Maestro"),
    UATP("UATP"),
    CARTE_BANCAIRE("Carte Bancaire"),
    CARTE_BLANCHE("Carte Blanche"),
    CARTE_BLEUE("Carte Bleue"),
    UNION_PAY("UnionPay"),
    MIR("MIR"),
    OTHER("");

    public static final CardTypeParser Companion = new CardTypeParser();
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String value;

    CreditCardType(String str) {
        this.value = str;
    }

    @SerializedName("fromValue")
    public static final CreditCardType fromValue(String str) {
        return CardTypeParser.parse(str);
    }

    /**
     * The type of a card number, from the brand the card scanner's number check finds (a
     * MasterCard is "Master Card"); OTHER when none of the types matches.
     */
    public static CreditCardType fromNumber(String number) {
        String detected = com.evvitia.roboform.util.CardType.fromCardNumber(number).getTitle()
                .toLowerCase(java.util.Locale.ROOT);
        // Checked first because "master card", with its space, would never be found inside a title
        // spelled "mastercard".
        if (detected.contains("mastercard")) {
            return MASTER_CARD;
        }
        CreditCardType matched = OTHER;
        // All constants are tried in declaration order and the last one whose value occurs in the
        // title wins. OTHER is skipped because an empty value is contained in every string.
        for (CreditCardType type : values()) {
            if (!type.value.isEmpty() && detected.contains(type.value.toLowerCase(java.util.Locale.ROOT))) {
                matched = type;
            }
        }
        return matched;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
