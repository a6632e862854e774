/*
 * Maps each FileType constant's ordinal to a fixed case number from 1 to 7, for use by switch
 * statements over that enum. Each assignment sits in its own try, so a constant missing at runtime
 * leaves its slot at 0 instead of failing class initialization.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeOrdinals {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        // Sized to the enum's constant count at runtime; constants that are not listed keep 0,
        // which matches no case.
        int[] ordinals = new int[FileType.values().length];
        try {
            ordinals[FileType.PASSCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.BOOKMARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.SAFENOTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.IDENTITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.CONTACT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.SEARCHCARD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.FOLDER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evvitia$lib_util$data$FileType = ordinals;
    }
}
