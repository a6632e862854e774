/*
 * Data-binding class for a layout whose root is a LinearLayout holding an edit field and an error
 * text; it exposes those two views as fields. A single dirty flag tracks whether a rebind is
 * pending. Invalidation and rebind requests set the flag and schedule a rebind, and
 * executeBindings only clears it, because no values are bound to the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.uielements.RFEditText;

public final class EditFieldBinding extends ViewDataBinding2 {

   public final RFEditText editText;
   public final TextView errorText;
   public long dirtyFlags;
   public static final SparseIntArray sViewsWithIds;


   static {
      // Maps the two child view ids to slots 1 and 2 of the array that mapBindings fills; slot 0
      // is the root, which is why the constructor passes a size of 3.
      SparseIntArray viewsWithIds = new SparseIntArray();
      sViewsWithIds = viewsWithIds;
      viewsWithIds.put(ViewIds2.edit, 1);
      viewsWithIds.put(ViewIds2.error, 2);
   }

   public EditFieldBinding(View root) {
      super(0, root, null);
      // The array holds the root at slot 0 and the registered views at slots 1 and 2. The root
      // must be a LinearLayout, or the cast that clears its tag throws ClassCastException.
      Object[] views = ViewDataBinding2.mapBindings(root, 3, null, sViewsWithIds);
      RFEditText edit = (RFEditText)views[1];
      TextView error = (TextView)views[2];
      this.editText = edit;
      this.errorText = error;
      // -1 sets every bit, so everything counts as dirty until the first executeBindings clears
      // it.
      this.dirtyFlags = -1L;
      ((LinearLayout)views[0]).setTag(null);
      this.setRootTag(root);
      this.requestRebind();
   }

   @Override
   public final void invalidateAll() {
      // Outside the constructor, dirtyFlags is read and written only while holding this object's
      // lock. Rebind requests and executeBindings on different threads therefore see a consistent
      // value.
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void requestRebind() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.scheduleRebind();
   }

   @Override
   public final boolean onFieldChange(int fieldId, int localFieldId, Object object) {
      return false;
   }

   @Override
   protected final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }
}
