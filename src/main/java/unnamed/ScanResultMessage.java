package unnamed;

public final class ScanResultMessage extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements Enabled {
    private int bitField;
    private static final ScanResultMessage DEFAULT_INSTANCE = new ScanResultMessage();
    private byte memoizedIsInitialized = 2;
    private String rawValue_ = "";
    private String displayValue_ = "";

    static {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(ScanResultMessage.class, DEFAULT_INSTANCE);
    }

    public static ScanResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object m(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k kVar) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            default:
                this.memoizedIsInitialized = kVar == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ScanResultMessage();
            case 4:
                return new ScanResultMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final String getDisplayValue() {
        return this.displayValue_;
    }

    public final String getRawValue() {
        return this.rawValue_;
    }
}
