/*
 * Key object built from a BoundaryFinder, compared and hashed by its options and trackingId; two
 * further positions are fixed at null.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzkf;

import java.util.Arrays;

public final class FaceTrackingKey {
    public final zzkf options;
    public final Integer trackingId;

    public FaceTrackingKey(BoundaryFinder builder) {
        super();
        // The builder's values must be a zzkf and an Integer (or null), or the casts throw
        // ClassCastException.
        this.options = (zzkf)builder.options;
        this.trackingId = (Integer)builder.trackingId;

    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FaceTrackingKey)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.options, ((FaceTrackingKey)other).options)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(this.trackingId, ((FaceTrackingKey)other).trackingId)) {
            return false;
        }
        if (!ObjectsUtil.areEqual(null, null)) {
            return false;
        }
        return ObjectsUtil.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        Object[] values = new Object[]{this.options, this.trackingId, null, null};
        // Arrays.hashCode counts the null slots as 0: with an options hash of 5 and a trackingId
        // hash of 7, the result is ((31+5)*31+7)*31*31 = 1079203.
        return Arrays.hashCode(values);
    }
}
