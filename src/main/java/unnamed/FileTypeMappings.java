/*
 * Lookup table from a FileType ordinal to the case numbers 1 to 6 used by switches over FileType;
 * for example, CONTACT's ordinal maps to 2. Constants not listed stay 0. Each store catches
 * NoSuchFieldError, so a constant absent from the runtime enum leaves its slot at 0 instead of
 * failing class initialization.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeMappings {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] mapping = new int[FileType.values().length];
        try {
            mapping[FileType.IDENTITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileType.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileType.PASSCARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileType.FOLDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileType.UPFOLDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FileType.UNKNOWN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$evvitia$lib_util$data$FileType = mapping;
    }
}
