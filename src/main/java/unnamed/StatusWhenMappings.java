/*
 * Lookup table from Status ordinal positions to case numbers, filled once at class initialization.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.lib_util.model.Status;

public abstract class StatusWhenMappings {
    public static final int[] $SwitchMap$com$evvitia$lib_util$model$Status;

    static {
        // Positions are fixed literals: 1 maps to 1, 2 to 2 and 0 to 3, and any other position
        // stays 0. Each store sits in its own NoSuchFieldError catch, so one failure leaves the
        // other entries in place.
        int[] statusMap = new int[Status.values().length];
        try {
            statusMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            statusMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Status status = Status.SUCCESS;
            statusMap[0] = 3;
        } catch (NoSuchFieldError e) {}
        int[] fileTypeMap = new int[FileType.values().length];
        try {
            fileTypeMap[FileType.UPFOLDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            fileTypeMap[FileType.FOLDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$model$Status = statusMap;
    }
}
