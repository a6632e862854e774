/*
 * Long-click listener for a login list row that hands the row's item and position to a
 * two-argument callback. All three variant branches run the same steps, so the variant value does
 * not change the behaviour.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.filefragments.login.adapter.viewholder.BaseLoginViewHolder;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final int variant;
    public final BaseLoginViewHolder holder;
    public final BinaryCallback callback;
    public final LoginListItem item;
    public final int position;

    /**
     * Stores the item and position given at construction. variant picks a branch in onLongClick.
     */
    public ItemLongClickListener2(BaseLoginViewHolder holder, BinaryCallback callback, LoginListItem item, int position, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.callback = callback;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Every branch returns true, so the long click counts as consumed even when no callback
        // runs.
        switch (this.variant) {
            case 0:
                BaseLoginViewHolder holder = this.holder;
                BinaryCallback callback = this.callback;
                LoginListItem item = this.item;
                int position = this.position;
                // Nothing is invoked while the holder has long clicks disabled or when no callback
                // was given.
                if (!holder.longClickEnabled || callback == null) {
                    return true;
                }
                // The position is boxed because the callback takes two Objects. It is the index
                // captured at construction and is not read again from the holder.
                callback.invoke(item, Integer.valueOf(position));
                return true;
            case 1:
                BaseLoginViewHolder holder2 = this.holder;
                BinaryCallback callback2 = this.callback;
                LoginListItem item2 = this.item;
                int position2 = this.position;
                if (!holder2.longClickEnabled || callback2 == null) {
                    return true;
                }
                callback2.invoke(item2, Integer.valueOf(position2));
                return true;
            default:
                BaseLoginViewHolder holder3 = this.holder;
                BinaryCallback callback3 = this.callback;
                LoginListItem item3 = this.item;
                int position3 = this.position;
                if (!holder3.longClickEnabled || callback3 == null) {
                    return true;
                }
                callback3.invoke(item3, Integer.valueOf(position3));
                return true;
        }
    }
}
