package com.evvitia.lib_util.data;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import com.google.gson.annotations.SerializedName;
import unnamed.CardTypeParser;

@Keep
public enum CreditCardType {
    /**
     * Each constant carries a display string. OTHER uses the empty string.
     */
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
     * The type a card number belongs to, by its leading digits (spaces and dashes are ignored).
     * An empty or unknown number gives OTHER.
     */
    public static CreditCardType fromNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return OTHER;
        }
        int two = digits.length() >= 2 ? Integer.parseInt(digits.substring(0, 2)) : -1;
        int four = digits.length() >= 4 ? Integer.parseInt(digits.substring(0, 4)) : -1;
        int six = digits.length() >= 6 ? Integer.parseInt(digits.substring(0, 6)) : -1;
        if (two == 34 || two == 37) {
            return AMERICAN_EXPRESS;
        }
        if (four >= 2200 && four <= 2204) {
            return MIR;
        }
        if ((two >= 51 && two <= 55) || (six >= 222100 && six <= 272099)) {
            return MASTER_CARD;
        }
        if (two == 36 || two == 38 || two == 39 || (four >= 3000 && four <= 3059) || four == 3095) {
            return DINERS_CLUB;
        }
        if (four >= 3528 && four <= 3589) {
            return JCB;
        }
        if (four == 6011 || two == 65 || (six >= 644000 && six <= 649999)) {
            return DISCOVER;
        }
        if (two == 62) {
            return UNION_PAY;
        }
        if (two == 50 || (two >= 56 && two <= 69)) {
            return MAESTRO;
        }
        if (digits.charAt(0) == '1') {
            return UATP;
        }
        if (digits.charAt(0) == '4') {
            return VISA;
        }
        return OTHER;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
