/*
 * Reacts to a string from the identity selection dialog by starting a coroutine for it. Each call
 * first invokes e(null) on whatever the fragment's dialogHelper holds. It then launches
 * SelectIdentityBottomSheetDialogFragment$onViewCreated$1$1$1$1 with the string in the coroutine
 * scope of the fragment's view lifecycle, and stores the launch result back in dialogHelper, so
 * every call replaces the previous one.
 */
package com.evvitia.roboform.filefragments.identity.dialogs;

import kotlinx.coroutines.c;
import kotlinx.coroutines.Job;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;

public final class SelectIdentityQueryAction implements Callback4 {
    public final SelectIdentityBottomSheetDialogFragment dialogFragment;

    public SelectIdentityQueryAction(SelectIdentityBottomSheetDialogFragment selectIdentityBottomSheetDialogFragment) {
        this.dialogFragment = selectIdentityBottomSheetDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a String; anything else throws ClassCastException.
        String str = (String) obj;
        SelectIdentityBottomSheetDialogFragment selectIdentityBottomSheetDialogFragment = this.dialogFragment;
        c cVar = selectIdentityBottomSheetDialogFragment.dialogHelper;
        if (cVar != null) {
            cVar.e(null);
        }
        // getViewLifecycleOwner throws if the fragment has no view, so this call needs the view to
        // exist.
        LifecycleOwner owner = selectIdentityBottomSheetDialogFragment.getViewLifecycleOwner();
        owner.getLifecycle();
        selectIdentityBottomSheetDialogFragment.dialogHelper = CoroutineLauncher.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(owner.getLifecycle()), null, null, new SelectIdentityBottomSheetDialogFragment$onViewCreated$1$1$1$1(str, selectIdentityBottomSheetDialogFragment, null), 3);
        return Unit.INSTANCE;
    }
}
