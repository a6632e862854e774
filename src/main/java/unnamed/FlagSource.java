package unnamed;

import com.google.android.gms.internal.play_billing.zzgv;
import com.google.android.gms.internal.wearable.zzef;

import java.util.List;

/**
 * Several interfaces in one class. kind selects the branch in createComponent and readFlag. EIGHT
 * and any unlisted kind fall into readFlag's default branch.
 */
public final class FlagSource implements FlagSupplier, FlagLoader, ObjectTransformer {
    public static final FlagSource ONE;
    public static final FlagSource THREE;
    public static final FlagSource FOUR;
    public static final FlagSource SIX;
    public static final FlagSource SEVEN;
    public static final FlagSource EIGHT;
    public final int kind;

    static {
        FlagSource one = new FlagSource(1);
        ONE = one;
        THREE = new FlagSource(3);
        FOUR = new FlagSource(4);
        SIX = new FlagSource(6);
        SEVEN = new FlagSource(7);
        EIGHT = new FlagSource(8);
    }

    public FlagSource(int i) {
        this.kind = i;
    }

    /**
     * An empty source returns target as it came. Otherwise a target whose b field is false is
     * swapped first for a new map, or for a copy when it holds entries. So the map passed in is
     * not the one written to, and the caller must use the returned map.
     */
    public static final zzgv mergeBillingMaps(Object obj, Object obj2) {
        zzgv target = (zzgv) obj;
        zzgv source = (zzgv) obj2;
        if (!source.isEmpty()) {
            if (!target.b) {
                // Copy into a mutable map before merging
                if (target.isEmpty()) {
                    target = new zzgv();
                } else {
                    target = new zzgv(target);
                    target.b = true;
                }
            }
            target.b();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    /**
     * Same rule as above for the wearable map, with the replacement taken from target.a().
     */
    public static final zzef mergeWearableMaps(Object obj, Object obj2) {
        zzef target = (zzef) obj;
        zzef source = (zzef) obj2;
        if (!source.isEmpty()) {
            if (!target.b) {
                target = target.a();
            }
            target.b();
            if (!source.isEmpty()) {
                target.putAll(source);
            }
        }
        return target;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast only checks the type. Anything but a byte array throws ClassCastException.
        return (byte[]) obj;
    }

    @Override
    public final Object createComponent(ChannelSet channelSet) {
        // Kind 0 builds from a ComponentDependency instance. Every other kind builds from the
        // provider for LazyDependency.
        switch (this.kind) {
            case 0:
                return new DependentComponent((ComponentDependency) channelSet.get(ComponentDependency.class));
            default:
                return new ProviderComponent(channelSet.getProvider(LazyDependency.class));
        }
    }

    @Override
    public final Object readFlag() {
        // The getClass() calls below throw NullPointerException if a holder yields null or a flag
        // value is null, so a missing value fails here and not at the caller.
        switch (this.kind) {
            case 1: {
                List flags = FeatureFlags3.FLAGS;
                LongFlagsProvider.INSTANCE.get().getClass();
                Long value = (Long) LongFlags.PRIMARY.value();
                value.getClass();
                return value;
            }
            case 3: {
                List flags = FeatureFlags3.FLAGS;
                LazyHolder.INSTANCE.get().getClass();
                Boolean value = (Boolean) DelegateValue.FLAG.value();
                value.getClass();
                return value;
            }
            case 4: {
                List flags = FeatureFlags3.FLAGS;
                LongFlagsProvider.INSTANCE.get().getClass();
                Long value = (Long) LongFlags.SECONDARY.value();
                value.getClass();
                return value;
            }
            case 6: {
                List flags = FeatureFlags3.FLAGS;
                ((BooleanFlags) BooleanFlagsHolder.INSTANCE.supplier.get()).getClass();
                Boolean value = (Boolean) BooleanFlags.FLAG.value();
                value.getClass();
                return value;
            }
            case 7: {
                List flags = FeatureFlags3.FLAGS;
                ((ExtraFlags) ExtraFlagsHolder.INSTANCE.supplier.get()).getClass();
                Boolean value = (Boolean) ExtraFlags.FLAG.value();
                value.getClass();
                return value;
            }
            default: {
                List flags = FeatureFlags3.FLAGS;
                ServiceHolder.INSTANCE.get().getClass();
                Boolean value = (Boolean) ServiceFlags.FLAG.value();
                value.getClass();
                return value;
            }
        }
    }
}
