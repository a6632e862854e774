package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzxg;

public final class WrappedMlValue implements Comparable {
    public final zzxg payload;

    public WrappedMlValue(zzxg payload) {
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object value) {
        WrappedMlValue other = (WrappedMlValue) value;
        return 0;
    }
}
