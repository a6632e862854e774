/*
 * Data binding for a log screen with a seek bar, a scroll view, message text and an included
 * toolbar layout. It keeps its own dirty bits and forwards execution, pending checks and
 * invalidation to the included toolbar binding, so both halves update together.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvitia.roboform.uielements.ObservableScrollView;

public final class LogViewBinding extends SeekBarViewHolder {
   public static final IncludedLayouts includes = new IncludedLayouts(5);
   public static final SparseIntArray viewsWithIds;
   public long dirtyFlags;

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // The bits are cleared under the lock before the toolbar is bound, and the included
         // binding is executed on every pass.
         this.dirtyFlags = 0L;
      }
      this.elevationToolbar.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }
      if (this.elevationToolbar.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Value 2 is the invalidate-all bit; bit 1 is kept for toolbar field changes reported
         // through onFieldChange.
         this.dirtyFlags = 2L;
      }
      this.elevationToolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Only field 0 of include slot 0 marks the binding dirty and reports the change as handled;
      // everything else returns false.
      if (localFieldId == 0) {
         ToolbarBinding toolbar = (ToolbarBinding) object;
         if (fieldId == 0) {
            synchronized (this) {
               this.dirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   public LogViewBinding(DataBindingComponent bindingComponent, View root, SeekBar seekBar, ObservableScrollView scrollView, ToolbarBinding toolbar, TextView logMessageText) {
      super(bindingComponent, root, seekBar, scrollView, toolbar, logMessageText);
   }

   static {
      // Slot 0 includes the toolbar layout as view 1. The map assigns binding indexes 2 to 4 to
      // the scroll view, the log text and the seek bar.
      includes.setIncludes(0, new String[]{"v_elevation_toolbar"}, new int[]{1}, new int[]{LayoutIds.v_elevation_toolbar});
      viewsWithIds = new SparseIntArray();
      viewsWithIds.put(ViewIds.scroll, 2);
      viewsWithIds.put(ViewIds.txt_flog, 3);
      viewsWithIds.put(ViewIds.sb_log_progress, 4);
   }
}
