package unnamed;

public final class BarcodeProto extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements Enabled {
    private static final BarcodeProto DEFAULT_INSTANCE;
    private int bitField;
    private ProtoList items;
    private String rawValue = "";

    static {
        BarcodeProto barcodeProto = new BarcodeProto();
        DEFAULT_INSTANCE = barcodeProto;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(BarcodeProto.class, barcodeProto);
    }

    public BarcodeProto() {
        ProtoArrayList protoArrayList = ProtoArrayList.EMPTY;
        this.items = protoArrayList;
    }

    @Override
    public final Object m(int i, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k kVar) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", BarcodeItemProto.class});
            case 3:
                return new BarcodeProto();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
