/*
 * Passes its argument unchanged to the AbstractMessageBuilder constructor and marks the result as
 * Enabled.
 */
package unnamed;

public final class BarcodeScannerWrapper extends AbstractMessageBuilder implements Enabled {
    public BarcodeScannerWrapper(com.google.android.gms.internal.mlkit_vision_barcode_bundled.k kVar) {
        super(kVar);
    }
}
