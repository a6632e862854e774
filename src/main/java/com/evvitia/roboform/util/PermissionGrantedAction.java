/*
 * Granted-path callback that StoragePermissionRequester hands to the activity's permission
 * launcher. When invoked it starts the storage access check for the requester in the activity's
 * lifecycle scope on the background context, then runs onGranted and returns Unit, the same steps
 * as the already-granted branch of the requester.
 */
package com.evvitia.roboform.util;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import unnamed.LifecycleScope;
import unnamed.CoroutineDispatchers;
import unnamed.Callback;
import unnamed.BackgroundDispatcher;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.LifecycleOwners;

public final class PermissionGrantedAction implements Callback {
    public final Callback onGranted;
    public final StoragePermissionRequester requester;

    public PermissionGrantedAction(StoragePermissionRequester storagePermissionRequester, Callback onGranted) {
        this.requester = storagePermissionRequester;
        this.onGranted = onGranted;
    }

    @Override
    public final Object invoke() {
        StoragePermissionRequester storagePermissionRequester = this.requester;
        ProtectedFragmentsActivity protectedFragmentsActivity = storagePermissionRequester.activity;
        LifecycleScope lifecycleScope = LifecycleOwners.getLifecycleScope(protectedFragmentsActivity);
        BackgroundDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        CoroutineLauncher.launch(lifecycleScope, CoroutineContexts.background, null, new FsAccessCheck$checkAccess$2$1(storagePermissionRequester, null), 2);
        // onGranted runs right after the launch, without waiting for the access check to finish.
        this.onGranted.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
