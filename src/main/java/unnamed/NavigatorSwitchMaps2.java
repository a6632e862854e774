/*
 * Builds, once at class load, the lookup table that a switch over NavigatorPageSortType uses. A
 * constant's ordinal indexes the table to give its case label, 1 to 3, and constants the switch
 * does not list map to 0.
 */
package unnamed;

import com.evvitia.roboform.filenavigator.NavigatorPageSortType;
import com.evvitia.roboform.filenavigator.NavigatorPageViewType;

public abstract class NavigatorSwitchMaps2 {

    public static final int[] $SwitchMap$com$evvitia$roboform$filenavigator$NavigatorPageSortType;

    static {
        int[] sortTypeMap = new int[NavigatorPageSortType.values().length];
        // Each entry is guarded separately. A constant missing from the enum at run time raises
        // NoSuchFieldError, which is swallowed, leaving that slot 0 instead of failing class
        // initialization.
        try {
            sortTypeMap[NavigatorPageSortType.POPULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortTypeMap[NavigatorPageSortType.RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortTypeMap[NavigatorPageSortType.ALPHABETIC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$filenavigator$NavigatorPageSortType = sortTypeMap;
        int[] viewTypeMap = new int[NavigatorPageViewType.values().length];
        try {
            viewTypeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NavigatorPageViewType type = NavigatorPageViewType.GRID;
            viewTypeMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NavigatorPageViewType type = NavigatorPageViewType.GRID;
            viewTypeMap[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NavigatorPageViewType type = NavigatorPageViewType.GRID;
            viewTypeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
