/*
 * Data binding for a layout with a purchase button and no bound values: invalidateAll sets the
 * dirty flags to 1 and asks for a rebind, executeBindings only clears them, and hasPendingBindings
 * reports whether they are non-zero. Every read and write of mDirtyFlags happens under the
 * object's own lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class PurchaseButtonBinding extends ViewDataBinding2 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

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
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   public PurchaseButtonBinding(int localFieldCount, View root, Object bindingComponent) {
      super(localFieldCount, root, bindingComponent);
   }

   static {
      sViewsWithIds.put(ViewIds2.purchase_button, 1);
   }
}
