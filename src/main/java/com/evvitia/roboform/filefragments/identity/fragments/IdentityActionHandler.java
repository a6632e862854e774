package com.evvitia.roboform.filefragments.identity.fragments;

import com.evvitia.roboform.uielements.BaseFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import unnamed.Callback4;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;

/**
 * fragment is an IdentityInstanceFragment (actionType 1), answering a dialog's positive button
 * (CompromisedDialog.primaryRef): the delete dialog's confirmation deletes the instance. Another
 * fragment throws ClassCastException. (IdentityEmptyOrProgressFragment's create request, once
 * kind 0 here, is the observer lambda in that fragment that calls createNewIdentity.)
 */
public final class IdentityActionHandler implements Callback4 {
    public final int actionType;
    public final BaseFragment fragment;

    public IdentityActionHandler(BaseFragment baseFragment, int i) {
        this.actionType = i;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        IdentityInstanceFragment identityInstanceFragment = (IdentityInstanceFragment) this.fragment;
        // Only the "deleteDialog" result acts. The delete starts only when no earlier delete is
        // still running, yet onDialogResult runs either way.
        if ("deleteDialog".equals(obj)) {
            Job job = identityInstanceFragment.getDeleteJob();
            if (job == null || !job.isActive()) {
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(identityInstanceFragment.getViewLifecycleOwner());
                identityInstanceFragment.setDeleteJob(BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> IdentityInstanceFragmentDeleteKt.deleteInstanceAndClose(identityInstanceFragment, continuation)));
            }
            identityInstanceFragment.getActivityViewModel().onDialogResult();
        }
        return unit;
    }
}
