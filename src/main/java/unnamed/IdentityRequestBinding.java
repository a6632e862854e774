/*
 * Data binding for an identity request layout. A static table maps view ids and one included
 * layout to slots in a ten-entry array, the constructor pulls typed views out of that array, and
 * dirty flags track pending work. Executing, checking and invalidating also cascade to the
 * included password binding, and a change reported for field 0 marks this binding dirty.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

public final class IdentityRequestBinding extends ViewDataBinding2 {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // 10 is the slot count mapBindings fills; slot 0 holds the root layout.
        INCLUDES = new IncludedLayouts(10);
        // Slot 0, the root, includes layout v_identity_request_password, whose binding lands in
        // slot 2.
        INCLUDES.setIncludes(
                0,
                new String[]{"v_identity_request_password"},
                new int[]{2},
                new int[]{LayoutIds.v_identity_request_password});
        // Each entry maps a view id to its slot in the bindings array; slots 0 and 2 are absent
        // because the root and the include are covered above.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.progressLayout, 1);
        VIEWS_WITH_IDS.put(ViewIds.headerLayout, 3);
        VIEWS_WITH_IDS.put(ViewIds.identityIcon, 4);
        VIEWS_WITH_IDS.put(ViewIds.identityName, 5);
        VIEWS_WITH_IDS.put(ViewIds.countryIcon, 6);
        VIEWS_WITH_IDS.put(ViewIds.countryName, 7);
        VIEWS_WITH_IDS.put(ViewIds.recycler_view, 8);
        VIEWS_WITH_IDS.put(ViewIds.empty_message, 9);
    }

    public final ImageView countryIcon;
    public final TextView countryName;
    public final TextView emptyMessage;
    /**
     * Bit 0 is set by onFieldChange and bit 1 by invalidateAll; -1 at construction sets every bit.
     */
    public long dirtyFlags;
    public final TextView identityName;
    public final BreachedItemBinding requestPasswordBinding;
    public final View progressLayout;
    public final BaseRecyclerView recyclerView;

    public IdentityRequestBinding(View root) {
        super(1, root, null);
        // The returned array holds the root, the included binding and the id'd views at the slot
        // indexes from the static table.
        final Object[] bindings = ViewDataBinding2.mapBindings(root, 10, INCLUDES, VIEWS_WITH_IDS);

        // Each cast must match the slot table; for example slot 6 is countryIcon, so it is cast to
        // ImageView.
        final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        final ImageView countryIconImage = (ImageView) bindings[6];
        final TextView countryNameText = (TextView) bindings[7];
        final TextView emptyMessageText = (TextView) bindings[9];
        final LinearLayout headerLayout = (LinearLayout) bindings[3];
        final ImageView identityIconImage = (ImageView) bindings[4];
        final TextView identityNameText = (TextView) bindings[5];
        final BreachedItemBinding requestPasswordBindingLocal = (BreachedItemBinding) bindings[2];
        final View progressLayoutLocal = (View) bindings[1];
        final BaseRecyclerView recyclerViewLocal = (BaseRecyclerView) bindings[8];


        this.countryIcon = countryIconImage;
        this.countryName = countryNameText;
        this.emptyMessage = emptyMessageText;
        this.identityName = identityNameText;
        this.requestPasswordBinding = requestPasswordBindingLocal;
        this.progressLayout = progressLayoutLocal;
        this.recyclerView = recyclerViewLocal;

        // All bits are set first; invalidateAll below then replaces them with 2.
        this.dirtyFlags = -1L;
        constraintLayout.setTag(null);
        // Registers the included password binding with this one.
        setContainedBinding(requestPasswordBinding);
        setRootTag(root);
        // Sets dirtyFlags to 2, invalidates the included binding and requests a rebind before the
        // constructor returns.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the child runs, so a change reported during
            // execution sets a bit again.
            dirtyFlags = 0L;
        }
        // No views are written here; the only work is the included binding's pending bindings.
        requestPasswordBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock; true if either this binding or the included one has work.
        if (requestPasswordBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestPasswordBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int bindingComponentIndex, Object binding) {
        // Only field 0 with component index 0 sets bit 0 and returns true; any other pair returns
        // false.
        if (localFieldId == 0) {
            BreachedItemBinding bindingComponent = (BreachedItemBinding) binding;
            if (bindingComponentIndex == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
}
