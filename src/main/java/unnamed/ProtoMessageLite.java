package unnamed;

public final class ProtoMessageLite extends com.google.android.gms.internal.mlkit_vision_barcode_bundled.k implements Enabled {
    private static final ProtoMessageLite DEFAULT_INSTANCE;
    private ProtoList items;
    private ProtoList itemsView;

    static {
        ProtoMessageLite protoMessageLite = new ProtoMessageLite();
        DEFAULT_INSTANCE = protoMessageLite;
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.k.h(ProtoMessageLite.class, protoMessageLite);
    }

    public ProtoMessageLite() {
        ProtoList protoList = ArrayProtoList.EMPTY;
        this.items = protoList;
        this.itemsView = protoList;
    }

    @Override
    public final Object m(int methodToInvoke, com.google.android.gms.internal.mlkit_vision_barcode_bundled.k arg) {
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return i != 5 ? null : DEFAULT_INSTANCE;
                    }
                    return new BarcodeDetectorAdapter(DEFAULT_INSTANCE);
                }
                return new ProtoMessageLite();
            }
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", BarcodeScanSettings.class, "", BarcodeScanSettings.class});
        }
        return (byte) 1;
    }
}
