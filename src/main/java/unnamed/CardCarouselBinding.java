package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.filefragments.identity.cardstack.CarouselRecyclerview;

public final class CardCarouselBinding extends ViewDataBinding2 {
   /**
    * Maps each view id to its slot in the bindings array. Slot 0 is the root, so slots run 0 to 7.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final AppCompatImageButton back;
   public final AppCompatButton nImportButton;
   public final BaseRecyclerView mboundView6;
   public long nValue;

   static {
      sViewsWithIds.put(ViewIds.toolbar, 1);
      sViewsWithIds.put(ViewIds.back, 2);
      sViewsWithIds.put(ViewIds.title, 3);
      sViewsWithIds.put(ViewIds.importButton, 4);
      sViewsWithIds.put(ViewIds.carouselRecyclerView, 5);
      sViewsWithIds.put(ViewIds.recycler_view, 6);
      sViewsWithIds.put(ViewIds.recyclerViewFastScroller, 7);
   }

   public CardCarouselBinding(View root) {
      // 8 slots are the root plus the seven ids registered above.
      this(root, mapBindings(root, 8, null, sViewsWithIds));
   }

   private CardCarouselBinding(View root, Object[] bindings) {
      super(0, root, null);
      AppCompatImageButton back = (AppCompatImageButton)bindings[2];
      CarouselRecyclerview carouselRecyclerView = (CarouselRecyclerview)bindings[5];
      AppCompatButton nImportButton = (AppCompatButton)bindings[4];
      View mboundView0 = (ConstraintLayout)bindings[0];
      BaseRecyclerView mboundView6 = (BaseRecyclerView)bindings[6];
      IndexScrollBar fastScroller = (IndexScrollBar)bindings[7];
      TextView title = (TextView)bindings[3];
      Toolbar toolbar = (Toolbar)bindings[1];
      this.back = back;
      this.nImportButton = nImportButton;
      this.mboundView6 = mboundView6;
      // nValue holds the dirty bits. -1 marks everything dirty until invalidateAll sets it to 1.
      this.nValue = -1L;
      mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void clearDirtyFlags() {
      // The dirty bits are only read and written under the instance lock, so invalidation and
      // binding on different threads see one consistent value.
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
