/*
 * One-shot status observer that checkIsRooted registers. Once a status gets past
 * handleCheckFailure, the observer removes itself, then either calls the given continuation when
 * the status needs no warning or replaces the interactor's pending SecurityDialogJob with one for
 * this status.
 */
package com.evvitia.roboform.rasp;

import unnamed.AuthLog;
import unnamed.ChangeListener;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import unnamed.RaspStatus;

public final class RootStateObserver implements ChangeListener {
    public final RaspInteractor interactor;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onSafe;

    public RootStateObserver(RaspInteractor raspInteractor, kotlin.jvm.functions.Function0<kotlin.Unit> lockLoginResultAction) {
        interactor = raspInteractor;
        onSafe = lockLoginResultAction;
    }

    @Override
    public final void onChanged(Object obj) {
        RaspStatus raspStatus = (RaspStatus) obj;
        RaspInteractor raspInteractor = interactor;
        if (!RaspInteractor.handleCheckFailure(raspInteractor, raspStatus)) {
            AuthLog.logVerbose("RASPInteractor", "rootObserverWrapper: RASP Type " + raspStatus);
            // Removing itself before acting means a later status cannot call onSafe again. On a
            // check failure it stays registered, because handleCheckFailure has already taken that
            // status.
            RootStateObserver rootObserver = raspInteractor.rootObserver;
            if (rootObserver != null) {
                raspInteractor.statusLiveData.removeObserver(rootObserver);
                raspInteractor.rootObserver = null;
            }
            int ordinal = raspStatus.type.ordinal();
            // Same rule as EndlessStateObserver: ROOTED for a non-enterprise account, or NONE
            // (ordinal 4), is safe. TAMPERED (2), for example, is not, and leads to the dialog.
            // Unlike that observer, this one does not require an unlocked session.
            if (!(ordinal != 0 ? ordinal != 4 : raspInteractor.getActivity().getRestrictionManagerInParent().isEnterpriseAccount())) {
                onSafe.invoke();
                return;
            }
            kotlinx.coroutines.Job checkJob = raspInteractor.checkJob;
            if (checkJob != null) {
                checkJob.cancel(null);
            }
            // Shares checkJob with the endless observer, so only one security dialog stays pending
            // whichever observer launched it.
            raspInteractor.checkJob = CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(raspInteractor.getActivity().getLifecycle()), Dispatchers.getMain().getImmediate(), null, new RaspInteractor.SecurityDialogJob(raspStatus, raspInteractor, null), 2);
        }
    }
}
