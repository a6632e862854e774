/*
 * Data binding that finds its child views once in the constructor and keeps the text and image
 * views in fields; it binds no values, so executeBindings only clears mDirtyFlags. The static
 * initializer fills sViewsWithIds before any constructor can run mapBindings with it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SharedItemBinding2 extends ViewDataBinding2 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView iconView;
   public final TextView itemsCountView;
   public final TextView nameView;
   public final TextView sharedInfoView;
   public final AppCompatImageView sharingIconView;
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

   public SharedItemBinding2(View root) {
      super(0, root, null);
      // mapBindings returns 7 slots: slot 0 is the root and slots 1 to 6 follow sViewsWithIds.
      // Each cast throws ClassCastException if the view in that slot has another type.
      Object[] views = ViewDataBinding2.mapBindings(root, 7, null, sViewsWithIds);
      View rootLayout = (ConstraintLayout)views[0];
      ImageView icon = (ImageView)views[5];
      ConstraintLayout iconLayout = (ConstraintLayout)views[4];
      TextView itemsCount = (TextView)views[3];
      TextView name = (TextView)views[1];
      TextView sharedInfo = (TextView)views[2];
      AppCompatImageView sharingIcon = (AppCompatImageView)views[6];
      this.iconView = icon;
      this.itemsCountView = itemsCount;
      this.nameView = name;
      this.sharedInfoView = sharedInfo;
      this.sharingIconView = sharingIcon;
      // Starts with every bit set; invalidateAll then sets the flags to 1 and requests a rebind.
      this.mDirtyFlags = -1L;
      // Clears the root layout's tag before setRootTag is called on root.
      rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   static {
      // These slot numbers must match the indexes read in the constructor.
      sViewsWithIds.put(ViewIds2.name, 1);
      sViewsWithIds.put(ViewIds2.shared_info, 2);
      sViewsWithIds.put(ViewIds2.items_count, 3);
      sViewsWithIds.put(ViewIds2.iconLayout, 4);
      sViewsWithIds.put(ViewIds2.icon, 5);
      sViewsWithIds.put(ViewIds2.sharing_icon, 6);
   }
}
