/*
 * Data binding for a screen whose layout includes v_secure_master_password. The static tables size
 * the binding for 24 views, attach the include at index 2 under view 1 and map the remaining view
 * ids to indexes 3 through 23. dirtyFlags is a bitmask guarded by the instance lock. Bit 0 is set
 * when the included binding reports a change, and bit 1 is set when everything is invalidated.
 * executeBindings only clears the flags and forwards to the included binding. hasPendingBindings
 * and invalidateAll also consult the include.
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

import com.evvitia.roboform.uielements.RFTextInputEditText;
import com.evvitia.roboform.uielements.RFTextInputLayout;

public final class SecureMasterPasswordBinding extends SafenoteEditorBinding {
   /**
    * The 24 slots cover view indexes 0 through 23 used below.
    */
   public static final IncludedLayouts INCLUDES = new IncludedLayouts(24);
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Declares the included layout under view index 1 and places its binding at index 2.
      INCLUDES.setIncludes(1, new String[]{"v_secure_master_password"}, new int[]{2}, new int[]{R.layout.v_secure_master_password});
      VIEW_IDS.put(R.id.coordinatorLayout, 3);
      VIEW_IDS.put(R.id.main_layout, 4);
      VIEW_IDS.put(R.id.rfIcon, 5);
      VIEW_IDS.put(R.id.rfIconAlpha, 6);
      VIEW_IDS.put(R.id.flow, 7);
      VIEW_IDS.put(R.id.iconAndUserEmail, 8);
      VIEW_IDS.put(R.id.invisibleTextViewForWidth1, 9);
      VIEW_IDS.put(R.id.placeholderRfIcon, 10);
      VIEW_IDS.put(R.id.placeholderRfIconAlpha, 11);
      VIEW_IDS.put(R.id.iconBarrier, 12);
      VIEW_IDS.put(R.id.userEmailButton, 13);
      VIEW_IDS.put(R.id.emailEditText, 14);
      VIEW_IDS.put(R.id.containerForFlow, 15);
      VIEW_IDS.put(R.id.invisibleTextViewForWidth2, 16);
      VIEW_IDS.put(R.id.biometricButtonInvisible, 17);
      VIEW_IDS.put(R.id.masterPasswordButton, 18);
      VIEW_IDS.put(R.id.biometricButton, 19);
      VIEW_IDS.put(R.id.bottomNavigation, 20);
      VIEW_IDS.put(R.id.animBackground, 21);
      VIEW_IDS.put(R.id.animBackgroundTop, 22);
      VIEW_IDS.put(R.id.animBackgroundBottom, 23);
   }

   public SecureMasterPasswordBinding(DataBindingComponent bindingComponent, View root, View firstView, View secondView, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, RFTextInputEditText editText, NestedScrollView scrollView, SsoBiometricBinding includedBinding, AppCompatImageView firstImage, TextView textView, AppCompatImageView secondImage, RFTextInputLayout inputLayout) {
      super(bindingComponent, root, firstView, secondView, frameLayout, coordinatorLayout, editText, scrollView, includedBinding, firstImage, textView, secondImage, inputLayout);
   }

   @Override
   public final void executeBindings() {
      // Every method here reads or writes dirtyFlags under this lock.
      synchronized (this) {
         // Clearing the flags is the only local work; all real binding happens in the included
         // layout.
         this.dirtyFlags = 0L;
      }

      this.masterPasswordInclude.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // The binding's own flags are checked first, and the include is asked only when they are
         // clear.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.masterPasswordInclude.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // This replaces the mask rather than ORing into it, leaving bit 1 set and bit 0 clear.
         this.dirtyFlags = 2L;
      }

      this.masterPasswordInclude.invalidateAll();
      // Schedules a rebind after the flags are set, so the next pass sees the invalidation.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only local field 0 with field id 0 marks the binding dirty; every other combination
      // returns false and requests no rebind.
      if (localFieldId == 0) {
         SsoBiometricBinding binding = (SsoBiometricBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               // Bit 0 records that the included binding changed, and returning true reports the
               // change as handled.
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }
}
