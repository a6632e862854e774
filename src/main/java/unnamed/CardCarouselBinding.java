package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;

/**
 * Binding of f_totp_import_log, the TOTP import list (TotpResolvingDialog): toolbar with back
 * button, title and import button over the list of imported keys.
 */
public final class CardCarouselBinding extends ViewDataBinding2 {
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is the root, so slots run 0 to 6.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppCompatImageButton backButton;
   public final AppCompatButton importButton;
   public final BaseRecyclerView recyclerView;
   public long nValue;

   static {
      sViewsWithIds.put(ViewIds2.toolbar, 1);
      sViewsWithIds.put(ViewIds2.back, 2);
      sViewsWithIds.put(ViewIds2.title, 3);
      sViewsWithIds.put(ViewIds2.importButton, 4);
      sViewsWithIds.put(ViewIds2.recycler_view, 5);
      sViewsWithIds.put(ViewIds2.recyclerViewFastScroller, 6);
   }

   public CardCarouselBinding(View root) {
      // 7 slots are the root plus the six ids registered above.
      this(root, mapBindings(root, 7, null, sViewsWithIds));
   }

   private CardCarouselBinding(View root, Object[] bindings) {
      super(0, root, null);
      AppCompatImageButton back = (AppCompatImageButton)bindings[2];
      AppCompatButton importButton = (AppCompatButton)bindings[4];
      View mboundView0 = (ConstraintLayout)bindings[0];
      BaseRecyclerView recyclerView = (BaseRecyclerView)bindings[5];
      this.backButton = back;
      this.importButton = importButton;
      this.recyclerView = recyclerView;
      // nValue holds the dirty bits. -1 marks everything dirty until invalidateAll sets it to 1.
      this.nValue = -1L;
      mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Nothing is bound from data, so a pass only clears the dirty bits.
      synchronized(this) {
         this.nValue = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Any nonzero value means a rebind is still pending.
         if (this.nValue == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Flags are set before requestRebind, so the scheduled pass always finds pending work.
         this.nValue = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // No observable fields are tracked, so field changes never trigger a rebind.
      return false;
   }
}
