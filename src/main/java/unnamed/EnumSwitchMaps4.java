/*
 * Holds two lookup tables that turn an enum constant's ordinal into a fixed case number. Card
 * types map to 1–15 and group types to 1–10, so switch statements can branch on stable numbers
 * instead of raw ordinals. Both tables are filled once, in the static initializer, and only read
 * after that. Code that switches on them must index by ordinal(); a slot that was never filled
 * holds 0, which matches no case and so reaches the default branch.
 */
package unnamed;

import com.evvitia.lib_util.data.CreditCardType;
import com.evvitia.lib_util.data.GroupType;

public abstract class EnumSwitchMaps4 {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$CreditCardType;
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$GroupType;

    static {
        // Sizing the array by values().length keeps every ordinal of the loaded enum in range.
        int[] iArr = new int[CreditCardType.values().length];
        // Each assignment has its own catch, so a constant missing from the loaded enum throws
        // NoSuchFieldError only for that slot. The slot stays 0 and the remaining entries are
        // still filled.
        try {
            iArr[CreditCardType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, MASTER_CARD's slot gets 2 whatever its ordinal is.
            iArr[CreditCardType.MASTER_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.AMERICAN_EXPRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.DINERS_CLUB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.DISCOVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.JCB.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.DELTA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.MAESTRO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.UATP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.CARTE_BANCAIRE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.CARTE_BLANCHE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.CARTE_BLEUE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.UNION_PAY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.MIR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.OTHER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Published only after every card-type slot has been tried.
        $SwitchMap$com$evvitia$lib_util$data$CreditCardType = iArr;
        // Group types get their own table, filled the same way with values 1 to 10.
        int[] iArr2 = new int[GroupType.values().length];
        try {
            iArr2[GroupType.PERSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.BUSINESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.PASSPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.CREDIT_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.BANK_ACCOUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.CAR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.DEFAULT_PASSWORD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.CUSTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[GroupType.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$GroupType = iArr2;
    }
}
