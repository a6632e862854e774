/*
 * Static table filled once when the class loads. A switch over CheckState looks up the constant's
 * ordinal here and branches on the number stored for it.
 */
package unnamed;

import com.evvitia.roboform.web.HarmfulFileCheck;

public abstract class HarmfulFileCheckStateMap {

    // Maps CheckState ordinals to the case labels of switch statements over CheckState
    public static final int[] $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState;

    static {
        // The array has one slot per CheckState, so any constant not listed below keeps 0, which
        // matches no case. Each store is guarded, so a constant missing from the enum at run time
        // is skipped and class loading does not fail.
        int[] mapping = new int[HarmfulFileCheck.CheckState.values().length];
        try {
            mapping[HarmfulFileCheck.CheckState.DANGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HarmfulFileCheck.CheckState.BLOCK_BY_POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HarmfulFileCheck.CheckState.BLOCK_MALWARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HarmfulFileCheck.CheckState.BLOCK_PHISHING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$web$HarmfulFileCheck$CheckState = mapping;
    }
}
