package unnamed;

import android.view.View;

/**
 * A click listener that passes its stored list item and position to the callback given at
 * construction on each click, and does nothing when the callback is null.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ItemActionCallback callback;
    public final ListItem item;
    public final int index;

    public ItemClickListener2(ItemActionCallback callback, ListItem item, int index, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
        this.index = index;
    }

    public final void onClick(View view) {
        int index = this.index;
        ListItem item = this.item;
        ItemActionCallback callback = this.callback;
        // The 0 case and every other kind make the same call, so kind does not change what a click
        // does.
        switch (this.kind) {
            case 0:
                if (callback != null) {
                    callback.invoke(item, index);
                    return;
                }
                return;
            default:
                if (callback != null) {
                    callback.invoke(item, index);
                    return;
                }
                return;
        }
    }
}
