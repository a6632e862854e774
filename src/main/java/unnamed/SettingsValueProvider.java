/*
 * Acts as both a loader and a value supplier, with an integer kind choosing the behavior. load
 * builds a FlagStore from the Context found in the given channel set, and getValue reads one
 * configuration flag chosen by kind. The eight static instances fix kinds 0 to 7. getValue returns
 * a String for kind 0, Longs for kinds 1, 2, 3 and 5, an Integer for kind 4 and Booleans for kinds
 * 6 and 7.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class SettingsValueProvider implements FlagLoader, ValueSupplier {
    public static final SettingsValueProvider STRING_SETTING = new SettingsValueProvider(0);
    public static final SettingsValueProvider LONG_SETTING_A = new SettingsValueProvider(1);
    public static final SettingsValueProvider LONG_SETTING_B = new SettingsValueProvider(2);
    public static final SettingsValueProvider LONG_SETTING_C = new SettingsValueProvider(3);
    public static final SettingsValueProvider INT_SETTING = new SettingsValueProvider(4);
    public static final SettingsValueProvider LONG_SETTING_D = new SettingsValueProvider(5);
    public static final SettingsValueProvider BOOLEAN_SETTING_A = new SettingsValueProvider(6);
    public static final SettingsValueProvider BOOLEAN_SETTING_B = new SettingsValueProvider(7);
    /**
     * Chooses the branch in getValue; any value outside 0 to 6 takes the default branch.
     */
    public final int kind;

    public SettingsValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object load(ChannelSet channelSet) {
        return new FlagStore((Context) channelSet.get(Context.class));
    }

    @Override
    public final Object getValue() {
        // Each branch first calls a provider's get() before reading its flag, and most call
        // getClass() on the result, so a null flag value fails with a NullPointerException instead
        // of being returned.
        switch (this.kind) {
            case 0: {
                List list = FeatureFlags3.FLAGS;
                FlagProvider.INSTANCE.get();
                return (String) ConfigFlags.SERVER_NAME.get();
            }
            case 1: {
                List list = FeatureFlags3.FLAGS;
                FlagProvider.INSTANCE.get();
                Object value = ConfigFlags.TIMEOUT.get();
                value.getClass();
                return (Long) value;
            }
            case 2: {
                List list = FeatureFlags3.FLAGS;
                FlagProvider.INSTANCE.get();
                Object value = ConfigFlags.RETRY_DELAY.get();
                value.getClass();
                return (Long) value;
            }
            case 3: {
                List list = FeatureFlags3.FLAGS;
                FlagLazyDelegate.INSTANCE.get();
                Object value = DelegateValue.VALUE.get();
                value.getClass();
                return (Long) value;
            }
            case 4: {
                List list = FeatureFlags3.FLAGS;
                FlagProvider.INSTANCE.get();
                // Narrows the stored long to int, so 5L becomes 5, while values beyond the int
                // range wrap around.
                return Integer.valueOf((int) ((Long) ConfigFlags.MAX_ATTEMPTS.get()).longValue());
            }
            case 5: {
                List list = FeatureFlags3.FLAGS;
                FlagProvider.INSTANCE.get();
                Object value = ConfigFlags.CACHE_SIZE.get();
                value.getClass();
                return (Long) value;
            }
            case 6: {
                List list = FeatureFlags3.FLAGS;
                ConfigValue configValue = (ConfigValue) ConfigRegistry.INSTANCE.delegate.get();
                Object value = ConfigValue.DARK_MODE.get();
                value.getClass();
                return (Boolean) value;
            }
            default: {
                // Reached by kind 7 and by any other unmatched kind.
                List list = FeatureFlags3.FLAGS;
                ServiceConfig serviceConfig = ServiceHolder.INSTANCE.get();
                Object value = ServiceFlags.SYNC_ENABLED.get();
                value.getClass();
                return (Boolean) value;
            }
        }
    }
}
