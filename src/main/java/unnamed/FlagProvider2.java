/*
 * Flag accessor whose integer kind picks one of six stored flag values in getValue. Each read
 * first touches FeatureFlags3.flags and FlagRegistry.holder. The same class resolves a name
 * through a VersionSource, trying an id lookup before a type lookup. It never creates instances.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class FlagProvider2 implements InstanceFactory, VersionSource, FlagResolver, ValueSupplier {
    public static final FlagProvider2 INT_FLAG_0 = new FlagProvider2(0);
    public static final FlagProvider2 LONG_FLAG = new FlagProvider2(1);
    public static final FlagProvider2 INT_FLAG_2 = new FlagProvider2(2);
    public static final FlagProvider2 INT_FLAG_3 = new FlagProvider2(3);
    public static final FlagProvider2 STRING_FLAG = new FlagProvider2(4);
    public static final FlagProvider2 BOOLEAN_FLAG = new FlagProvider2(5);
    /**
     * Chooses the branch in getValue; 0 to 5 match the constants above.
     */
    public final int kind;

    public FlagProvider2(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        switch (this.kind) {
            case 0: {
                List flags = FeatureFlags3.flags;
                // The registry holder is fetched before the value read in every branch; the result
                // is not used.
                FlagRegistry.holder.get();
                final Long l1 = (Long) FlagValues.firstIntFlag.read();
                // Stored as Long and narrowed to int, so only the low 32 bits survive; 4294967297L
                // becomes 1.
                return (int) l1.longValue();
            }
            case 1: {
                List flags2 = FeatureFlags3.flags;
                FlagRegistry.holder.get();
                final Long l = (Long) FlagValues.longFlag.read();
                return l;
            }
            case 2: {
                List flags3 = FeatureFlags3.flags;
                FlagRegistry.holder.get();
                final Long l3 = (Long) FlagValues.secondIntFlag.read();
                return (int) l3.longValue();
            }
            case 3: {
                List flags4 = FeatureFlags3.flags;
                FlagRegistry.holder.get();
                final Long l4 = (Long) FlagValues.thirdIntFlag.read();
                return (int) l4.longValue();
            }
            case 4: {
                List flags5 = FeatureFlags3.flags;
                FlagRegistry.holder.get();
                return (String) FlagValues.stringFlag.read();
            }
            // Covers kind 5 and any kind outside 0 to 4.
            default: {
                List flags6 = FeatureFlags3.flags;
                FlagRegistry.holder.get();
                final Boolean b = (Boolean) FlagValues.booleanFlag.read();
                return b;
            }
        }
    }

    @Override
    public ManagedInstance createInstance(final Class clazz) {
        // Paired with canHandle returning false, so callers should never reach this.
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public boolean canHandle(final Class clazz) {
        return false;
    }

    @Override
    public FlagResolution resolveFlag(final Context context, final String s, final VersionSource versionSource) {
        final FlagResolution resolution = new FlagResolution();
        // An id lookup comes first; a non-zero id ends resolution with outcome 1 and skips the
        // type lookup.
        final int id = versionSource.resolveId(context, s, true);
        resolution.resolvedId = id;
        if (id != 0) {
            resolution.outcome = 1;
            return resolution;
        }
        final int type = versionSource.resolveType(context, s);
        resolution.resolvedType = type;
        if (type != 0) {
            // Outcome is -1 when only a type is found. It keeps its default when both lookups
            // return 0.
            resolution.outcome = -1;
        }
        return resolution;
    }

    @Override
    public int resolveId(final Context context, final String s, final boolean b) {
        return ModuleLookup.lookupId(context, s, b);
    }

    @Override
    public int resolveType(final Context context, final String s) {
        return ModuleLookup.lookupType(context, s);
    }
}
