/*
 * Builds a table from FileType ordinal to a case number: PASSCARD 1, IDENTITY 2, CONTACT 3, and 0
 * for every other ordinal. Each store sits in its own NoSuchFieldError handler, so a constant
 * absent at run time is skipped.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMap {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] ordinals = new int[FileType.values().length];
        try {
            ordinals[FileType.PASSCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.IDENTITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[FileType.CONTACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$FileType = ordinals;
    }
}
