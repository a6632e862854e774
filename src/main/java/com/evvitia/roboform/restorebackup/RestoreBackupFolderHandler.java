/*
 * Starts a folder load for a RestoreBackupViewModel. It marks the UI state as loading, then
 * returns the LiveData produced by restoreItemsLiveData for the given path. The current load
 * generation is read before the state changes and is passed along with the path and application.
 */
package com.evvitia.roboform.restorebackup;

import android.app.Application;

import unnamed.Callback4;
import unnamed.LoadingState;
import androidx.lifecycle.MutableLiveData;

public final class RestoreBackupFolderHandler implements Callback4 {

    @Override
    public final Object invoke(Object folderPath) {
        String path = (String) folderPath;
        int generation = viewModel.loadGeneration;

        // uiState is cast to MutableLiveData so it can be set; the loading state is emitted before
        // the new LiveData is returned to the caller.
        MutableLiveData mutableEntryList = (MutableLiveData) viewModel.uiState;
        LoadingState uiState = LoadingState.INSTANCE;
        mutableEntryList.setValue(uiState);

        return viewModel.restoreItemsLiveData(generation, path, application);
    }

    public final RestoreBackupViewModel viewModel;
    public final Application application;

    public RestoreBackupFolderHandler(RestoreBackupViewModel viewModel, Application application) {
        this.viewModel = viewModel;
        this.application = application;
    }

}
