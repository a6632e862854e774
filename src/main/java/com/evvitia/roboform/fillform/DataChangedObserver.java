/*
 * Restarts background matching when the observed value is true and the repository has observers:
 * the repository's single matchJob is cancelled and replaced by a new run of rerunAfterDataChange
 * on backgroundScope, while false values do nothing.
 */
package com.evvitia.roboform.fillform;

import kotlinx.coroutines.Job;

import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;

public final class DataChangedObserver implements ChangeListener {

    public final MatchingRepository repository;


    public DataChangedObserver(MatchingRepository repository) {
        this.repository = repository;
    }


    @Override
    public final void onChanged(Object dataChanged) {
        Boolean bool = (Boolean) dataChanged;
        if (bool) {
            MatchingRepository repo = this.repository;
            // Restart matching only while someone is observing the results
            if (repo.observers.hasObservers()) {
                Job job = repo.matchJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The new job is stored back so the next true value cancels it; this field is
                // separate from the per-query matchJobs map that callMatching uses.
                repo.matchJob = CoroutineLauncher.launch(repo.backgroundScope, null, null, (kotlin.jvm.functions.Function2) (scope, cont) -> MatchingRepositoryJobs.rerunAfterDataChange(repo, (kotlin.coroutines.Continuation) cont), 3);
            }
        }
    }
}
