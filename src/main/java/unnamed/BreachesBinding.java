/*
 * Binds the breaches screen. The constructor maps the inflated view tree into fourteen slots and
 * keeps these views as fields: the critical and non-critical breach lists, their titles and
 * empty-state texts, the remove-email row and the progress bar. The included toolbar layout is
 * wrapped in a nested ToolbarBinding. This binding has no expressions of its own, so dirtyFlags
 * only records that a rebind is due. Invalidating, checking for pending work and executing all
 * pass through to the toolbar binding as well.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class BreachesBinding extends ViewDataBinding2 {
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Slots 3 to 13 come from this table; slot 0 is the root, 1 the AppBarLayout holding the toolbar
   * and 2 the included toolbar binding.
   */
  public static final SparseIntArray viewIdLookup;

  public final TextView criticalBreachesEmptyText;

  public final RecyclerView criticalBreachesRecycler;

  public final TextView criticalBreachesTitle;

  public final LinearLayout criticalBreachesView;

  public final TextView nonCriticalBreachesEmptyText;

  public final RecyclerView nonCriticalBreachesRecycler;

  public final TextView nonCriticalBreachesTitle;

  public final LinearLayout nonCriticalBreachesView;

  public final ProgressBar progressBar;

  public final LinearLayout removeEmailView;

  public final ToolbarBinding toolbarBinding;

  /**
   * Bit 0 marks a change reported by the toolbar binding, bit 1 (value 2) a full invalidation;
   * zero means nothing is pending.
   */
  public long dirtyFlags;

  static {
    // One include: v_elevation_toolbar sits inside slot 1 and its binding goes into slot 2, out of
    // fourteen slots numbered 0 to 13.
    includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    includedLayouts.setIncludes(1, 
        new String[] {"v_elevation_toolbar"},
        new int[] {2},
        new int[] {LayoutIds.v_elevation_toolbar});
    viewIdLookup = new SparseIntArray();
    viewIdLookup.put(ViewIds.coordinatorLayout, 3);
    viewIdLookup.put(ViewIds.critical_breaches_view, 4);
    viewIdLookup.put(ViewIds.critical_breaches_title, 5);
    viewIdLookup.put(ViewIds.critical_breaches_recycler, 6);
    viewIdLookup.put(ViewIds.critical_breaches_empty_text, 7);
    viewIdLookup.put(ViewIds.non_critical_breaches_view, 8);
    viewIdLookup.put(ViewIds.non_critical_breaches_title, 9);
    viewIdLookup.put(ViewIds.non_critical_breaches_recycler, 10);
    viewIdLookup.put(ViewIds.non_critical_breaches_empty_text, 11);
    viewIdLookup.put(ViewIds.remove_email_view, 12);
    viewIdLookup.put(ViewIds.progress, 13);
  }

  public BreachesBinding(View rootView) {
    super(1, rootView, null);
    final Object[] bindings = mapBindings(rootView, 14, includedLayouts, viewIdLookup);
    final AppBarLayout toolbar = (AppBarLayout) bindings[1];
    final CoordinatorLayout coordinatorlayout = (CoordinatorLayout) bindings[3];
    final TextView criticalBreachesEmptyText = (TextView) bindings[7];
    final RecyclerView criticalBreachesRecycler = (RecyclerView) bindings[6];
    final TextView criticalBreachesTitle = (TextView) bindings[5];
    final LinearLayout criticalBreachesView = (LinearLayout) bindings[4];
    final LinearLayout root = (LinearLayout) bindings[0];
    final TextView nonCriticalBreachesEmptyText = (TextView) bindings[11];
    final RecyclerView nonCriticalBreachesRecycler = (RecyclerView) bindings[10];
    final TextView nonCriticalBreachesTitle = (TextView) bindings[9];
    final LinearLayout nonCriticalBreachesView = (LinearLayout) bindings[8];
    final ProgressBar progressBar = (ProgressBar) bindings[13];
    final LinearLayout removeEmailView = (LinearLayout) bindings[12];
    final ToolbarBinding toolbarBinding = (ToolbarBinding) bindings[2];
    this.criticalBreachesEmptyText = criticalBreachesEmptyText;
    this.criticalBreachesRecycler = criticalBreachesRecycler;
    this.criticalBreachesTitle = criticalBreachesTitle;
    this.criticalBreachesView = criticalBreachesView;
    this.nonCriticalBreachesEmptyText = nonCriticalBreachesEmptyText;
    this.nonCriticalBreachesRecycler = nonCriticalBreachesRecycler;
    this.nonCriticalBreachesTitle = nonCriticalBreachesTitle;
    this.nonCriticalBreachesView = nonCriticalBreachesView;
    this.progressBar = progressBar;
    this.removeEmailView = removeEmailView;
    this.toolbarBinding = toolbarBinding;
    // Starts with every bit set; invalidateAll below replaces this with 2.
    this.dirtyFlags = -1;
    // Clears the tags the mapping step read to find these two views.
    toolbar.setTag(null);
    root.setTag(null);
    // Registers the toolbar binding as a child; invalidateAll, hasPendingBindings and
    // executeBindings below all reach into it too.
    setContainedBinding(toolbarBinding);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Sets only the full-invalidation bit, dropping any toolbar-change bit, then invalidates the
      // toolbar binding before scheduling one rebind.
      dirtyFlags = 2;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    // Even with its own flags clear, the screen counts as pending while the toolbar binding has
    // work queued.
    if(toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
    // Local field 0 is the toolbar binding; only its field id 0 marks this binding dirty and
    // returns true, and every other report is ignored.
    if (localFieldId == 0) {
      ToolbarBinding changedBinding = (ToolbarBinding) object;
      if (fieldId == 0) {
        synchronized(this) {
          dirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the toolbar runs, so a change reported during that run sets a
      // fresh bit instead of being wiped.
      dirtyFlags = 0;
    }
    toolbarBinding.executeBindingsInternal();
  }
}
