/*
 * Ties a state object to a position in a shared list and holds optional start and end offsets and
 * anchors, each null until set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListItemState implements ListItem {
    public final int position;
    public final List items;

    public Float startOffset = null;
    public Float endOffset = null;
    public ScrollAxisRange startAnchor = null;
    public ScrollAxisRange endAnchor = null;

    public ListItemState(ArrayList items, int position) {
        this.position = position;
        this.items = items;
    }

    @Override
    public final boolean isInItems() {
        // equals is not overridden here, so contains checks whether this very object is in items.
        return this.items.contains(this);
    }
}
