/*
 * Serves the save-folder chooser with one callback type whose behaviour depends on the variant
 * given at construction. Variant 0 takes a FileItem and launches the activity's moveFile coroutine
 * on a background context in the activity's lifecycle scope. Every other variant takes a Status,
 * maps it through StatusMappings and either sets the activity's loading flag or, when the view
 * model has pendingActionMayExist set, launches the view model's showItems coroutine.
 */
package com.evvitia.roboform.main.ui;

import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.filesystem.fileitem.FileItem;

import unnamed.BranchErrors;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.LifecycleScope;
import unnamed.LiveValue;
import unnamed.ScopeCloseable;
import unnamed.StatusMappings;
import unnamed.UnaryCallback;

/** Shared callback: variant 0 moves the given file, any other variant reacts to a loading status. */
public final class ChoiceSaveFolderCallback implements UnaryCallback {
    /**
     * Fixed at construction: 0 selects the file-move branch and every other value selects the
     * status branch.
     */
    public final int variant;
    public final ChoiceSaveFolderActivity activity;

    public ChoiceSaveFolderCallback(ChoiceSaveFolderActivity choiceSaveFolderActivity, int variant) {
        this.variant = variant;
        this.activity = choiceSaveFolderActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int variant = this.variant;
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        ChoiceSaveFolderActivity activity = this.activity;
        switch (variant) {
            case 0: {
                FileItem fileItem = (FileItem) obj;
                LifecycleScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle());
                // invoke returns right after launching, so the move runs asynchronously and its
                // outcome is not part of the returned value.
                CoroutineLauncher.launch(scope, CoroutineContexts.BACKGROUND, null, new ChoiceSaveFolderActivity$moveFile$1(activity, fileItem, null), 2);
                return result;
            }
            default: {
                LiveValue loadingState = activity.loadingState;
                Status status = (Status) obj;
                int index;
                // A null status gets index -1, which matches none of the cases below and so
                // reaches the unmatched branch.
                if (status == null) {
                    index = -1;
                } else {
                    index = StatusMappings.$SwitchMap$com$evvitia$lib_util$model$Status[status.ordinal()];
                }
                // Case 1 turns loading on and case 3 turns it off. Case 2 leaves loadingState
                // unchanged and can only trigger a reload.
                if (index != 1) {
                    if (index != 2) {
                        if (index == 3) {
                            loadingState.update(Boolean.FALSE);
                        } else {
                            BranchErrors.unmatched();
                            // A Status outside cases 1 to 3 makes invoke return null instead of
                            // Unit.
                            result = null;
                        }
                    } else if (activity.getViewModel().pendingActionMayExist) {
                        // Reload the folder contents once loading has finished
                        ChoiceSaveFolderViewModel viewModel = activity.getViewModel();
                        ScopeCloseable viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
                        CoroutineLauncher.launch(viewModelScope, CoroutineContexts.BACKGROUND, null, new ChoiceSaveFolderViewModel$showItems$1(viewModel, null), 2);
                    }
                } else {
                    loadingState.update(Boolean.TRUE);
                }
                return result;
            }
        }
    }
}
