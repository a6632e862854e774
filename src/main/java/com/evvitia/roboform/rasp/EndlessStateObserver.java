/*
 * Watches one interactor's status object for the activity's life and turns RASP statuses into
 * warnings. A status first goes through RaspInteractor.handleCheckFailure. If that lets it through
 * and the status needs a warning, the observer replaces the interactor's pending SecurityDialogJob
 * with one for this status.
 */
package com.evvitia.roboform.rasp;

import unnamed.AuthLog;
import unnamed.SessionManager;
import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import unnamed.RaspStatus;

public final class EndlessStateObserver implements ChangeListener {
    public final RaspInteractor interactor;

    public EndlessStateObserver(RaspInteractor raspInteractor) {
        interactor = raspInteractor;
    }

    @Override
    public final void onChanged(Object obj) {
        RaspStatus raspStatus = (RaspStatus) obj;
        RaspInteractor raspInteractor = interactor;
        if (!RaspInteractor.handleCheckFailure(raspInteractor, raspStatus)) {
            AuthLog.logVerbose("RASPInteractor", "endlessObserverWrapper: RASP Type " + raspStatus);
            int ordinal = raspStatus.type.ordinal();
            // ROOTED (ordinal 0) needs a warning only for an enterprise account. Any other type
            // needs one unless it is ordinal 4, NONE. For example, REPACK (1) gives true and NONE
            // (4) gives false; CHECK_FAILED never gets here because handleCheckFailure has already
            // returned true for it.
            boolean needsCheck = ordinal != 0 ? ordinal != 4 : raspInteractor.getActivity().getRestrictionManagerInParent().isEnterpriseAccount();
            // During the session warnings appear only while it is unlocked; otherwise the status
            // is ignored, even one that would need a check.
            if (SessionManager.getInstance().isUnlocked() && needsCheck) {
                // The earlier job is cancelled first, so only the newest status's dialog stays
                // pending. The new job is stored so the next status, from either observer, can
                // cancel it in turn.
                kotlinx.coroutines.Job checkJob = raspInteractor.checkJob;
                if (checkJob != null) {
                    checkJob.cancel(null);
                }
                // With Main.immediate, the job's first step runs at once when the caller is
                // already on the main thread, so the session lock in SecurityDialogJob is not put
                // off to a later loop pass.
                raspInteractor.checkJob = CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(raspInteractor.getActivity().getLifecycle()), Dispatchers.getMain().getImmediate(), null, new RaspInteractor.SecurityDialogJob(raspStatus, raspInteractor, null), 2);
            }
        }
    }
}
