/*
 * Builds a lookup from CreditCardType ordinals to switch case numbers: AMERICAN_EXPRESS maps to 1,
 * DINERS_CLUB to 2, OTHER to 3, and every other constant to 0.
 */
package unnamed;

import com.evvitia.lib_util.data.CreditCardType;

public abstract class CreditCardTypeMapping {

    public static final int[] $SwitchMap$com$evvitia$lib_util$data$CreditCardType;

    static {
        int[] map = new int[CreditCardType.values().length];
        // Catching NoSuchFieldError lets the class still load if a constant is absent from the
        // enum at run time; that entry then stays 0.
        try {
            map[CreditCardType.AMERICAN_EXPRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreditCardType.DINERS_CLUB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreditCardType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$CreditCardType = map;
    }
}
