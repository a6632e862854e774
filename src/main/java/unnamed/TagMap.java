/*
 * Wraps an ArrayMap of tags. EMPTY shares a single empty map, and toString returns a fixed string
 * whatever the map holds.
 */
package unnamed;

import android.util.ArrayMap;

public class TagMap {
    public static final TagMap EMPTY = new TagMap(new ArrayMap<>());
    public final ArrayMap tags;

    public TagMap(ArrayMap arrayMap) {
        this.tags = arrayMap;
    }

    @Override
    public final String toString() {
        return "android.hardware.camera2.CaptureRequest.setTag.CX";
    }
}
