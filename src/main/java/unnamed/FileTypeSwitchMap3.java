/*
 * Builds a lookup from FileType ordinals to switch case numbers, so a switch over FileType can
 * branch on small, fixed ints.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;

public abstract class FileTypeSwitchMap3 {
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;

    // Constants missing from the FileType on the runtime classpath stay unmapped.
    static {
        // Sized to every constant. PASSCARD, IDENTITY and CONTACT map to 1, 2 and 3, and the rest
        // stay 0 and fall to a switch's default branch.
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
