/*
 * Binding that maps four view ids to indices and tracks pending work in one flag word guarded by
 * this object's monitor: invalidateAll marks it dirty and asks for a rebind, and executeBindings
 * clears it without updating any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

public final class RowItemBinding extends ViewDataBinding2 {
   public static final SparseIntArray sIdsMap = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // Filled once at class load; each view id maps to a distinct index from 1 to 4.
      sIdsMap.put(ViewIds2.icon, 1);
      sIdsMap.put(ViewIds2.name, 2);
      sIdsMap.put(ViewIds2.url, 3);
      sIdsMap.put(ViewIds2.remove, 4);
   }

   public RowItemBinding(int fieldCount, View root, Object component) {
      super(fieldCount, root, component);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // requestRebind is called after the lock is released, so the flag is already set when a
      // rebind starts.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }
}
