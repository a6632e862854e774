/*
 * Restarts the view model's data load whenever it is notified of a change. The running job, if
 * there is one, is cancelled and a new one is launched in the view model's scope. If the last
 * result succeeded, the loading and refreshing flags are then set to false.
 */
package com.evvitia.roboform.filefragments.base;

import com.evvitia.lib_util.model.Status;

import kotlinx.coroutines.Job;

import unnamed.ChangeListener;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.ListLoadingState;
import unnamed.Resource;

public final class FileBaseDataObserver implements ChangeListener {

    public final FileBaseViewModel viewModel;

    public FileBaseDataObserver(FileBaseViewModel fileBaseViewModel) {
        this.viewModel = fileBaseViewModel;
    }

    @Override
    public final void onChanged(Object value) {
        ((Boolean) value).booleanValue();
        FileBaseViewModel fileBaseViewModel = this.viewModel;
        Job currentJob = fileBaseViewModel.job;
        ListLoadingState loadingState = fileBaseViewModel.loadingState;
        // The old job is asked to stop before its reference is overwritten, so it is not left
        // running untracked.
        if (currentJob != null) {
            currentJob.cancel(null);
        }
        fileBaseViewModel.job = CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(fileBaseViewModel), CoroutineContexts.dispatcher, null, new FileBaseViewModel$dataSetObserver$1$1(fileBaseViewModel, null), 2);
        Resource resource = fileBaseViewModel.lastResult;
        if ((resource != null ? resource.status : null) == Status.SUCCESS) {
            loadingState.loading.setValue(Boolean.FALSE);
            loadingState.refreshing.setValue(Boolean.FALSE);
        }
    }
}
