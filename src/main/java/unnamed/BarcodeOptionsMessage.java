package unnamed;

public final class BarcodeOptionsMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements Enabled {

    private static final BarcodeOptionsMessage DEFAULT_INSTANCE;
    private ProtoList options = e99.Y;

    static {
        BarcodeOptionsMessage defaultInstance = new BarcodeOptionsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(BarcodeOptionsMessage.class, defaultInstance);
    }

    @Override
    public final Object m(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k extensionRegistry) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf((byte) 1);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new BarcodeOptionsMessage();
            }
            if (i2 == 4) {
                return new xh8(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return new j99(DEFAULT_INSTANCE, "", new Object[]{"", BarcodeDetectorOptions.class});
    }
}
