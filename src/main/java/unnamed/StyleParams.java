/*
 * Holds one group of drawing parameters: a label, positions, scales, rotation, alpha and child
 * items, plus an empty pending list. The mask argument follows the Kotlin default-argument
 * pattern. Each set bit replaces the matching parameter with its default, whatever value was
 * passed for it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.EmptyList;

public final class StyleParams {
    public final List items;
    public final String label;
    public final ArrayList pending;
    public final float startX;
    public final float startY;
    public final float endX;
    public final float scaleX;
    public final float scaleY;
    public final float rotation;
    public final float alpha;

    public StyleParams(
            String label,
            float startX,
            float startY,
            float endX,
            float scaleX,
            float scaleY,
            float rotation,
            float alpha,
            List items,
            int mask
    ) {
        // The bits are 1 label, 2 startX, 4 startY, 8 endX, 16 scaleX, 32 scaleY, 64 rotation, 128
        // alpha and 256 items. For example, mask 48 resets only the two scales to 1.
        if ((mask & 1) != 0) {
            label = "";
        }

        if ((mask & 2) != 0) {
            startX = 0.0F;
        }

        if ((mask & 4) != 0) {
            startY = 0.0F;
        }

        if ((mask & 8) != 0) {
            endX = 0.0F;
        }

        if ((mask & 16) != 0) {
            scaleX = 1.0F;
        }

        if ((mask & 32) != 0) {
            scaleY = 1.0F;
        }

        if ((mask & 64) != 0) {
            rotation = 0.0F;
        }

        if ((mask & 128) != 0) {
            // Alpha defaults to 0, while both scales default to 1.
            alpha = 0.0F;
        }

        if ((mask & 256) != 0) {
            int defaultMode = ImageVectorDefaults.defaultMode;
            // Without the bit, items is stored as given; with it, items becomes an empty list.
            items = EmptyList.b;
        }

        // pending always starts empty, and each instance gets its own new list.
        ArrayList arrayList = new ArrayList();

        this.label = label;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.rotation = rotation;
        this.alpha = alpha;
        this.items = items;
        this.pending = arrayList;
    }
}
