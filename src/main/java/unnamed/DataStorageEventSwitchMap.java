package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.checkuptodate.DataStorageEvent;

public abstract class DataStorageEventSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$roboform$filesystem$checkuptodate$DataStorageEvent$EventType;
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    // Ordinal lookup tables for switch statements over enum values.
    static {
        int[] eventTypeMap = new int[DataStorageEvent.EventType.values().length];
        try {
            eventTypeMap[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DataStorageEvent.EventType type = DataStorageEvent.EventType.FullUpdate;
            eventTypeMap[6] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DataStorageEvent.EventType type = DataStorageEvent.EventType.FullUpdate;
            eventTypeMap[7] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DataStorageEvent.EventType type = DataStorageEvent.EventType.FullUpdate;
            eventTypeMap[8] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DataStorageEvent.EventType type = DataStorageEvent.EventType.FullUpdate;
            eventTypeMap[12] = 5;
        } catch (NoSuchFieldError e) {}
        int[] fileTypeMap = new int[FileType.values().length];
        try {
            fileTypeMap[FileType.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$filesystem$checkuptodate$DataStorageEvent$EventType = eventTypeMap;
        $SwitchMap$com$evvitia$lib_util$data$FileType = fileTypeMap;
    }
}
