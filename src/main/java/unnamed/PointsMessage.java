package unnamed;

import java.util.Arrays;
import java.util.List;

public final class PointsMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements Enabled {
    private static final PointsMessage DEFAULT_INSTANCE;
    // Field names are resolved reflectively by the message schema.
    private int zzd;
    private int zzg;
    private int zzh;
    private int zzi;
    private int zzj;
    private DetectionSource zze = PackedFloatList.EMPTY;
    private DetectionSource zzf = PackedFloatList.EMPTY;

    static {
        PointsMessage defaultInstance = new PointsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(PointsMessage.class, defaultInstance);
    }

    public static void addXPoint(PointsMessage pm, float f) {
        List points = pm.zze;
        if (!((MutableListBase) points).mutable) {
            int size = points.size();
            int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            PackedFloatList list = (PackedFloatList) points;
            if (capacity < list.count) {
                Failures.fail();
                return;
            }
            pm.zze = new PackedFloatList(Arrays.copyOf(list.values, capacity), list.count, true);
        }
        ((PackedFloatList) pm.zze).addFloat(f);
    }

    public static void addYPoint(PointsMessage pm, float f) {
        List points = pm.zzf;
        if (!((MutableListBase) points).mutable) {
            int size = points.size();
            int capacity;
            if (size == 0) {
                capacity = 10;
            } else {
                capacity = size + size;
            }
            PackedFloatList list = (PackedFloatList) points;
            if (capacity < list.count) {
                Failures.fail();
                return;
            }
            pm.zzf = new PackedFloatList(Arrays.copyOf(list.values, capacity), list.count, true);
        }
        ((PackedFloatList) pm.zzf).addFloat(f);
    }

    public static PointsMessageBuilder newBuilder() {
        return (PointsMessageBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setFirstValue(PointsMessage pm, int i) {
        pm.zzd |= 1;
        pm.zzg = i;
    }

    public static void setSecondValue(PointsMessage ps, int i) {
        ps.zzd |= 2;
        ps.zzh = i;
    }

    @Override
    public final Object m(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k kVar) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new PointsMessageBuilder(DEFAULT_INSTANCE);
                }
                return new PointsMessage();
            }
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
