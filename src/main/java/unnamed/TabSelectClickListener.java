/*
 * Handles clicks on the tab-selection screen, with the action fixed by the mode given at
 * construction. Mode 0 closes every tab through the view model's tab host manager. Mode 1 creates,
 * selects and publishes a new tab. Any other mode asks the host MainActivity to open a new tab if
 * there are none. Modes 0 and 1 both end by passing tabsSource to ClientTelemetry.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.view.View;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.tabselect.TabSelectFragment;
import com.evvitia.roboform.main.ui.tabselect.TabSelectViewModel;
import com.evvitia.roboform.web.Tab;
import com.evvitia.roboform.web.TabControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TabSelectClickListener implements View.OnClickListener {
  public final int mode;
  public final TabSelectFragment fragment;

  public TabSelectClickListener(TabSelectFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        // The fragment must be attached to a MainActivity here, and the cast fails for any other
        // host.
        androidx.fragment.app.FragmentActivity hostActivity = this.fragment.getActivity();
        ((MainActivity) hostActivity).openNewTabIfEmpty();
      } else {
        TabSelectViewModel viewModel = this.fragment.getViewModel();
        Tab newTab = viewModel.getTabControl().createNewTab(false);
        viewModel.selectTab(newTab);
        TabControl tabControl = viewModel.getTabControl();
        AuthLog.logMethodEnter();
        CopyOnWriteArrayList tabs = tabControl.tabs;
        List published;
        // If the live list is empty, a one-element list holding the new tab is published.
        // Otherwise the live list itself is passed, not a copy.
        if (tabs.isEmpty()) {
          published = (List) CollectionsKt.listOf(newTab);
        } else {
          published = tabs;
        }

        viewModel.publishTabs(published);
        ClientTelemetry.addTelemetryFeature(viewModel.tabsSource);
      }
    } else {
      TabSelectViewModel viewModel = this.fragment.getViewModel();
      TabControl tabControl = viewModel.getTabControl();
      AuthLog.logMethodEnter();
      // Iterate over a copy, since closing tabs modifies the live list.
      List tabsCopy = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) tabControl.tabs);
      for (Tab tab : (List<Tab>) tabsCopy) {
        // This is recorded before closeTab, so the event reports whether the tab was current
        // before it was closed.
        boolean wasCurrent = kotlin.jvm.internal.Intrinsics.areEqual(tab, viewModel.getTabControl().getCurrentTab());
        TabHostFragmentManager manager = viewModel.tabHostFragmentManager;
        if (manager == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabHostFragmentManager");
          throw null;
        }

        if (manager.closeTab(tab)) {
          // A RemoveTabEvent is posted only for tabs that the manager reports as closed.
          viewModel.selectionSource.setValue(new RemoveTabEvent(tab, wasCurrent));
        }
      }

      // This clears only the copy, not tabControl.tabs.
      tabsCopy.clear();
      ClientTelemetry.addTelemetryFeature(viewModel.tabsSource);
    }
  }
}
