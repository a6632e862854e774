/*
 * Pairs the state and target of a MultiRoleHandler, cast to zzqi and Integer, as a value key. Both
 * equals and hashCode cover only those two fields, plus two fixed null slots that add nothing.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzqi;

import java.util.Arrays;

public final class BarcodeKey {
    public final zzqi options;
    public final Integer captureType;
    
    public BarcodeKey(MultiRoleHandler processor) {
        this.options = (zzqi) processor.state;
        this.captureType = (Integer) processor.target;
    }
    
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else {
            if (obj instanceof BarcodeKey) {
                BarcodeKey barcodeKey = (BarcodeKey) obj;
                if (ObjectsUtil.equal(this.options, barcodeKey.options) &&
                        ObjectsUtil.equal(this.captureType, barcodeKey.captureType) &&
                        ObjectsUtil.equal(null, null) &&
                        ObjectsUtil.equal(null, null)) {
                    return true;
                }
            }
            return false;
        }
    }
    
    public int hashCode() {
        // Arrays.hashCode counts each null as zero, so the two null slots only multiply the
        // earlier result by 31 twice.
        return Arrays.hashCode(new Object[]{this.options, this.captureType, null, null});
    }
}
