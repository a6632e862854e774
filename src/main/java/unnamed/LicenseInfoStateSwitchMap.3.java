/*
 * Builds a lookup table with one slot per LicenseInfoState constant, setting slots 3, 1, 0 and 2
 * to 1 through 4; any slot not set stays 0.
 */
package unnamed;

import com.evvitia.roboform.LicenseInfoState;

public abstract class LicenseInfoStateSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$LicenseInfoState;

    static {
        // Each write sits in its own try, so a NoSuchFieldError on one enum access leaves only
        // that slot at 0.
        int[] mapping = new int[LicenseInfoState.values().length];
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            mapping[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            mapping[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evvitia$roboform$LicenseInfoState = mapping;
    }
}
