/*
 * Maps FileType ordinals to switch case numbers: PASSCARD to 1, IDENTITY to 2, every other
 * constant to 0.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMap7 {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    static {
        int[] ordinals = new int[FileType.values().length];
        // A constant missing at runtime leaves its slot at 0 rather than failing class
        // initialization.
        try {
            ordinals[FileType.PASSCARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[FileType.IDENTITY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$evvitia$lib_util$data$FileType = ordinals;
    }
}
