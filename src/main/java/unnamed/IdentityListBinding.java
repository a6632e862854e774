/*
 * Binds the views of an identity list layout to fields, with no variables to bind. The static
 * idMap gives each view id a slot from 1 to 19; the constructor has mapBindings fill a 20-slot
 * array from the root view, casts every slot to its view type and keeps thirteen views as fields.
 * Pending state is the single dirtyFlags word: the constructor marks it through invalidateAll, and
 * executeBindings only clears it, since nothing is copied into the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.lib_util.ui.IndexScrollBar;
import com.evvitia.roboform.filefragments.identity.cardstack.CarouselRecyclerview;

public final class IdentityListBinding extends ViewDataBinding2 {
   /**
    * Shared by all instances; keys are view ids and values are indexes into the array from
    * mapBindings. Slot 0 is not in the map, and the constructor reads it as the root layout.
    */
   public static final SparseIntArray idMap;
   public final BaseRecyclerView allLoginsRecyclerView;
   public final CarouselRecyclerview carouselRecyclerView;
   public final TextView emptyText;
   public final IndexScrollBar allLoginsFastScroller;
   public final ScrollView loginsScrollView;
   public final BaseRecyclerView matchingLoginsRecyclerView;
   public final BaseRecyclerView personsRecyclerView;
   public final LinearLayout progressLayout;
   public final BaseRecyclerView singleLoginsRecyclerView;
   public final LinearLayout singleLoginsLayout;
   public final TextView singleLoginsTitle;
   public final IndexScrollBar singleLoginsFastScroller;
   public final Toolbar toolbar;
   /**
    * The three overrides read and write this inside synchronized (this); any nonzero value counts
    * as pending.
    */
   public long dirtyFlags;

   static {
       (idMap = new SparseIntArray()).put(ViewIds.toolbar, 1);
       // Slot numbers must match the indexes the constructor reads, and field names do not always
       // follow id names: ViewIds.recyclerViewFastScroller maps to 11, which becomes
       // allLoginsFastScroller, and ViewIds.empty maps to 19, which becomes emptyText.
       IdentityListBinding.idMap.put(ViewIds.carouselRecyclerView, 2);
       IdentityListBinding.idMap.put(ViewIds.personsRecyclerView, 3);
       IdentityListBinding.idMap.put(ViewIds.loginsScrollView, 4);
       IdentityListBinding.idMap.put(ViewIds.matchingLoginsRecyclerContainer, 5);
       IdentityListBinding.idMap.put(ViewIds.matchingLoginsTitle, 6);
       IdentityListBinding.idMap.put(ViewIds.matchingLoginsRecyclerView, 7);
       IdentityListBinding.idMap.put(ViewIds.allLoginsTitle, 8);
       IdentityListBinding.idMap.put(ViewIds.allLoginsRecyclerViewLayout, 9);
       IdentityListBinding.idMap.put(ViewIds.allLoginsRecyclerView, 10);
       IdentityListBinding.idMap.put(ViewIds.recyclerViewFastScroller, 11);
       IdentityListBinding.idMap.put(ViewIds.allLoginsView, 12);
       IdentityListBinding.idMap.put(ViewIds.singleLoginsTitle, 13);
       IdentityListBinding.idMap.put(ViewIds.singleLoginsRecyclerViewLayout, 14);
       IdentityListBinding.idMap.put(ViewIds.singleLoginsRecyclerView, 15);
       IdentityListBinding.idMap.put(ViewIds.singleRecyclerViewFastScroller, 16);
       IdentityListBinding.idMap.put(ViewIds.progress, 17);
       IdentityListBinding.idMap.put(ViewIds.progress_bar, 18);
       IdentityListBinding.idMap.put(ViewIds.empty, 19);
   }

   public IdentityListBinding(final View view) {
       super(0, view, null);
       // 20 is the array length, one root slot plus the 19 mapped ids, so a new id needs both a
       // map entry here and a larger length.
       final Object[] bindings = ViewDataBinding2.mapBindings(view, 20, null, IdentityListBinding.idMap);
       this.allLoginsRecyclerView = (BaseRecyclerView)bindings[10];
       final LinearLayout allLoginsRecyclerViewLayout = (LinearLayout)bindings[9];
       final TextView allLoginsTitle = (TextView)bindings[8];
       final Group allLoginsView = (Group)bindings[12];
       this.carouselRecyclerView = (CarouselRecyclerview)bindings[2];
       // Slot 0 is the root, cast to LinearLayout; its tag is set to null further down before
       // setRootTag is called with view.
       final View layout = (LinearLayout)bindings[0];
       this.emptyText = (TextView)bindings[19];
       final ScrollView loginsScrollView = (ScrollView)bindings[4];
       this.loginsScrollView = loginsScrollView;
       final LinearLayout linearLayout = (LinearLayout)bindings[5];
       final BaseRecyclerView matchingLoginsRecyclerView = (BaseRecyclerView)bindings[7];
       this.matchingLoginsRecyclerView = matchingLoginsRecyclerView;
       final TextView matchingLoginsTitle = (TextView)bindings[6];
       final BaseRecyclerView personsRecyclerView = (BaseRecyclerView)bindings[3];
       this.personsRecyclerView = personsRecyclerView;
       this.progressLayout = (LinearLayout)bindings[17];
       final ProgressBar progressBar = (ProgressBar)bindings[18];
       final IndexScrollBar allLoginsFastScroller = (IndexScrollBar)bindings[11];
       this.allLoginsFastScroller = allLoginsFastScroller;
       final BaseRecyclerView singleLoginsRecyclerView = (BaseRecyclerView)bindings[15];
       final LinearLayout singleLoginsLayout = (LinearLayout)bindings[14];
       final TextView singleLoginsTitle = (TextView)bindings[13];
       final IndexScrollBar singleLoginsFastScroller = (IndexScrollBar)bindings[16];
       final Toolbar toolbar = (Toolbar)bindings[1];
       this.singleLoginsFastScroller = singleLoginsFastScroller;
       this.singleLoginsLayout = singleLoginsLayout;
       this.singleLoginsRecyclerView = singleLoginsRecyclerView;
       this.singleLoginsTitle = singleLoginsTitle;
       this.toolbar = toolbar;
       // -1 sets every bit, but invalidateAll at the end of the constructor replaces it with 1
       // before any binding runs.
       this.dirtyFlags = -1L;
       layout.setTag((Object)null);
       this.setRootTag(view);
       this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
       synchronized (this) {
           // With no variables to bind, executing bindings amounts to clearing the pending state.
           this.dirtyFlags = 0L;
       }
   }

   @Override
   public final boolean hasPendingBindings() {
       synchronized (this) {
           final long dirtyFlags = this.dirtyFlags;
           return dirtyFlags != 0L;
       }
   }

   @Override
   public final void invalidateAll() {
       synchronized (this) {
           // The flag is set under the lock first, so it is already 1 when requestRebind runs
           // after the lock is released.
           this.dirtyFlags = 1L;
       }
       this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(final int n, final int n2, final Object o) {
       // Answers false for every field id and object, and leaves dirtyFlags untouched, so changes
       // reported here never mark this binding pending.
       return false;
   }
}
