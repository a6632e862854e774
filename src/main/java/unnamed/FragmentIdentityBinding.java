/*
 * Data binding for the identity fragment layout: static tables tell the base binding where the
 * included secure-pin layout and each id-bearing view sit, and the constructor hands all resolved
 * views to LockPinBinding. mDirtyFlags records pending work under this object's lock;
 * executeBindings clears it and then runs the include's pending bindings, while onFieldChange and
 * invalidateAll set bits that hasPendingBindings reports.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class FragmentIdentityBinding extends LockPinBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // Sized for 25 view slots; the view at index 1 contains the v_secure_pin include, which
        // takes slot 2, and slots 3 to 24 go to the ids mapped below, so a new view needs a larger
        // size and a free slot.
        androidx.databinding.ViewDataBinding.IncludedLayouts iVar = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
        sIncludes = iVar;
        iVar.setIncludes(1, new String[]{"v_secure_pin"}, new int[]{2}, new int[]{LayoutIds.v_secure_pin});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each put pairs a view id with its slot; slots must stay unique and below the size given
        // to sIncludes.
        sparseIntArray.put(ViewIds2.coordinatorLayout, 3);
        sparseIntArray.put(ViewIds2.main_layout, 4);
        sparseIntArray.put(ViewIds2.rfIcon, 5);
        sparseIntArray.put(ViewIds2.rfIconAlpha, 6);
        sparseIntArray.put(ViewIds2.flow, 7);
        sparseIntArray.put(ViewIds2.iconAndUserEmail, 8);
        sparseIntArray.put(ViewIds2.invisibleTextViewForWidth1, 9);
        sparseIntArray.put(ViewIds2.placeholderRfIcon, 10);
        sparseIntArray.put(ViewIds2.placeholderRfIconAlpha, 11);
        sparseIntArray.put(ViewIds2.iconBarrier, 12);
        sparseIntArray.put(ViewIds2.userEmailButton, 13);
        sparseIntArray.put(ViewIds2.emailEditText, 14);
        sparseIntArray.put(ViewIds2.containerForFlow, 15);
        sparseIntArray.put(ViewIds2.invisibleTextViewForWidth2, 16);
        sparseIntArray.put(ViewIds2.biometricButtonInvisible, 17);
        sparseIntArray.put(ViewIds2.masterPasswordButton, 18);
        sparseIntArray.put(ViewIds2.passkey_button, 19);
        sparseIntArray.put(ViewIds2.biometricButton, 20);
        sparseIntArray.put(ViewIds2.bottomNavigation, 21);
        sparseIntArray.put(ViewIds2.animBackground, 22);
        sparseIntArray.put(ViewIds2.animBackgroundTop, 23);
        sparseIntArray.put(ViewIds2.animBackgroundBottom, 24);
    }

    @Override
    public final void executeBindings() {
        // Flags are cleared inside the lock before binding, so a change reported while binding
        // runs sets a fresh bit and is not lost.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The include's pending bindings run outside the lock, so the include is never bound while
        // this object's monitor is held.
        this.securePin.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true if this binding has any dirty flag set or the included pin binding's hasPendingBindings()
        // returns true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.securePin.j()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets the flags to 2, which is separate from bit 1 (pin include changed). The include is
        // reset too before requestRebind() runs.
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.securePin.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // Only local field 0, the pin include, with field id 0 marks bit 1 and asks for a rebind
        // by returning true; every other combination returns false and leaves the flags alone.
        if (i == 0) {
            PinCodeBinding pinCodeBinding = (PinCodeBinding) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes the data binding component, the root and each resolved view, including the pin
     * include's binding, straight to LockPinBinding; nothing else is set up here.
     */
    public FragmentIdentityBinding(DataBindingComponent eVar, View view, View view2, View view3, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, RFTextInputEditText rFTextInputEditText, MaterialButton materialButton, NestedScrollView nestedScrollView, MaterialButton materialButton2, PinCodeBinding vSecurePinBinding, AppCompatImageView appCompatImageView, TextView textView, AppCompatImageView appCompatImageView2, RFTextInputLayout rFTextInputLayout) {
        super(eVar, view, view2, view3, frameLayout, coordinatorLayout, rFTextInputEditText, materialButton, nestedScrollView, materialButton2, vSecurePinBinding, appCompatImageView, textView, appCompatImageView2, rFTextInputLayout);
    }
}
