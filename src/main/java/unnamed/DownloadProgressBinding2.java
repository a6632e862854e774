/*
 * Binding for a layout with a message text, a download-all button, a recycler view and a progress
 * frame. The public constructor maps the view tree with sIdViews, and the private one casts the
 * slots and passes them to ItemBinding2. The dirty-flag methods track whether a rebind is pending,
 * though no values are written to views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DownloadProgressBinding2 extends ItemBinding2 {
   /**
    * Maps each view id to its slot index in the array mapBindings fills; slot 0 is left for the
    * root.
    */
   public static final SparseIntArray sIdViews;

   public long mDirtyFlags;

   static {
      sIdViews = new SparseIntArray();
      sIdViews.put(ViewIds2.message, 1);
      sIdViews.put(ViewIds2.download_all_button, 2);
      sIdViews.put(ViewIds2.recycler_view, 3);
      sIdViews.put(ViewIds2.progressLayout, 4);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object observable) {
      // Nothing observable is bound, so no field change ever triggers a rebind.
      return false;
   }

    public DownloadProgressBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count: the root plus the four ids in sIdViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sIdViews));
    }

    /** bindings has five slots from mapBindings: 0 is the root and 1 to 4 follow sIdViews. */
    private DownloadProgressBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (Button) bindings[2], (TextView) bindings[1], (FrameLayout) bindings[4],
                (RecyclerView) bindings[3]);
        // Flags start at -1, then invalidateAll sets them to 1 and requests a rebind, whose
        // executeBindings clears them to 0.
        mDirtyFlags = -1L;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public DownloadProgressBinding2(
        DataBindingComponent bindingComponent,
        View root,
        Button downloadAllButton,
        TextView message,
        FrameLayout progressLayout,
        RecyclerView recyclerView) {
      super(bindingComponent, root, downloadAllButton, message, progressLayout, recyclerView);
   }
}
