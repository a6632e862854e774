/*
 * Bundles several small roles. Each shared instance reads one feature flag in getValue, chosen by
 * its kind code; resolve picks between two package lookups; the message-info lookup declines every
 * class; and writeExtension serializes a repeated extension entry according to the extension's
 * field type. Only getValue uses the kind; the other instance methods ignore it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_face_bundled.q;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzua;
import com.google.android.gms.internal.mlkit_vision_face_bundled.zzxg;

import java.util.List;
import java.util.Map;

public final class FieldTypeCodec implements FlagLoader, MessageInfoLookup, RemoteFlagReader {

    /**
     * Kinds 4 and 7 have no shared instance; getValue treats any kind outside 0, 1, 2, 3, 5 and 6
     * like 8.
     */
    public static final FieldTypeCodec LONG_FLAG = new FieldTypeCodec(0);
    public static final FieldTypeCodec SECOND_LONG_FLAG = new FieldTypeCodec(1);
    public static final FieldTypeCodec INT_FLAG = new FieldTypeCodec(2);
    public static final FieldTypeCodec SECOND_INT_FLAG = new FieldTypeCodec(3);
    public static final FieldTypeCodec THIRD_INT_FLAG = new FieldTypeCodec(5);
    public static final FieldTypeCodec BOOLEAN_FLAG = new FieldTypeCodec(6);
    public static final FieldTypeCodec OTHER_BOOLEAN_FLAG = new FieldTypeCodec(8);
    /**
     * Set at construction and never changed.
     */
    public final int kind;

    public FieldTypeCodec(int i) {
        this.kind = i;
    }

    /**
     * Dispatches on the ordinal of the extension descriptor's field type. It casts the entry's
     * value to a List and hands it, together with the same constant and the output component, to
     * the matching q helper; ordinals above 17 write nothing.
     */
    public static void writeExtension(ComponentProvider component, Map.Entry entry) throws zzua {
        ExtensionDescriptor key = (ExtensionDescriptor) entry.getKey();
        zzxg groupType = zzxg.GROUP;
        int i = 0;
        switch (key.fieldType.ordinal()) {
            case 0:
                q.v(202056002, (List) entry.getValue(), component, false);
                return;
            case 1:
                q.z(202056002, (List) entry.getValue(), component, false);
                return;
            case 2:
                q.B(202056002, (List) entry.getValue(), component, false);
                return;
            case 3:
                q.g(202056002, (List) entry.getValue(), component, false);
                return;
            // Ordinals 4 and 13 go through the same helper.
            case 4:
                q.A(202056002, (List) entry.getValue(), component, false);
                return;
            case 5:
                q.y(202056002, (List) entry.getValue(), component, false);
                return;
            case 6:
                q.x(202056002, (List) entry.getValue(), component, false);
                return;
            case 7:
                q.t(202056002, (List) entry.getValue(), component, false);
                return;
            case 8:
                q.e(202056002, (List) entry.getValue(), component);
                return;
            // Group lists and message lists are written element by element; a null or empty list
            // writes nothing.
            case 9:
                List list = (List) entry.getValue();
                if (list != null && !list.isEmpty()) {
                    List list2 = (List) entry.getValue();
                    // The schema comes from the first element's class and is reused for every
                    // element, so all elements are expected to share that class.
                    WireSchema schema = SchemaRegistry.INSTANCE.schemaFor(list.get(0).getClass());
                    SchemaHelper schemaHelper = q.a;
                    if (list2 != null && !list2.isEmpty()) {
                        for (; i < list2.size(); i++) {
                            component.writeGroup(202056002, list2.get(i), schema);
                        }
                    }
                }
                return;
            case 10:
                List list3 = (List) entry.getValue();
                if (list3 != null && !list3.isEmpty()) {
                    List list4 = (List) entry.getValue();
                    // Same rule as the group case: one schema, taken from the first element.
                    WireSchema schema2 = SchemaRegistry.INSTANCE.schemaFor(list3.get(0).getClass());
                    SchemaHelper schemaHelper2 = q.a;
                    if (list4 != null && !list4.isEmpty()) {
                        for (; i < list4.size(); i++) {
                            component.writeMessage(202056002, list4.get(i), schema2);
                        }
                    }
                }
                return;
            case 11:
                q.u(202056002, (List) entry.getValue(), component);
                return;
            case 12:
                q.f(202056002, (List) entry.getValue(), component, false);
                return;
            case 13:
                q.A(202056002, (List) entry.getValue(), component, false);
                return;
            case 14:
                q.a(202056002, (List) entry.getValue(), component, false);
                return;
            case 15:
                q.b(202056002, (List) entry.getValue(), component, false);
                return;
            case 16:
                q.c(202056002, (List) entry.getValue(), component, false);
                return;
            case 17:
                q.d(202056002, (List) entry.getValue(), component, false);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isSupported(Class cls) {
        return false;
    }

    @Override
    public MessageLayout messageInfoFor(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public ResolveResult resolve(Context context, String str, PackageResolver packageResolver) {
        ResolveResult result = new ResolveResult();
        result.type = packageResolver.resolveType(context, str);
        int resolveId = packageResolver.resolveId(context, str, true);
        result.id = resolveId;
        int i = result.type;
        if (i != 0 || resolveId != 0) {
            result.preference = i >= resolveId ? -1 : 1;
            return result;
        }
        result.preference = 0;
        return result;
    }

    @Override
    public Object getValue() {
        int i = this.kind;
        if (i == 0) {
            List list = FeatureFlags3.registry;
            FlagsProvider.INSTANCE.get().getClass();
            Long l = (Long) LongFlags.longFlag.read();
            l.getClass();
            return l;
        } else if (i == 1) {
            List list2 = FeatureFlags3.registry;
            FlagsProvider.INSTANCE.get().getClass();
            Long l2 = (Long) LongFlags.secondLongFlag.read();
            l2.getClass();
            return l2;
        } else if (i == 2) {
            List list3 = FeatureFlags3.registry;
            FlagsProvider.INSTANCE.get().getClass();
            // The int kinds narrow the stored long with a cast that keeps the low 32 bits, so
            // 4294967297L reads as 1.
            return Integer.valueOf((int) ((Long) LongFlags.intFlag.read()).longValue());
        } else if (i == 3) {
            List list4 = FeatureFlags3.registry;
            FlagsProvider.INSTANCE.get().getClass();
            return Integer.valueOf((int) ((Long) LongFlags.secondIntFlag.read()).longValue());
        } else if (i != 5) {
            if (i != 6) {
                ((OtherBooleanFlags) OtherBooleanFlagsHolder.INSTANCE.supplier.get()).getClass();
                // Unboxing throws NullPointerException if the stored flag is null; otherwise the
                // value is boxed again.
                boolean booleanValue = (Boolean) OtherBooleanFlags.flag.read();
                return new Boolean(booleanValue);
            }
            List list6 = FeatureFlags3.registry;
            ((BooleanFlags) BooleanFlagsHolder.INSTANCE.supplier.get()).getClass();
            Boolean bool2 = (Boolean) BooleanFlags.flag.read();
            bool2.getClass();
            return bool2;
        } else {
            List list7 = FeatureFlags3.registry;
            FlagsProvider.INSTANCE.get().getClass();
            return Integer.valueOf((int) ((Long) LongFlags.thirdIntFlag.read()).longValue());
        }
    }
}
