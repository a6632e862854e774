/*
 * Binding that maps five view ids to indices and tracks pending work in one flag word guarded by
 * this object's monitor; invalidateAll sets it and asks for a rebind, and executeBindings only
 * clears it, pushing nothing into the views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

public final class WebModeBinding extends WebModeBindingBase {
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      // The local and the field refer to the same map, so entries put through either land in
      // sViewsWithIds.
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(ViewIds2.icon_web, 1);
      sViewsWithIds.put(ViewIds2.text_domain, 2);
      sViewsWithIds.put(ViewIds2.mode_choices, 3);
      sViewsWithIds.put(ViewIds2.radio_desktop_mode, 4);
      sViewsWithIds.put(ViewIds2.radio_mobile_mode, 5);
   }

   public WebModeBinding(DataBindingComponent component, View root, AppCompatImageView iconWeb, RadioGroup modeChoices, TextView textDomain) {
      super(component, root, iconWeb, modeChoices, textDomain);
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
         // Any nonzero flag word counts as pending, and invalidateAll is the only method here that
         // sets one.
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

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Returning false means no observed field change ever triggers a rebind.
      return false;
   }
}
