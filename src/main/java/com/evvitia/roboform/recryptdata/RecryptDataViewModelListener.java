/*
 * Adapts recryption events to a RecryptDataViewModel by forwarding each listener callback to it.
 * Most callbacks call a matching view model method directly. Converting-data completion instead
 * posts a SUCCESS Resource tagged with the CONVERT_CREDENTIALS operation. Re-encryption completion
 * launches a background coroutine on the view model's scope. Until viewModel is assigned, every
 * event is silently dropped.
 */
package com.evvitia.roboform.recryptdata;

import com.evvitia.lib_util.model.Status;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.RecryptDataListener;
import unnamed.Resource;
import unnamed.TypeBuilder;

public final class RecryptDataViewModelListener implements RecryptDataListener {

    @Override
    public final void reencryptingFinished() {
        // Both the view model and accountName are copied into locals first, so the coroutine uses
        // the values current at the moment of the call.
        final RecryptDataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final String accountName = this.accountName;
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), CoroutineContexts.background, null, new RecryptDataViewModel$onReencryptingFinished$1(accountName, viewModel, null), 2);
        }
    }

    @Override
    public final void convertingDataFinished() {
        RecryptDataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // The bundle's RecryptDataViewModel.BUNDLE_OPERATION entry tells observers which
            // operation succeeded; the error slot is null.
            viewModel.operationResult.setValue(new Resource(
                    Status.SUCCESS,
                    TypeBuilder.bundleOf("RecryptDataViewModel.BUNDLE_OPERATION", "CONVERT_CREDENTIALS"),
                    null));
        }
    }

    @Override
    public final void collectingFinished() {
        RecryptDataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCollectingFinished();
        }
    }

    /**
     * The account name received here is forwarded directly and is not stored in the accountName
     * field.
     */
    @Override
    public final void convertingAccountFinished(String accountName) {
        RecryptDataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onConvertingAccountFinished(accountName);
        }
    }

    @Override
    public final void progress(int percentage) {
        RecryptDataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onProgress(percentage);
        }
    }

    public int count;
    /**
     * Must be set for any callback to have an effect, since every method checks it for null first.
     */
    public RecryptDataViewModel viewModel;
    public boolean flag;
    public boolean enabled;
    /**
     * Read only by reencryptingFinished, which passes it to the background coroutine.
     */
    public String accountName;

    @Override
    public final void passwordRequired(String password) {
        RecryptDataViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onPasswordRequired(password);
        }
    }

}
