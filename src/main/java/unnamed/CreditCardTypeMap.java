/*
 * Builds a table from CreditCardType ordinal to a switch index from 1 to 3 for three card types;
 * every other ordinal stays 0. Each store is guarded by NoSuchFieldError, so a missing enum
 * constant leaves its slot at 0 instead of failing class setup.
 */
package unnamed;

import com.evvitia.lib_util.data.CreditCardType;

public abstract class CreditCardTypeMap {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$CreditCardType;

    static {
        int[] map = new int[CreditCardType.values().length];
        try {
            map[CreditCardType.AMERICAN_EXPRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreditCardType.CARTE_BANCAIRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CreditCardType.CARTE_BLANCHE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$CreditCardType = map;
    }
}
