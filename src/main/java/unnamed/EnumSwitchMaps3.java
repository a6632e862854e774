/*
 * Builds lookup tables that turn enum ordinals into dense case numbers starting at 1, for switches
 * over OpenNewTabOn and FileType. A slot that is never written stays 0, which a switch treats as
 * no matching case.
 */
package unnamed;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.settings.SettingsProvider$OpenNewTabOn;

public abstract class EnumSwitchMaps3 {
    public static final int[] $SwitchMap$com$evvitia$roboform$settings$SettingsProvider$OpenNewTabOn;
    public static final int[] $SwitchMap$com$evvitia$lib_util$data$FileType;
    
    static {
        // The OpenNewTabOn slots 0 to 3 are written directly rather than by ordinal, so the
        // constants in declaration order get cases 1 to 4; each block reads entries only to load
        // the enum.
        final int[] openNewTabOnMap = new int[SettingsProvider$OpenNewTabOn.values().length];
        try {
            final EnumEntryList entries = SettingsProvider$OpenNewTabOn.entries;
            openNewTabOnMap[0] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            final EnumEntryList entries = SettingsProvider$OpenNewTabOn.entries;
            openNewTabOnMap[1] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            final EnumEntryList entries = SettingsProvider$OpenNewTabOn.entries;
            openNewTabOnMap[2] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            final EnumEntryList entries = SettingsProvider$OpenNewTabOn.entries;
            openNewTabOnMap[3] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$evvitia$roboform$settings$SettingsProvider$OpenNewTabOn = openNewTabOnMap;
        // FileType slots are found by ordinal, so a PASSCARD switch lands on case 1 and a CONTACT
        // switch on case 5 whatever their declaration order.
        final int[] fileTypeMap = new int[FileType.values().length];
        // Each write has its own try, so a constant missing at runtime raises NoSuchFieldError and
        // leaves only its own slot at 0.
        try {
            fileTypeMap[FileType.PASSCARD.ordinal()] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            fileTypeMap[FileType.BOOKMARK.ordinal()] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            fileTypeMap[FileType.SAFENOTE.ordinal()] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            fileTypeMap[FileType.IDENTITY.ordinal()] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            fileTypeMap[FileType.CONTACT.ordinal()] = 5;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        $SwitchMap$com$evvitia$lib_util$data$FileType = fileTypeMap;
    }
}
