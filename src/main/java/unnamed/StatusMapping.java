/*
 * Builds a switch lookup indexed by Status slot: index 1 gets case 1, index 2 gets case 2, index 0
 * gets case 3, and any further slots get 0.
 */
package unnamed;

import com.evvitia.lib_util.model.Status;

public abstract class StatusMapping {

    public static final int[] $SwitchMap$com$evvitia$lib_util$model$Status;

    static {
        // The fixed indices need at least three Status constants. Each try reads Status.SUCCESS,
        // so if SUCCESS is missing that store is skipped.
        int[] map = new int[Status.values().length];
        try {
            Status status = Status.SUCCESS;
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            map[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            map[0] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$model$Status = map;
    }
}
