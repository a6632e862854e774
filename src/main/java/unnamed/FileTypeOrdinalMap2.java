/*
 * Maps FileType ordinals to small switch case numbers: BOOKMARK 1, SEARCHCARD 2, PASSCARD 3. Every
 * other ordinal stays 0, and a constant missing at run time is skipped by catching
 * NoSuchFieldError.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeOrdinalMap2 {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] is = new int[FileType.values().length];
        try {
            is[FileType.BOOKMARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.SEARCHCARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FileType.PASSCARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$FileType = is;
    }
}
