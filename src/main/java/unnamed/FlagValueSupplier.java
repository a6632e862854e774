/*
 * Supplies configuration flag values by a numeric kind fixed at construction, and separately
 * merges two zzvq maps. Each shared constant holds one kind; load switches on it, touches the
 * matching provider singleton, then reads one flag and converts it: kinds 0 and 1 give int, 2, 3
 * and 5 give long, and 7 and every other kind give Boolean. mergeMaps shares no state with load.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzvq;

import java.util.AbstractMap;

public final class FlagValueSupplier implements FlagLoader {
    public static final FlagValueSupplier INT_FLAG_0 = new FlagValueSupplier(0);
    public static final FlagValueSupplier INT_FLAG_1 = new FlagValueSupplier(1);
    public static final FlagValueSupplier LONG_FLAG_2 = new FlagValueSupplier(2);
    public static final FlagValueSupplier LONG_FLAG_3 = new FlagValueSupplier(3);
    public static final FlagValueSupplier LONG_FLAG_5 = new FlagValueSupplier(5);
    public static final FlagValueSupplier BOOLEAN_FLAG_7 = new FlagValueSupplier(7);
    public static final FlagValueSupplier BOOLEAN_FLAG_8 = new FlagValueSupplier(8);
    public final int kind;

    public FlagValueSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Returns base unchanged when additions is empty; otherwise the entries of additions are put
     * into base or into a new zzvq that takes its place, with keys from additions overwriting
     * equal keys, so callers must use the returned map.
     */
    public static final zzvq mergeMaps(Object base, Object additions) {
        zzvq merged = (zzvq) base;
        AbstractMap map = (zzvq) additions;
        if (!map.isEmpty()) {
            // Copy into a mutable map before adding entries
            if (!merged.b) {
                // With b false, an empty base is replaced by a fresh zzvq and a non-empty one by a
                // copy with b set, so the passed base object is not modified.
                if (merged.isEmpty()) {
                    merged = new zzvq();
                } else {
                    merged = new zzvq(merged);
                    merged.b = true;
                }
            }
            merged.a();
            if (!map.isEmpty()) {
                merged.putAll(map);
            }
        }
        return merged;
    }

    @Override
    public Object load() {
        switch (kind) {
            case 0: {
                ConfigFlagsProvider provider = ConfigFlagsProvider.INSTANCE;
                // The getClass call only forces the provider result to be non-null before the
                // static flag is read.
                provider.get().getClass();
                // The stored Long is narrowed with intValue, so a value outside the int range
                // wraps around.
                return ((Long) ConfigFlags.primaryIntFlag.read()).intValue();
            }
            case 1: {
                ConfigFlagsProvider provider = ConfigFlagsProvider.INSTANCE;
                provider.get().getClass();
                return ((Long) ConfigFlags.secondaryIntFlag.read()).intValue();
            }
            case 2: {
                ConfigFlagsProvider provider = ConfigFlagsProvider.INSTANCE;
                provider.get().getClass();
                return ((Long) ConfigFlags.primaryLongFlag.read()).longValue();
            }
            case 3: {
                ConfigFlagsProvider provider = ConfigFlagsProvider.INSTANCE;
                provider.get().getClass();
                return ((Long) ConfigFlags.secondaryLongFlag.read()).longValue();
            }
            case 5: {
                ConfigFlagsProvider provider = ConfigFlagsProvider.INSTANCE;
                provider.get().getClass();
                return ((Long) ConfigFlags.tertiaryLongFlag.read()).longValue();
            }
            case 7: {
                SingletonSupplier singletonSupplier = SingletonSupplier.INSTANCE;
                ((MeasurementFlags) singletonSupplier.supplier.get()).getClass();
                return (Boolean) MeasurementFlags.STORE_SAFELIST_FLAG.read();
            }
            // Reached for kind 8 and for any kind without its own case.
            default: {
                FeatureFlagsSupplier featureFlagsSupplier = FeatureFlagsSupplier.INSTANCE;
                ((FeatureFlags) featureFlagsSupplier.supplier.get()).getClass();
                return (Boolean) FeatureFlags.ENABLED_FLAG.read();
            }
        }
    }
}
