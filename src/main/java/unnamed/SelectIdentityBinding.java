/*
 * Data binding for the identity selection screen. The constructor maps an 11-slot view tree,
 * including two nested layout bindings, into final fields. The dirty-flag methods combine this
 * binding's flags with those of the two nested bindings. Field changes in the nested bindings set
 * flag bits here, and executing bindings clears the flags and then runs both nested bindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class SelectIdentityBinding extends ViewDataBinding2 {

    /**
     * Bit 1 marks a change in the request-password include, bit 2 a change in the breached-item
     * include, and bit 4 a full invalidation; 0 means nothing is pending.
     */
    public long pendingDirtyFlags;

    public final RequestPasswordBinding requestPasswordBinding;
    public final LinearLayout containerLayout;
    public final TextView emptyMessage;
    public final ImageView expandIcon;
    public final BreachedItemBinding breachedItemBinding;
    public final View progressLayout;
    public final BaseRecyclerView recyclerView;
    public final TextView selectIdentityButton;
    public final ConstraintLayout selectIdentityLayout;
    public final Toolbar toolbar;

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        // Eleven slots, matching the 11 passed to mapBindings. Slots 0 and 1 are the root and the
        // container, which appear in neither table.
        IncludedLayouts includes = new IncludedLayouts(11);
        INCLUDES = includes;

        int[] indexes = { 4 };
        int[] layouts = { LayoutIds.v_identity_request_password };

        // Include group 0 puts the request-password layout in slot 4, and group 1 puts the
        // breached-item layout in slot 3; the constructor casts those slots to their binding
        // types.
        INCLUDES.setIncludes(0, new String[]{"v_identity_request_password"}, indexes, layouts);

        int[] indexes2 = { 3 };
        int[] layouts2 = { LayoutIds.v_identity_breached_item };

        INCLUDES.setIncludes(1, new String[]{"v_identity_breached_item"}, indexes2, layouts2);

        SPARSE_VIEW_IDS = new SparseIntArray();

        SparseIntArray array = SPARSE_VIEW_IDS;

        // Views found by id land in fixed slots 2 and 5 to 10, the indexes the constructor reads
        // back.
        array.put(ViewIds2.progressLayout, 2);
        array.put(ViewIds2.toolbar, 5);
        array.put(ViewIds2.selectIdentityLayout, 6);
        array.put(ViewIds2.selectIdentityButton, 7);
        array.put(ViewIds2.expandIcon, 8);
        array.put(ViewIds2.recycler_view, 9);
        array.put(ViewIds2.empty_message, 10);
    }

    public SelectIdentityBinding(View root) {
        super(2, root, null);

        Object[] objects = ViewDataBinding2.mapBindings(root, 11, INCLUDES, SPARSE_VIEW_IDS);
        RequestPasswordBinding passwordBinding = (RequestPasswordBinding) objects[4];
        LinearLayout layout = (LinearLayout) objects[1];
        View rootLayout = (ConstraintLayout) objects[0];
        TextView messageView = (TextView) objects[10];
        ImageView iconView = (ImageView) objects[8];
        BreachedItemBinding breachedBinding = (BreachedItemBinding) objects[3];
        View progressView = (View) objects[2];
        BaseRecyclerView listView = (BaseRecyclerView) objects[9];
        TextView buttonView = (TextView) objects[7];
        ConstraintLayout selectLayout = (ConstraintLayout) objects[6];
        Toolbar toolbarView = (Toolbar) objects[5];

        this.requestPasswordBinding = passwordBinding;
        this.containerLayout = layout;
        this.emptyMessage = messageView;
        this.expandIcon = iconView;
        this.breachedItemBinding = breachedBinding;
        this.progressLayout = progressView;
        this.recyclerView = listView;
        this.selectIdentityButton = buttonView;
        this.selectIdentityLayout = selectLayout;
        this.toolbar = toolbarView;

        // Starts with every bit set; the invalidateAll call below then replaces this with the
        // full-invalidation bit 4.
        this.pendingDirtyFlags = -1L;

        // Each nested binding is linked to this one only when its include is present.
        if (this.requestPasswordBinding != null) {
            this.requestPasswordBinding.containingBinding = this;
        }

        // Tags on the container and the root are cleared after mapping.
        this.containerLayout.setTag((Object) null);
        rootLayout.setTag((Object) null);

        if (this.breachedItemBinding != null) {
            this.breachedItemBinding.containingBinding = this;
        }

        // Attaches this binding to the root view, then invalidates everything so the first pass
        // covers every binding.
        this.rootBind(root);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {

        // Flags are cleared under the lock before the nested bindings run, so a change raised
        // while they execute sets a fresh bit instead of being wiped.
        synchronized (this) {
            this.pendingDirtyFlags = 0L;
        }

        this.requestPasswordBinding.executePendingBindings();
        this.breachedItemBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending if this binding has any bit set, or if either nested binding reports pending
        // work.
        return this.requestPasswordBinding.hasPendingBindings() || this.breachedItemBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingDirtyFlags = 4L;
        }

        this.requestPasswordBinding.invalidateAll();
        this.breachedItemBinding.invalidateAll();
        this.requestRebind();
    }


    /**
     * index selects the nested binding (0 request password, 1 breached item), and only field 0 of
     * each marks a change. E.g. index 1 with field 0 ORs in 2, so flags 4 become 6, and true is
     * returned; any other pair returns false.
     */
    @Override
    public final boolean onFieldChange(int index, int field, Object object) {

        if (index != 0) {
            if (index == 1) {
                BreachedItemBinding breached = (BreachedItemBinding) object;
                if (field == 0) {
                    synchronized (this) {
                        pendingDirtyFlags |= 2L;
                    }
                    return true;
                }
            }
        } else {
            RequestPasswordBinding password = (RequestPasswordBinding) object;
            if (field == 0) {
                synchronized (this) {
                    pendingDirtyFlags |= 1L;
                }
                return true;
            }
        }

        return false;
    }
}
