/*
 * Builds a lookup array that turns each HarmfulFileCheck.CheckState ordinal into a fixed case
 * number from 1 to 6, so code can switch on a state by int. The array is sized from the enum's
 * values at class load, and a constant missing at runtime simply leaves its slot at 0.
 */
package unnamed;

import com.evvitia.roboform.web.HarmfulFileCheck;

public abstract class CheckStateSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState;

    // Maps each check state to its switch case index; states missing at runtime are skipped.
    static {
        // Sized to the runtime constant count so every ordinal is a valid index; any slot left
        // unassigned reads 0, which matches none of the case numbers 1 to 6.
        int[] ordinals = new int[HarmfulFileCheck.CheckState.values().length];
        try {
            ordinals[HarmfulFileCheck.CheckState.BLOCK_BY_POLICY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HarmfulFileCheck.CheckState.BLOCK_MALWARE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HarmfulFileCheck.CheckState.BLOCK_PHISHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HarmfulFileCheck.CheckState.WARNING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[HarmfulFileCheck.CheckState.SAFE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot that can be filled has been filled.
        $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState = ordinals;
    }
}
