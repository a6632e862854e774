package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMapping {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] iArr = new int[FileType.values().length];
        try {
            iArr[FileType.PASSCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FileType.IDENTITY.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[FileType.CONTACT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$com$evvitia$lib_util$data$FileType = iArr;
    }
}
