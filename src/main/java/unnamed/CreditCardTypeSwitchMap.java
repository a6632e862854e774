/*
 * Translates CreditCardType constants into small case numbers for switch statements, indexed by
 * ordinal, so each listed constant gets its own positive number.
 */
package unnamed;

import com.evvitia.lib_util.data.CreditCardType;

public abstract class CreditCardTypeSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$CreditCardType;

    static {
        // Constants not listed below keep 0; each NoSuchFieldError catch lets a missing constant
        // be skipped without failing the whole table.
        int[] iArr = new int[CreditCardType.values().length];
        try {
            iArr[CreditCardType.AMERICAN_EXPRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.DINERS_CLUB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[CreditCardType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$CreditCardType = iArr;
    }
}
