package unnamed;

import com.evvitia.lib_util.data.CreditCardType;

/**
 * CreditCardType's companion: the type whose display value matches, else OTHER.
 */
public final class CardTypeParser {

    public static CreditCardType parse(String value) {
        for (CreditCardType type : CreditCardType.values()) {
            if (type.getValue().equals(value)) {
                return type;
            }
        }
        return CreditCardType.OTHER;
    }
}
