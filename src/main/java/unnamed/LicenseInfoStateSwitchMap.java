/*
 * Builds a table with one slot per LicenseInfoState constant and fills slots 3, 1, 0 and 2 with
 * case numbers 1 to 4. Each assignment has its own NoSuchFieldError guard, so a failed constant
 * lookup leaves only that slot at zero.
 */
package unnamed;

import com.evvitia.roboform.LicenseInfoState;

public abstract class LicenseInfoStateSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$LicenseInfoState;

    static {
        int[] is = new int[LicenseInfoState.values().length];
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            is[0] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LicenseInfoState state = LicenseInfoState.LICENSE_ENFORCE;
            is[2] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$LicenseInfoState = is;
    }
}
