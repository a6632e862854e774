/*
 * Receives changed FileItem values and passes only safenote items on to the view model. For a
 * SAFENOTE item it stores the item on the view model, calls onDataLoaded, and then launches a
 * background coroutine with that item in the view model's scope. Items of any other type are
 * ignored.
 */
package com.evvitia.roboform.filefragments.safenote.vm;

import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import unnamed.ChangeListener;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.ScopeCloseable;

public final class SafenoteFileItemObserver implements ChangeListener {
    public final SafenoteFileViewModel viewModel;

    public SafenoteFileItemObserver(final SafenoteFileViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(final Object o) {
        final FileItem fileItem = (FileItem) o;
        fileItem.getClass();
        if (fileItem.fileType == FileType.SAFENOTE) {
            final SafenoteFileViewModel viewModel = this.viewModel;
            // The item is set on the view model before onDataLoaded runs and before the coroutine
            // starts.
            viewModel.fileItem = fileItem;
            viewModel.onDataLoaded();
            final ScopeCloseable scope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
            final DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Work started in the view model scope is cancelled when the view model is cleared.
            CoroutineLauncher.launch(scope, CoroutineContexts.background, null, new SafenoteFileViewModel$fileItemObserver$1$1(viewModel, fileItem, null), 2);
        }
    }
}
