/*
 * Binds a layout made of a toolbar with a URL field, progress bar, buttons, swipe-refresh content
 * and two included layouts. The constructor resolves each view from the inflated root into a final
 * field by slot index, registers the two included bindings as children and marks everything dirty.
 * The dirtyFlags word is guarded by synchronizing on this. executeBindings clears it and forwards
 * to the children, hasPendingBindings reports this object or either child, and onFieldChange sets
 * one bit per child. No variables of its own are bound, so executing only drives the children.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.evvitia.roboform.uielements.WebUrlEditText;

public final class DataBindingLayout extends ViewDataBinding2{
   public final AppBarLayout appBarLayout;
   public final CoordinatorLayout coordinatorLayout;
   public final LinearLayout contentLayout;
   public final BottomSheetBinding fillBinding;
   public final AppCompatImageButton pageMenu;
   public final AppCompatImageView pageMenuRecoveryDot;
   public final FindOnPageBinding findOnPageBinding;
   public final AppCompatImageButton shareButton;
   public final SwipeRefreshLayout swipeRefreshLayout;
   public final Toolbar toolbar;
   public final LinearLayout toolbarWrapper;
   public final FrameLayout videoLayout;
   public final AppCompatImageButton webClearTextButton;
   public final FrameLayout rootFrame;
   public final ProgressBar webProgressBar;
   public final WebUrlEditText webTitleEdit;
   public final LinearLayout webTitleLayout;
   /**
    * Bit value 1 marks the fill child as changed, 2 the find-on-page child, and 4 a full
    * invalidation. The -1 set during construction has every bit on.
    */
   public long dirtyFlags;
   public static final androidx.databinding.ViewDataBinding.IncludedLayouts bindingMap;
   public static final SparseIntArray viewIdMap;

   static {
      // There are 17 slots: 0 is the root frame, 1 and 2 host the includes, 3 and 4 receive the
      // included bindings, and 5 to 16 come from viewIdMap.
      bindingMap = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
      // The d_fill layout included inside the view in slot 1 (the coordinator) is bound into slot
      // 4, which the constructor reads as fillBinding. Likewise, v_find_on_page inside slot 2 (the
      // toolbar) lands in slot 3.
      bindingMap.setIncludes(1, new String[]{"d_fill"}, new int[]{4}, new int[]{LayoutIds.d_fill});
      bindingMap.setIncludes(2, new String[]{"v_find_on_page"}, new int[]{3}, new int[]{LayoutIds.v_find_on_page});
      // Maps view ids to slot indices. Slots 0 to 2 are absent here and are found by their binding
      // tags instead, which is why the constructor clears the tags on those three views.
      viewIdMap = new SparseIntArray();
      viewIdMap.put(ViewIds.swipeRefreshLayout, 5);
      viewIdMap.put(ViewIds.contentLayout, 6);
      viewIdMap.put(ViewIds.appBarLayout, 7);
      viewIdMap.put(ViewIds.webTitleLayout, 8);
      viewIdMap.put(ViewIds.toolbar_wrapper, 9);
      viewIdMap.put(ViewIds.pageMenu, 10);
      viewIdMap.put(ViewIds.page_menu_recovery_dot, 11);
      viewIdMap.put(ViewIds.webTitleEdit, 12);
      viewIdMap.put(ViewIds.shareButton, 13);
      viewIdMap.put(ViewIds.webClearTextBtn, 14);
      viewIdMap.put(ViewIds.webProgressBar, 15);
      viewIdMap.put(ViewIds.videoLayout, 16);
   }

   public DataBindingLayout(View root) {
      super(2,root, null);
      // mapBindings walks the view tree once and returns an array indexed by slot. Each cast below
      // must match the view or binding placed at that slot, or construction fails with
      // ClassCastException.
      Object[] bindings = mapBindings(root, 17, bindingMap, viewIdMap);
      AppBarLayout appBar = (AppBarLayout)bindings[7];
      CoordinatorLayout coordinator = (CoordinatorLayout)bindings[1];
      LinearLayout content = (LinearLayout)bindings[6];
      BottomSheetBinding fill = (BottomSheetBinding)bindings[4];
      AppCompatImageButton menuButton = (AppCompatImageButton)bindings[10];
      AppCompatImageView recoveryDot = (AppCompatImageView)bindings[11];
      FindOnPageBinding findOnPage = (FindOnPageBinding)bindings[3];
      AppCompatImageButton share = (AppCompatImageButton)bindings[13];
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)bindings[5];
      Toolbar toolbarView = (Toolbar)bindings[2];
      LinearLayout wrapper = (LinearLayout)bindings[9];
      FrameLayout video = (FrameLayout)bindings[16];
      AppCompatImageButton clearButton = (AppCompatImageButton)bindings[14];
      FrameLayout frame = (FrameLayout)bindings[0];
      ProgressBar progressBar = (ProgressBar)bindings[15];
      WebUrlEditText titleEdit = (WebUrlEditText)bindings[12];
      LinearLayout titleLayout = (LinearLayout)bindings[8];
      this.appBarLayout = appBar;
      this.coordinatorLayout = coordinator;
      this.contentLayout = content;
      this.fillBinding = fill;
      this.pageMenu = menuButton;
      this.pageMenuRecoveryDot = recoveryDot;
      this.findOnPageBinding = findOnPage;
      this.shareButton = share;
      this.swipeRefreshLayout = swipeRefresh;
      this.toolbar = toolbarView;
      this.toolbarWrapper = wrapper;
      this.videoLayout = video;
      this.webClearTextButton = clearButton;
      this.rootFrame = frame;
      this.webProgressBar = progressBar;
      this.webTitleEdit = titleEdit;
      this.webTitleLayout = titleLayout;
      // Starts with every bit set so the binding reports pending work; invalidateAll at the end
      // then overwrites this with 4.
      this.dirtyFlags = -1L;
      this.coordinatorLayout.setTag(null);
      // Registers each included binding as a child of this binding.
      if (this.fillBinding != null) {
         setContainedBinding(this.fillBinding);
      }

      if (this.findOnPageBinding != null) {
         setContainedBinding(this.findOnPageBinding);
      }

      this.toolbar.setTag(null);
      this.rootFrame.setTag(null);
      // Tags the root view with this binding so the binding can be looked up from the view.
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Only the flag reset is locked. The children run their bindings after the lock is released,
      // find-on-page first and then fill.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      this.findOnPageBinding.executeBindingsInternal();
      this.fillBinding.executeBindingsInternal();
   }

   @Override
   public final boolean hasPendingBindings() {
      // Only the flag read is locked. The child queries run after the lock is released and stop at
      // the first child that has pending work.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.findOnPageBinding.hasPendingBindings()) {
         return true;
      } else if (this.fillBinding.hasPendingBindings()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigning 4 rather than OR-ing replaces any earlier child bits with the single
         // full-invalidation bit.
         this.dirtyFlags = 4L;
      }

      this.findOnPageBinding.invalidateAll();
      this.fillBinding.invalidateAll();
      // requestRebind schedules executeBindings to run later rather than rebinding immediately.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // localFieldId 0 is the fill child and 1 is the find-on-page child. Only fieldId 0, a change
      // to the whole observed object, marks anything dirty. For example, localFieldId 1 with
      // fieldId 0 ORs in 2 and returns true; any other combination returns false.
      switch (localFieldId) {
         case 0:
            BottomSheetBinding changedFill = (BottomSheetBinding)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 1L;
                  return true;
               }
            }
            break;
         case 1:
            FindOnPageBinding changedFindOnPage = (FindOnPageBinding)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  return true;
               }
            }
            break;
         default:
            break;
      }

      return false;
   }
}
