/*
 * Restarts the tab's item load whenever it is given a new query string. It cancels the view
 * model's current loadJob, then launches a load for the query in the view model's scope and stores
 * that job, so at most one query load is tracked in loadJob at a time.
 */
package com.evvitia.roboform.tools.sharingcenter.viewmodel;

import kotlinx.coroutines.Job;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import kotlin.Unit;

public final class SearchQueryHandler implements Callback4 {
    public final SharingCenterTabViewModel viewModel;

    public SearchQueryHandler(SharingCenterTabViewModel sharingCenterTabViewModelArg) {
        this.viewModel = sharingCenterTabViewModelArg;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String; a null passes the cast and goes to the load as it is.
        String state = (String) obj;
        SharingCenterTabViewModel sharingCenterTabViewModelArg = this.viewModel;
        // Cancel the running load before starting one for the new query
        Job job = sharingCenterTabViewModelArg.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        sharingCenterTabViewModelArg.loadJob = CoroutineLauncher.launch$default(androidx.lifecycle.ViewModelKt.getViewModelScope(sharingCenterTabViewModelArg), null, null, new SharingCenterTabViewModel$2$2$1(state, sharingCenterTabViewModelArg, null), 3);
        return Unit.INSTANCE;
    }
}
