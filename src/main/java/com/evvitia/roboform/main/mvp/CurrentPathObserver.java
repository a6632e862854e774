/*
 * Receives items data for the navigator tab's current path and applies it to the shared
 * NavigatorTabViewModel. The observer keeps the request id it was created with. It acts only while
 * the view model's request counter still holds that id, so starting a newer request silences every
 * older observer. The status ordinal picks one of three outcomes. Ordinal 0 trims the selection
 * and publishes list items and page data. Ordinal 1 signals an update. Ordinal 2 starts a
 * coroutine on the view model's scope.
 */
package com.evvitia.roboform.main.mvp;

import com.evvitia.roboform.filesystem.provider.ItemsData;

import java.util.Collection;
import java.util.List;

import unnamed.Branches;
import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;
import unnamed.ItemLists;

public final class CurrentPathObserver implements ChangeListener {
    public final NavigatorTabViewModel viewModel;
    public final long expectedPathId;

    public CurrentPathObserver(NavigatorTabViewModel viewModel, long expectedPathId) {
        this.viewModel = viewModel;
        this.expectedPathId = expectedPathId;
    }

    @Override
    public final void onChanged(Object obj) {
        ItemsData itemsData = (ItemsData) obj;
        NavigatorTabViewModel navigatorTabViewModel = this.viewModel;
        // Ignore data that belongs to an outdated request
        if (this.expectedPathId != navigatorTabViewModel.requestCounter.id) {
            return;
        }
        int i = itemsData.getStatus().ordinal();
        // Selected paths missing from the new items are dropped before anything is published, so
        // the selection never names a vanished item. For example, selected {a, c} with items [a,
        // b] leaves {a}.
        if (i == 0) {
            navigatorTabViewModel.selectedPaths.retainAll((Collection) kotlin.collections.CollectionsKt.toSet(ItemLists.adapt((Iterable) itemsData.getItems())));
            navigatorTabViewModel.mutableListItems.setValue(navigatorTabViewModel.getNavigator().getNavigatorState().listItems);
            List<String> items = itemsData.getItems();
            // The page is derived from the view model's pageInfo and passed in with the same list
            // items that were just published, plus the raw item paths.
            navigatorTabViewModel.showData(navigatorTabViewModel.getNavigator().getNavigatorState().getPage(navigatorTabViewModel.pageInfo), navigatorTabViewModel.getNavigator().getNavigatorState().listItems, items);
        } else if (i == 1) {
            navigatorTabViewModel.mutableUpdates.setValue(kotlin.Unit.INSTANCE);
        } else if (i == 2) {
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(navigatorTabViewModel), null, null, new NavigatorTabViewModel$onCurrentPathData$1(navigatorTabViewModel, null), 3);
        } else {
            Branches.unreachable();
        }
    }
}
