/*
 * Handles taps on testator data rows as a two-argument Kotlin function of item and position. Each
 * tap posts a PROGRESS state for that row through the view model's dataState, then launches the
 * row's handling in the view model's scope.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui;

import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem;

import unnamed.CoroutineLauncher;
import unnamed.DownloadProgressItem;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class EmergencyDownloadTestatorItemClickListener implements Function2 {
    public final EmergencyDownloadTestatorDataViewModel viewModel;

    public EmergencyDownloadTestatorItemClickListener(EmergencyDownloadTestatorDataViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Marks the clicked item as in progress and launches its handling.
     * @param item - Emergency document
     * @param position - Document position
     */
    @Override
    public final Object invoke(Object item, Object position) {
        EmergencyDownloadTestatorDataItem dataItem = (EmergencyDownloadTestatorDataItem) item;
        int index = (Integer) position;
        // Progress is posted before the coroutine is launched, so the row changes at once. The
        // position must be a non-null Integer, or unboxing throws.
        viewModel.dataStateSource.setValue(new DownloadProgressItem(dataItem, RecyclerViewItemState.PROGRESS, index));
        // The job is not kept, so each tap starts its own coroutine and repeated taps on one row
        // run side by side. Clearing the view model cancels them all.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null,
                                                             new EmergencyDownloadTestatorDataViewModel$recyclerItemClickListener$1$1(viewModel, dataItem, index, null), 3)
                ;
        // Function2 must return a value, and Unit marks that there is none.
        return Unit.INSTANCE;
    }
}
