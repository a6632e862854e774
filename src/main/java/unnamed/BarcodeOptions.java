package unnamed;

public final class BarcodeOptions extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements BarcodeOptionsOrBuilder {
    private static final BarcodeOptions DEFAULT_INSTANCE;
    private int bitField0;
    private int coordinateX;
    private int coordinateY;
    private byte memoizedIsInitialized = 2;

    public static BarcodeOptionsBuilder newBuilder() {
        return (BarcodeOptionsBuilder) DEFAULT_INSTANCE.d();
    }

    public static void setCoordinateX(BarcodeOptions options, int value) {
        options.bitField0 |= 1;
        options.coordinateX = value;
    }

    public static void setCoordinateY(BarcodeOptions options, int value) {
        options.bitField0 |= 2;
        options.coordinateY = value;
    }

    @Override
    public final Object m(int method, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k arg) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new BarcodeOptions();
            case 4:
                return new BarcodeOptionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public final int getCoordinateX() {
        return coordinateX;
    }

    public final int getCoordinateY() {
        return coordinateY;
    }

    static {
        DEFAULT_INSTANCE = new BarcodeOptions();
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(BarcodeOptions.class, DEFAULT_INSTANCE);
    }
}
