/*
 * Data binding for a card item. The view tree is mapped by id into an eight-slot array, and the
 * card, checkbox, images, content and text views are passed to AbstractCardViewHolder. There are
 * no variables or observed fields, so the binding only tracks a dirty flag: invalidateAll sets it
 * to 1 and executeBindings clears it, both under synchronized(this).
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemCardBinding2 extends AbstractCardViewHolder {

    /**
     * Ids map to slots 1 to 7; slot 0 is not read by the constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(ViewIds2.card_view, 1);
        sViewsWithIds.put(ViewIds2.content, 2);
        sViewsWithIds.put(ViewIds2.home_page_item_image, 3);
        sViewsWithIds.put(ViewIds2.checkbox, 4);
        sViewsWithIds.put(ViewIds2.compromisedIcon, 5);
        sViewsWithIds.put(ViewIds2.sharing_icon, 6);
        sViewsWithIds.put(ViewIds2.text, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int opt, Object obj) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }


    /** The mapper's constructor: the layout's views looked up by their ids (sViewsWithIds) into the slots above. */
    public ItemCardBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
    }

    private ItemCardBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 4 is the checkbox and slot 3 is the item
        // image, so a wrong index gives a ClassCastException or a swapped view.
        this(component, root, (CardView) bindings[1], (CheckBox) bindings[4], (AppCompatImageView) bindings[3],
                (ConstraintLayout) bindings[2], (ImageView) bindings[5], (AppCompatImageView) bindings[6],
                (TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Unlike the mapping path, this constructor neither sets the root tag nor calls invalidateAll.
     */
    public ItemCardBinding2(DataBindingComponent component, View root, CardView cardView, CheckBox checkbox,
                            AppCompatImageView homePageItemImage, ConstraintLayout content, ImageView compromisedIcon,
                            AppCompatImageView sharingIcon, TextView text) {
        super(component, root, cardView, checkbox, homePageItemImage, content, compromisedIcon, sharingIcon, text);
    }

}
