/*
 * Maps FileType ordinals to switch case numbers: CONTACT to 1, IDENTITY to 2, and every other
 * constant to 0.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMap4 {
    public static final /* synthetic */ int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] iArr = new int[FileType.values().length];
        // Catching NoSuchFieldError means that a constant missing at runtime leaves its slot at 0
        // instead of failing the class load.
        try {
            iArr[FileType.CONTACT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[FileType.IDENTITY.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$evvitia$lib_util$data$FileType = iArr;
    }
}
