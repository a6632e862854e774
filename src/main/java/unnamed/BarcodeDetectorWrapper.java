/*
 * Final subclass that passes its single constructor argument unchanged to the
 * AbstractMessageBuilder constructor and adds the Enabled interface.
 */
package unnamed;

public final class BarcodeDetectorWrapper extends AbstractMessageBuilder implements Enabled {

    public BarcodeDetectorWrapper(com.google.android.gms.internal.mlkit_vision_barcode_bundled.k barcodeDetectorOptions) {
        super(barcodeDetectorOptions);
    }
}
