package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.k;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class BarcodeScanOptions extends k implements Enabled {
    private static final BarcodeScanOptions DEFAULT_INSTANCE;
    private int bitField;
    private u config_;
    private zzdf payload_ = zzdf.s;
    private int mode_ = 1;
    private float ratio_ = 0.75f;
    private boolean enabled_ = true;

    static {
        BarcodeScanOptions barcodeScanOptions = new BarcodeScanOptions();
        DEFAULT_INSTANCE = barcodeScanOptions;
        k.h(BarcodeScanOptions.class, barcodeScanOptions);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_barcode_bundled.k
    public final Object m(int i, k k1) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new BarcodeScanOptions();
            }
            if (i2 != 4) {
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                return null;
            }
            return new BarcodeDetectorAdapter(DEFAULT_INSTANCE);
        }
        Object[] objects = {"", "", "", "", "", ""};
        return new RawMessageInfo2(DEFAULT_INSTANCE,
                "", objects);
    }
}
