/*
 * Data-binding class for the file list screen: the constructor maps the inflated view tree into a
 * slot array once, keeps typed references to the views and tracks a dirty flag. No variables are
 * bound, so executeBindings only clears the flag. invalidateAll sets the flag and requests a
 * rebind, and hasPendingBindings reports whether the flag is set. onFieldChange always returns
 * false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;

public final class FileListBinding extends ViewDataBinding2 {
   /**
    * Maps view ids to slots in the bindings array. Slot 0 is the root and has no entry, so slots
    * run 1 to 22.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView cloneIcon;
   public final ConstraintLayout cloneLayout;
   public final TextView cloneText;
   public final ImageView deleteIcon;
   public final ConstraintLayout deleteLayout;
   public final TextView deleteText;
   public final Group emptyViewGroup;
   public final BaseRecyclerView fileItemRecycler;
   public final ConstraintLayout rootLayout;
   public final Group learnHowGroup;
   public final TextView learnHowButton;
   public final ImageView moveIcon;
   public final ConstraintLayout moveLayout;
   public final TextView moveText;
   public final ConstraintLayout multiSelectActionsLayout;
   public final View orSeparator1;
   public final View orSeparator2;
   public final ProgressBar progressBar;
   public final IndexScrollBar fastScroller;
   /** The current folder's path line above the list. */
   public final TextView path;
   /**
    * Nonzero while a rebind is pending; executeBindings, hasPendingBindings and invalidateAll
    * touch it only inside synchronized(this).
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(ViewIds.fileItemRecycler, 1);
      sViewsWithIds.put(ViewIds.multiSelectActionsLayout, 2);
      sViewsWithIds.put(ViewIds.moveLayout, 3);
      sViewsWithIds.put(ViewIds.moveIcon, 4);
      sViewsWithIds.put(ViewIds.moveText, 5);
      sViewsWithIds.put(ViewIds.cloneLayout, 6);
      sViewsWithIds.put(ViewIds.cloneIcon, 7);
      sViewsWithIds.put(ViewIds.cloneText, 8);
      sViewsWithIds.put(ViewIds.deleteLayout, 9);
      sViewsWithIds.put(ViewIds.deleteIcon, 10);
      sViewsWithIds.put(ViewIds.deleteText, 11);
      sViewsWithIds.put(ViewIds.recyclerViewFastScroller, 12);
      sViewsWithIds.put(ViewIds.emptyView, 13);
      sViewsWithIds.put(ViewIds.learnHow, 14);
      sViewsWithIds.put(ViewIds.emptyViewIcon, 15);
      sViewsWithIds.put(ViewIds.emptyViewLoginDescription3, 16);
      sViewsWithIds.put(ViewIds.orTV, 17);
      sViewsWithIds.put(ViewIds.orSeparator1, 18);
      sViewsWithIds.put(ViewIds.orSeparator2, 19);
      sViewsWithIds.put(ViewIds.learnHowBt, 20);
      sViewsWithIds.put(ViewIds.progress, 21);
      sViewsWithIds.put(ViewIds.path, 22);
   }

   public FileListBinding(View root) {
      super(0, root, null);
      // The count 23 must stay one more than the highest slot; a new view needs both a map entry
      // and a larger count.
      Object[] bindings = ViewDataBinding2.mapBindings(root, 23, null, sViewsWithIds);
      // Each index must match the slot given to that view's id in sViewsWithIds; several fields
      // differ from their id names: emptyViewGroup is emptyView, learnHowGroup is learnHow,
      // learnHowButton is learnHowBt, fastScroller is recyclerViewFastScroller and progressBar is
      // progress.
      this.cloneIcon = (ImageView) bindings[7];
      this.cloneLayout = (ConstraintLayout) bindings[6];
      this.cloneText = (TextView) bindings[8];
      this.deleteIcon = (ImageView) bindings[10];
      this.deleteLayout = (ConstraintLayout) bindings[9];
      this.deleteText = (TextView) bindings[11];
      this.emptyViewGroup = (Group) bindings[13];
      // emptyViewIcon, the description at slot 16 and orText at slot 17 are kept only in locals,
      // so callers cannot reach them through this binding.
      ImageView emptyViewIcon = (ImageView) bindings[15];
      TextView emptyViewDescription = (TextView) bindings[16];
      this.fileItemRecycler = (BaseRecyclerView) bindings[1];
      // The root must be a ConstraintLayout, or this cast throws.
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.learnHowGroup = (Group) bindings[14];
      this.learnHowButton = (TextView) bindings[20];
      this.moveIcon = (ImageView) bindings[4];
      this.moveLayout = (ConstraintLayout) bindings[3];
      this.moveText = (TextView) bindings[5];
      this.multiSelectActionsLayout = (ConstraintLayout) bindings[2];
      this.orSeparator1 = (View) bindings[18];
      this.orSeparator2 = (View) bindings[19];
      TextView orText = (TextView) bindings[17];
      this.progressBar = (ProgressBar) bindings[21];
      this.fastScroller = (IndexScrollBar) bindings[12];
      this.path = (TextView) bindings[22];
      // All bits set so the binding starts dirty; invalidateAll below narrows the flag to 1 and
      // schedules the first rebind.
      this.mDirtyFlags = -1L;
      this.rootLayout.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected final void executeBindings() {
      synchronized (this) {
         // With no bound variables there is nothing to push into the views, so clearing the flag
         // is the whole rebind.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // The flag is read under the lock so a concurrent invalidateAll is seen; true is returned
         // only when the flag was nonzero.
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
      // requestRebind runs after the lock is released, when the flag is already set.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int count, Object parent) {
      return false;
   }
}
