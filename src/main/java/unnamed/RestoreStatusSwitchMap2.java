/*
 * Maps each RestoreFileDataStatus ordinal to a case number (RESTORED 1, MODIFIED 2, DELETED 3) and
 * leaves every other constant at 0.
 */
package unnamed;

import com.evvitia.roboform.restorebackup.restore.RestoreFileDataStatus;

public abstract class RestoreStatusSwitchMap2 {

    public static final int[] $SwitchMap$com$evvitia$roboform$restorebackup$restore$RestoreFileDataStatus;

    static {
        int[] map = new int[RestoreFileDataStatus.values().length];
        try {
            map[RestoreFileDataStatus.RESTORED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[RestoreFileDataStatus.MODIFIED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[RestoreFileDataStatus.DELETED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$restorebackup$restore$RestoreFileDataStatus = map;
    }
}
