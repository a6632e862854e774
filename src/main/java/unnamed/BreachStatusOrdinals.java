/*
 * Builds, once when the class loads, a lookup table from each UserDataBreachType ordinal to a
 * small case number: Password gets 1, AccountPassword gets 2, and every other type stays 0.
 */
package unnamed;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType;

public abstract class BreachStatusOrdinals {
    public static final int[] $SwitchMap$com$evvitia$roboform$jscore$models$dataBreach$UserDataBreachType;

    static {
        int[] breachTypes = new int[UserDataBreachType.values().length];
        try {
            // Each store sits in its own try, so a constant that the runtime enum lacks raises
            // NoSuchFieldError and leaves that slot at 0 instead of failing class initialization.
            breachTypes[UserDataBreachType.Password.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            breachTypes[UserDataBreachType.AccountPassword.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$jscore$models$dataBreach$UserDataBreachType = breachTypes;
        // The status mapping is built but not kept.
        int[] statuses = new int[Status.values().length];
        try {
            statuses[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statuses[2] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
