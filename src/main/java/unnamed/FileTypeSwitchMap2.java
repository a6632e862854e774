package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        // Cases are 1 to 7 (ReplaceFileDialog's type labels). Unlisted constants stay 0, and a
        // constant missing at run time is skipped through NoSuchFieldError.
        int[] ordinals = new int[FileType.values().length];
        try {
            ordinals[FileType.FOLDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.UPFOLDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.PASSCARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.BOOKMARK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.SAFENOTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.IDENTITY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.CONTACT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$FileType = ordinals;
    }
}
