/*
 * Builds lookup tables that turn a CreditCardType or GroupType constant into a case number for a
 * switch, by indexing an int array with the constant's ordinal. Numbers start at 1, so 0, the
 * array default, marks a constant with no case and falls to a switch's default branch. Each entry
 * is set in its own try, so a constant absent at run time raises NoSuchFieldError and leaves only
 * its own slot at 0 while the rest still fill in.
 */
package unnamed;

import com.evvitia.lib_util.data.CreditCardType;
import com.evvitia.lib_util.data.GroupType;

public abstract class CreditCardGroupSwitchMaps {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$CreditCardType;
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$GroupType;

    static {
        // Sized from values() at run time, so every ordinal of the loaded enum fits even if
        // constants were added or reordered; a constant not listed below stays 0.
        int[] creditCardTypes = new int[CreditCardType.values().length];
        try {
            // Example: if VISA had ordinal 4, slot 4 would hold 1, and a switch on VISA would take
            // case 1.
            creditCardTypes[CreditCardType.VISA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.MASTER_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.AMERICAN_EXPRESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.DINERS_CLUB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.DISCOVER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.JCB.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.DELTA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.MAESTRO.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.UATP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.CARTE_BANCAIRE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.CARTE_BLANCHE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.CARTE_BLEUE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.UNION_PAY.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.MIR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            creditCardTypes[CreditCardType.OTHER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        // Assigned only after all credit card slots are filled, so the table is complete once the
        // class is initialized.
        $SwitchMap$com$evvitia$lib_util$data$CreditCardType = creditCardTypes;
        // Same scheme for GroupType, numbered 1 to 10 in the order listed.
        int[] groupTypes = new int[GroupType.values().length];
        try {
            groupTypes[GroupType.PERSON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.BUSINESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.PASSPORT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.LOCATION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.CREDIT_CARD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.BANK_ACCOUNT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.CAR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.DEFAULT_PASSWORD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.CUSTOM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            groupTypes[GroupType.UNKNOWN.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evvitia$lib_util$data$GroupType = groupTypes;
    }
}
