/*
 * Packs a drag event's x into the upper 32 bits and y into the lower 32 bits of one long; the mask
 * keeps y's sign bits off x.
 */
package unnamed;

import android.view.DragEvent;

public abstract class DragEventUtils {
    public static final long DragPosition(DragEvent2 event) {
        DragEvent dragEvent = (DragEvent) event.value;
        return (((long) Float.floatToRawIntBits(dragEvent.getX())) << 32) | (((long) Float.floatToRawIntBits(dragEvent.getY())) & 4294967295L);
    }
}
