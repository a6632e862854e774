/*
 * Thin adapter that passes its constructor argument to the superclass and adds no behaviour of its
 * own.
 */
package unnamed;

public final class BarcodeDetectorAdapter extends AbstractMessageBuilder implements Enabled {
    public BarcodeDetectorAdapter(com.google.android.gms.internal.mlkit_vision_barcode_bundled.k typeRegistry) {
        super(typeRegistry);
    }
}
