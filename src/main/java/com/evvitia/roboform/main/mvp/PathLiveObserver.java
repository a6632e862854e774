/*
 * On each new path string, republishes the navigator state's current list items to the shared view
 * model. It then starts a coroutine on the view model's scope that receives the view model and
 * that path.
 */
package com.evvitia.roboform.main.mvp;

import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;

public final class PathLiveObserver implements ChangeListener {
    public final NavigatorTabViewModel viewModel;

    public PathLiveObserver(NavigatorTabViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public final void onChanged(Object obj) {
        String str = (String) obj;
        NavigatorTabViewModel navigatorTabViewModel = this.viewModel;
        navigatorTabViewModel.mutableListItems.setValue(navigatorTabViewModel.getNavigator().getNavigatorState().listItems);
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(navigatorTabViewModel), null, null, new NavigatorTabViewModel$pathLiveObserver$1$1(navigatorTabViewModel, str, null), 3);
    }
}
