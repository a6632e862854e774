/*
 * Builds a table from each HarmfulFileCheck.CheckState ordinal to a case number from 1 to 7 for
 * switches over check states.
 */
package unnamed;

import com.evvitia.roboform.web.HarmfulFileCheck;

public abstract class CheckStateSwitchMap2 {
    public static final int[] $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState;

    static {
        // The array is sized from the run-time constant count, so any ordinal not assigned below
        // stays 0.
        int[] is = new int[HarmfulFileCheck.CheckState.values().length];
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError, only that slot is skipped and the others still fill in.
        try {
            is[HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.BLOCK_MALWARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.BLOCK_PHISHING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.BLOCK_BY_POLICY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.SAFE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.WARNING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[HarmfulFileCheck.CheckState.DANGER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState = is;
    }
}
