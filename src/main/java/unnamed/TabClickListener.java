/*
 * Click listener for a tab preview whose behaviour is set by type. Types 0 and 1, and any type
 * other than 2, call setPage with the tab, and type 2 closes the tab.
 */
package unnamed;

import android.view.View;

import com.evvitia.roboform.main.ui.tabselect.TabSelectViewModel;
import com.evvitia.roboform.web.Tab;

public final class TabClickListener implements View.OnClickListener {
    public final int type;
    public final TabPreviewAdapter adapter;
    public final Tab tab;

    public TabClickListener(TabPreviewAdapter tabPreviewAdapter, Tab tab, int i) {
        this.type = i;
        this.adapter = tabPreviewAdapter;
        this.tab = tab;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Tab item = this.tab;
        TabPreviewAdapter tabPreviewAdapter = this.adapter;
        switch (i) {
            case 0:
                tabPreviewAdapter.fragment.setPage(item);
                return;
            case 1:
                tabPreviewAdapter.fragment.setPage(item);
                return;
            case 2:
                TabSelectViewModel viewModel = tabPreviewAdapter.fragment.getViewModel();
                // Whether the tab is current is read before closeTab runs, so the removal event
                // reports that state as it was before the close.
                boolean z = item == viewModel.getTabControl().getCurrentTab();
                TabHostFragmentManager tabHostFragmentManager = viewModel.tabHostFragmentManager;
                // A null manager means the view model's tabHostFragmentManager has not been set,
                // so the click throws instead of being ignored.
                if (tabHostFragmentManager == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabHostFragmentManager");
                    throw null;
                } else if (tabHostFragmentManager.closeTab(item)) {
                    viewModel.selectionSource.setValue(new RemoveTabEvent(item, z));
                    viewModel.loadingSource.setValue(Boolean.TRUE);
                    if (viewModel.getTabControl().getTabCount() == 0) {
                        ClientTelemetry.addTelemetryFeature(viewModel.tabsSource);
                    }
                }
                // The listener is detached after every close attempt, even a failed one, so later
                // clicks on this view no longer reach it.
                view.setOnClickListener(null);
                return;
            default:
                tabPreviewAdapter.fragment.setPage(item);
                return;
        }
    }
}
