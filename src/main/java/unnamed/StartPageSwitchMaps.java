/*
 * Lookup tables for switch statements over three enums: file category, view style and sort order.
 * Each array is indexed by a constant's ordinal and holds a case number starting at 1. The tables
 * are filled once, when the class is first initialized.
 */
package unnamed;

import com.evvitia.roboform.jscore.models.StartPageFilesCategory;
import com.evvitia.roboform.jscore.models.StartPageFilesSortOrder;
import com.evvitia.roboform.jscore.models.StartPageFilesViewStyle;

public abstract class StartPageSwitchMaps {
    public static final int[] $SwitchMap$com$evvitia$roboform$jscore$models$StartPageFilesCategory;
    public static final int[] $SwitchMap$com$evvitia$roboform$jscore$models$StartPageFilesViewStyle;
    public static final int[] $SwitchMap$com$evvitia$roboform$jscore$models$StartPageFilesSortOrder;

    static {
        // Sized from the enum's current values, so every ordinal the enum has at run time is a
        // valid index.
        int[] categoryMap = new int[StartPageFilesCategory.values().length];
        try {
            // Pinned's slot holds 2, Logins' 3 and so on. A slot left at 0 matches no case, so a
            // switch on it falls through to its default.
            categoryMap[StartPageFilesCategory.All.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[StartPageFilesCategory.Pinned.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[StartPageFilesCategory.Logins.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[StartPageFilesCategory.Bookmarks.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[StartPageFilesCategory.Safenotes.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[StartPageFilesCategory.Identities.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[StartPageFilesCategory.Contacts.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$jscore$models$StartPageFilesCategory = categoryMap;
        // Grid, Compact and List map to cases 1, 2 and 3.
        int[] viewStyleMap = new int[StartPageFilesViewStyle.values().length];
        try {
            viewStyleMap[StartPageFilesViewStyle.Grid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            viewStyleMap[StartPageFilesViewStyle.Compact.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            viewStyleMap[StartPageFilesViewStyle.List.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$jscore$models$StartPageFilesViewStyle = viewStyleMap;
        // Popular, RecentlyUsed and Alphabetical map to cases 1, 2 and 3.
        int[] sortOrderMap = new int[StartPageFilesSortOrder.values().length];
        try {
            sortOrderMap[StartPageFilesSortOrder.Popular.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortOrderMap[StartPageFilesSortOrder.RecentlyUsed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sortOrderMap[StartPageFilesSortOrder.Alphabetical.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$roboform$jscore$models$StartPageFilesSortOrder = sortOrderMap;
    }
}
