/*
 * Fills, once when the class loads, an int array sized to the DuplicatesTabState constant count.
 * It puts case number 1 in slot 0 and 2 in slot 1, so code that switches over that enum can look
 * up a case by index.
 */
package com.evvitia.roboform.tools.securecenter.ui.duplicates;

// Switch lookup table for SecurityCenterDuplicateViewModel.DuplicatesTabState.
public abstract class DuplicatesTabStateMapping {

    public static final int[] $SwitchMap$com$evvitia$roboform$tools$securecenter$ui$duplicates$SecurityCenterDuplicateViewModel$DuplicatesTabState;

    static {
        int[] mapping = new int[SecurityCenterDuplicateViewModel.DuplicatesTabState.values().length];
        // Each store sits in its own try, so a NoSuchFieldError leaves only that slot at 0 and the
        // other store still runs.
        try {
            SecurityCenterDuplicateViewModel.DuplicatesTabState state = SecurityCenterDuplicateViewModel.DuplicatesTabState.VIEW;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SecurityCenterDuplicateViewModel.DuplicatesTabState state = SecurityCenterDuplicateViewModel.DuplicatesTabState.VIEW;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$tools$securecenter$ui$duplicates$SecurityCenterDuplicateViewModel$DuplicatesTabState = mapping;
    }

}
