/*
 * Data binding for a sharing-permission row that shows or hides the whole row from two Boolean
 * live values of a SharingFileViewModel. The row is visible only when enabledLiveData and
 * canShareLiveData both hold true, and otherwise it is set to GONE. Bits 0x1 and 0x2 of
 * mDirtyFlags mark changes to canShareLiveData and enabledLiveData, and bit 0x8 requests a full
 * rebind. executeBindings takes and clears those bits under the object's lock before reading the
 * view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel;

public final class SharingPermissionBinding extends ViewDataBinding2 {
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public final ImageView mboundView1;
    public final TextView mboundView2;
    public final ImageView mboundView5;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public SharingFileViewModel mViewModel;
    public long mDirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(ViewIds.icon, 1);
        sparseIntArray.put(ViewIds.recipient_email, 2);
        sparseIntArray.put(ViewIds.status_text, 3);
        sparseIntArray.put(ViewIds.permissions_text, 4);
        sparseIntArray.put(ViewIds.revokeAccessImage, 5);
        sViewsWithIds = sparseIntArray;
    }

    public SharingPermissionBinding(final View view) {
        super(2, view, null);
        // Six slots, the root plus the five ids registered above.
        final Object[] bindings = ViewDataBinding2.mapBindings(view, 6, null, SharingPermissionBinding.sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView3 = (TextView) bindings[3];
        // Every bit is set until invalidateAll, just below, replaces them with 8 and requests a
        // rebind.
        this.mDirtyFlags = -1L;
        this.mboundView0.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass marks the binding dirty again for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SharingFileViewModel mViewModel = this.mViewModel;
        // Any of the low four bits set means enabled has to be read again.
        final long n = mDirtyFlags & 0xFL;
        int visibility = 0;
        boolean enabled;
        if (n != 0L) {
            LiveValue enabledLiveData;
            if (mViewModel != null) {
                enabledLiveData = mViewModel.enabledLiveData;
            } else {
                enabledLiveData = null;
            }
            // Registers local field 1 on enabledLiveData so its changes reach onFieldChange; a
            // null view model or a null value unboxes to false.
            this.updateRegistration(1, enabledLiveData);
            enabled = ViewDataBinding2.safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
            if (n != 0L) {
                if (enabled) {
                    // 0x80 records that enabled is true, and it is the only thing that lets
                    // canShareLiveData be read below; 0x40 records false.
                    mDirtyFlags |= 0x80L;
                } else {
                    mDirtyFlags |= 0x40L;
                }
            }
        } else {
            enabled = false;
        }
        boolean canShare;
        // canShareLiveData is read and registered as local field 0 only when enabled is true, and
        // otherwise canShare is taken as false.
        if ((mDirtyFlags & 0x80L) != 0L) {
            LiveValue canShareLiveData;
            if (mViewModel != null) {
                canShareLiveData = mViewModel.canShareLiveData;
            } else {
                canShareLiveData = null;
            }
            this.updateRegistration(0, canShareLiveData);
            canShare = ViewDataBinding2.safeUnbox(canShareLiveData != null ? (Boolean) canShareLiveData.getValue() : null);
        } else {
            canShare = false;
        }
        final long n2 = mDirtyFlags & 0xFL;
        if (n2 != 0L) {
            // Example: with enabled true and canShare false, visibility becomes 8 (GONE), and with
            // both true it stays 0 (VISIBLE).
            if (!enabled) {
                canShare = false;
            }
            if (n2 != 0L) {
                mDirtyFlags |= canShare ? 32L : 16L;
            }
            if (!canShare) {
                visibility = 8;
            }
        }
        // Only the root layout's visibility is set; the other bound views are not changed here.
        if ((mDirtyFlags & 0xFL) != 0x0L) {
            this.mboundView0.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes the 0xF mask in executeBindings, so the next pass reads both live
            // values again.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object o) {
        // Local field 0 is canShareLiveData and 1 is enabledLiveData, the ids given to
        // updateRegistration; only fieldId 0 marks the binding dirty, and every other case returns
        // false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                final LiveValue liveValue = (LiveValue) o;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
        } else {
            final LiveValue liveValue = (LiveValue) o;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }
}
