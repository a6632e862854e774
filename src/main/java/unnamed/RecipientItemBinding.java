/*
 * Drives the revoke button's visibility from three Boolean LiveData on a SharingFolderViewModel:
 * isRevokeAvailable, isRevokePermitted and isRevokeEnabled. p() turns a change in any of them into
 * a dirty bit, j() reports whether bits are pending, and k() sets the bit for a full pass. f()
 * then clears the bits and recomputes visibility. mDirtyFlags is read and written only inside
 * synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel;

public final class RecipientItemBinding extends RecipientItemBindingBase {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bits 1, 2 and 4 mark changes to isRevokeEnabled, isRevokeAvailable and isRevokePermitted, and
    * k() sets 16. Bits 0x20 to 0x400 are set on a local copy inside f() to record which way each
    * value went.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.icon, 1);
      sViewsWithIds.put(R.id.recipient_email, 2);
      sViewsWithIds.put(R.id.status_text, 3);
      sViewsWithIds.put(R.id.permissions_text, 4);
      sViewsWithIds.put(R.id.revokeButton, 5);
   }

   public RecipientItemBinding(nm1 bindingComponent, View root, ConstraintLayout layout, ImageView icon, TextView firstText, TextView secondText, TextView thirdText) {
      super(bindingComponent, root, layout, icon, firstText, secondText, thirdText);
   }

   @Override
   public final void f() {
      long dirtyFlags;
      // Flags are copied and cleared under the lock, so changes arriving during the pass set bits
      // for the next one.
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }

      SharingFolderViewModel viewModel = mViewModel;
      long availableChanged = dirtyFlags & 0x1fL;
      int visibility = 0;
      boolean revokeAvailable;
      if (availableChanged != 0L) {
         androidx.lifecycle.MutableLiveData revokeAvailableData;
         if (viewModel != null) {
            revokeAvailableData = viewModel.isRevokeAvailable;
         } else {
            revokeAvailableData = null;
         }

         // Local field id 1 here is the id that p() maps to dirty bit 2.
         A(1, revokeAvailableData);
         revokeAvailable = androidx.databinding.ViewDataBinding.safeUnbox(revokeAvailableData != null ? (Boolean) revokeAvailableData.d() : null);
         if (availableChanged != 0L) {
            if (revokeAvailable) {
               // 0x40 records availability as true, and that bit is what lets isRevokePermitted be
               // read below.
               dirtyFlags |= 0x40L;
            } else {
               dirtyFlags |= 0x20L;
            }
         }
      } else {
         revokeAvailable = false;
      }

      boolean revokePermitted;
      if ((dirtyFlags & 0x40L) != 0L) {
         androidx.lifecycle.MutableLiveData revokePermittedData;
         if (viewModel != null) {
            revokePermittedData = viewModel.isRevokePermitted;
         } else {
            revokePermittedData = null;
         }

         A(2, revokePermittedData);
         revokePermitted = androidx.databinding.ViewDataBinding.safeUnbox(revokePermittedData != null ? (Boolean) revokePermittedData.d() : null);
      } else {
         revokePermitted = false;
      }

      long permittedChanged = dirtyFlags & 0x1fL;
      if (permittedChanged != 0L) {
         // Unavailability forces permitted to false. Only a true result sets 0x100, which lets
         // isRevokeEnabled be read.
         if (!revokeAvailable) {
            revokePermitted = false;
         }

         if (permittedChanged != 0L) {
            if (revokePermitted) {
               dirtyFlags |= 0x100L;
            } else {
               dirtyFlags |= 0x80L;
            }
         }
      } else {
         revokePermitted = false;
      }

      boolean revokeEnabled;
      if ((dirtyFlags & 0x100L) != 0L) {
         androidx.lifecycle.MutableLiveData revokeEnabledData;
         if (viewModel != null) {
            revokeEnabledData = viewModel.isRevokeEnabled;
         } else {
            revokeEnabledData = null;
         }

         A(0, revokeEnabledData);
         revokeEnabled = androidx.databinding.ViewDataBinding.safeUnbox(revokeEnabledData != null ? (Boolean) revokeEnabledData.d() : null);
      } else {
         revokeEnabled = false;
      }

      long enabledChanged = dirtyFlags & 0x1fL;
      if (enabledChanged != 0L) {
         if (!revokePermitted) {
            revokeEnabled = false;
         }

         if (enabledChanged != 0L) {
            dirtyFlags |= revokeEnabled ? 1024L : 512L;
         }

         // 8 is View.GONE, and visibility stays 0 (VISIBLE) only if revokeEnabled passes both
         // earlier gates. Example: available true and permitted false sets 0x80, so enabled is
         // never read and stays false, and the button is GONE.
         if (!revokeEnabled) {
            visibility = 8;
         }
      }

      // The view is shown only while all three flags are true.
      if ((dirtyFlags & 0x1fL) != 0L) {
         revokeButton.setVisibility(visibility);
      }
   }

   @Override
   public final boolean j() {
      synchronized (this) {
         // True whenever any bit is pending, including the 16 that only k() sets.
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void k() {
      synchronized (this) {
         // 16 lies inside the 0x1f mask that f() tests, so the next pass rereads all three values.
         // Plain assignment also drops any other pending bits.
         mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean p(int localFieldId, int fieldId, Object object) {
      // With fieldId 0, local field 0 sets bit 1, field 1 sets bit 2 and field 2 sets bit 4, each
      // returning true. Any other pair returns false without marking anything.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId == 2) {
               androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     mDirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
         if (fieldId == 0) {
            synchronized (this) {
               mDirtyFlags |= 1L;
               return true;
            }
         }
      }

      return false;
   }
}
