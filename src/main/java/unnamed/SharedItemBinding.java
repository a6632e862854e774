/*
 * Data binding for a shared item row. It finds its views from the root through an id-to-slot table
 * and keeps one dirty flag. It binds no data: executeBindings only clears the flag and
 * onFieldChange always returns false, so its work is view lookup plus the dirty-state tracking
 * ViewDataBinding relies on.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SharedItemBinding extends androidx.databinding.ViewDataBinding {
   /**
    * Maps view ids to slots of the array from androidx.databinding.ViewDataBinding.mapBindings.
    * Slot 0 is the root, so ids fill 1 to 7 and
    * the array size is 8.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView compromisedIcon;
   public long dirtyFlags;
   public final ImageView icon;
   public final TextView name;
   public final TextView path;
   public final AppCompatImageView sharingIcon;

   static {
      sViewsWithIds.put(ViewIds2.iconLayout, 1);
      sViewsWithIds.put(ViewIds2.icon, 2);
      sViewsWithIds.put(ViewIds2.sharing_icon, 3);
      sViewsWithIds.put(ViewIds2.name, 4);
      sViewsWithIds.put(ViewIds2.path, 5);
      sViewsWithIds.put(ViewIds2.compromisedIcon, 6);
      sViewsWithIds.put(ViewIds2.showIcon, 7);
   }

   public SharedItemBinding(View root) {
      super(0, root, null);
      // Slots 1 and 7 are mapped but not stored in fields. Each cast must match the view type in
      // the layout, or it throws ClassCastException.
      Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds);
      ImageView compromisedIconView = (ImageView)bindings[6];
      this.compromisedIcon = compromisedIconView;
      ImageView iconView = (ImageView)bindings[2];
      this.icon = iconView;
      TextView nameView = (TextView)bindings[4];
      this.name = nameView;
      TextView pathView = (TextView)bindings[5];
      this.path = pathView;
      AppCompatImageView sharingIconView = (AppCompatImageView)bindings[3];
      this.sharingIcon = sharingIconView;
      // All bits are set here, and then invalidateAll sets the flag to 1. Either way,
      // hasPendingBindings reports true until executeBindings runs.
      this.dirtyFlags = -1L;
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      // The root layout's own tag is cleared before setRootTag(root) runs on the root view.
      rootLayout.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Clears all dirty bits under the same lock that hasPendingBindings() and invalidateAll() use.
    */
   @Override
   public void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any non-zero flag means a rebind is pending.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Marks the binding dirty under the lock, then calls requestRebind() outside it.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean onFieldChange(int fieldId, int value, Object source) {
      // Returning false means no observed field change ever marks this binding dirty.
      return false;
   }
}
