/*
 * Builds, once when the class loads, a table from each FileType ordinal to a switch case number
 * from 1 to 5 for the five listed types. Any other constant stays 0, which falls to a switch's
 * default branch.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMap10 {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] is = new int[FileType.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves only its own
        // slot at 0.
        try {
            is[FileType.PASSCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.SAFENOTE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.BOOKMARK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.IDENTITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.CONTACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$FileType = is;
    }
}
