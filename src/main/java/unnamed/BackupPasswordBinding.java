/*
 * Binds a backup password layout that holds a text field and has no expression bindings. The
 * constructor maps the views once, after which the dirty flags only record whether a binding pass
 * is pending. The flag field is read and written only while holding the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class BackupPasswordBinding extends ViewDataBinding2 {
   public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
   public final TextInputEditText backupPasswordEditText;
   public final TextInputLayout backupPasswordLayout;
   public long mDirtyFlags;

   static {
      VIEW_ID_MAP.put(ViewIds.backupPasswordTextInputEditText, 1);
   }

   public BackupPasswordBinding(View view) {
      // VIEW_ID_MAP sends the edit text's view id to slot 1 of the two-slot array, and slot 0 is
      // cast to the layout in the next constructor.
      this(view, ViewDataBinding2.mapBindings(view, 2, null, VIEW_ID_MAP));
   }

   private BackupPasswordBinding(View view, Object[] bindings) {
      super(0, view, null);
      this.backupPasswordEditText = (TextInputEditText) bindings[1];
      this.backupPasswordLayout = (TextInputLayout) bindings[0];
      // Starts at -1 (all bits set). invalidateAll below sets it to 1 and schedules the first
      // binding.
      this.mDirtyFlags = -1L;
      this.backupPasswordLayout.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   // Nothing is bound to expressions here: executing the bindings only clears the dirty flags.
   @Override
   protected final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any non-zero flag, including the 1 set by invalidateAll, means a pass is still due.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, int localFieldId, Object object) {
      // Returning false means no field change ever marks this binding dirty.
      return false;
   }
}
