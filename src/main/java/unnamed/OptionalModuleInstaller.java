/*
 * One class serves three roles. It chooses how an optional module is resolved from two version
 * lookups, it logs failures of a module install request, and it returns a remote flag value picked
 * by moduleId. Nine shared instances, ids 0 to 8, cover the flag readers, and the selection and
 * logging methods do not read moduleId.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.List;

public final class OptionalModuleInstaller implements FailureListener, RemoteFlagReader, ModuleSelectionPolicy {
    public static final OptionalModuleInstaller CHECK_MODULE_0;
    public static final OptionalModuleInstaller CHECK_MODULE_1;
    public static final OptionalModuleInstaller CHECK_MODULE_2;
    public static final OptionalModuleInstaller CHECK_MODULE_3;
    public static final OptionalModuleInstaller CHECK_MODULE_4;
    public static final OptionalModuleInstaller CHECK_MODULE_5;
    public static final OptionalModuleInstaller CHECK_MODULE_6;
    public static final OptionalModuleInstaller CHECK_MODULE_7;
    public static final OptionalModuleInstaller CHECK_MODULE_8;
    /**
     * Picks the flag in computeValue; 8 or any value outside 0 to 7 reads extraLimitSetting.
     */
    public final int moduleId;

    static {
        OptionalModuleInstaller optionalModuleInstaller = new OptionalModuleInstaller(0);
        CHECK_MODULE_0 = optionalModuleInstaller;
        CHECK_MODULE_1 = new OptionalModuleInstaller(1);
        CHECK_MODULE_2 = new OptionalModuleInstaller(2);
        CHECK_MODULE_3 = new OptionalModuleInstaller(3);
        CHECK_MODULE_4 = new OptionalModuleInstaller(4);
        CHECK_MODULE_5 = new OptionalModuleInstaller(5);
        CHECK_MODULE_6 = new OptionalModuleInstaller(6);
        CHECK_MODULE_7 = new OptionalModuleInstaller(7);
        CHECK_MODULE_8 = new OptionalModuleInstaller(8);
    }

    public OptionalModuleInstaller(int i) {
        this.moduleId = i;
    }

    @Override // unnamed.ModuleSelectionPolicy
    public ModuleSelection checkModuleAvailability(Context context, String str, ModuleVersionSource versions) {
        ModuleSelection selection = new ModuleSelection();
        // The type lookup runs first. A non-zero result sets choice to -1, and the id lookup is
        // never made.
        int localResult = versions.resolveType(context, str);
        selection.resolvedType = localResult;
        if (localResult != 0) {
            selection.choice = -1;
        } else {
            // The id lookup runs only when the type result is 0, with true as its flag. A non-zero
            // id sets choice to 1, so type 0 with id 5 gives choice 1; when both are zero, choice
            // keeps the value the new ModuleSelection started with.
            int remoteResult = versions.resolveId(context, str, true);
            selection.resolvedId = remoteResult;
            if (remoteResult != 0) {
                selection.choice = 1;
            }
        }
        return selection;
    }

    @Override // unnamed.FailureListener
    public void onInstallFailure(Exception exc) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exc);
    }

    @Override // unnamed.RemoteFlagReader
    public Object computeValue() {
        // Ids 0, 3 and 5 return strings and ids 1 and 2 return longs. Id 6 returns a Boolean from
        // a separate provider, while 4, 7 and the default return the long setting narrowed to int.
        switch (this.moduleId) {
            case 0: {
                List entries = FlagRegistry.entries;
                // The provider's value is only checked for null; a null result throws before the
                // setting is read.
                FlagsProvider.INSTANCE.get().getClass();
                return (String) FlagSettings.textSetting.getValue();
            }
            case 1: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                Long value = (Long) FlagSettings.durationSetting.getValue();
                // A null long setting throws here instead of being returned.
                value.getClass();
                return value;
            }
            case 2: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                Long value = (Long) FlagSettings.altDurationSetting.getValue();
                value.getClass();
                return value;
            }
            case 3: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                return (String) FlagSettings.altTextSetting.getValue();
            }
            case 4: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                // The (int) cast keeps only the low 32 bits, so 4294967301 (2^32 + 5) becomes 5.
                return Integer.valueOf((int) ((Long) FlagSettings.limitSetting.getValue()).longValue());
            }
            case 5: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                return (String) FlagSettings.extraTextSetting.getValue();
            }
            case 6: {
                List entries = FlagRegistry.entries;
                ((BooleanFlagSettings) BooleanFlagsProvider.INSTANCE.supplier.get()).getClass();
                Boolean enabled = (Boolean) BooleanFlagSettings.enabledSetting.getValue();
                enabled.getClass();
                return enabled;
            }
            case 7: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                return Integer.valueOf((int) ((Long) FlagSettings.altLimitSetting.getValue()).longValue());
            }
            default: {
                List entries = FlagRegistry.entries;
                FlagsProvider.INSTANCE.get().getClass();
                return Integer.valueOf((int) ((Long) FlagSettings.extraLimitSetting.getValue()).longValue());
            }
        }
    }
}
