/*
 * Wraps an accessibility collection-item info object and hands it back unchanged through
 * ContentListener.get.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionItemInfoHolder implements ContentListener {
    public final Object info;

    public CollectionItemInfoHolder(Object obj) {
        this.info = obj;
    }

    /**
     * Arguments are passed to obtain in a different order: i is the row index, i2 the row span, i3
     * the column index, i4 the column span and z the selected flag, while heading is always false.
     */
    public static CollectionItemInfoHolder create(int i, boolean z, int i2, int i3, int i4) {
        return new CollectionItemInfoHolder(AccessibilityNodeInfo.CollectionItemInfo.obtain(i, i2, i3, i4, false, z));
    }

    @Override // unnamed.ContentListener
    public Object get() {
        return this.info;
    }
}
