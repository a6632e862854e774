package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class BarcodeDetectorOptions extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k
        implements Enabled {
    private static final BarcodeDetectorOptions DEFAULT_INSTANCE;
    private int formatFlags;
    private int barcodeType;
    private zzdf extraData;

    public BarcodeDetectorOptions() {
        extraData = zzdf.s;
    }

    static {
        BarcodeDetectorOptions defaultInstance = new BarcodeDetectorOptions();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(BarcodeDetectorOptions.class, defaultInstance);
    }

    @Override
    public final Object m(int j, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k request) {
        switch (j - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = new Object[]{"", "", ""};
                BarcodeDetectorOptions defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo2(defaultInstance, "", objArr);
            }
            case 3:
                return new BarcodeDetectorOptions();
            case 4:
                return new BarcodeOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
