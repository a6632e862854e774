package unnamed;

public final class BarcodeOptions2 extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements Enabled {
    private static final BarcodeOptions2 DEFAULT_INSTANCE;
    private int bitField;
    private byte memoizedIsInitialized = 2;
    private String name_ = "";
    private String description_ = "";

    static {
        BarcodeOptions2 barcodeOptions2 = new BarcodeOptions2();
        DEFAULT_INSTANCE = barcodeOptions2;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(BarcodeOptions2.class, barcodeOptions2);
    }

    public static BarcodeOptions2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k kVar) {
        byte z = 1;
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new BarcodeOptions2();
            case 4:
                return new BarcodeOptions2Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                if (kVar == null) {
                    z = 0;
                }
                memoizedIsInitialized = z;
                return null;
        }
    }

    public final String getName() {
        return name_;
    }

    public final String getDescription() {
        return description_;
    }
}
