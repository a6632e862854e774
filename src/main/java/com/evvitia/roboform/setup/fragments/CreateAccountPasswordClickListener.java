/*
 * Handles the create-password button. It raises the fragment's activity flag and checks the view
 * model's new password against the restriction manager's rules. On failure it shows that rule's
 * error; on success it starts OnViewCreatedAction8 on the IO dispatcher in the fragment's
 * lifecycle scope.
 */
package com.evvitia.roboform.setup.fragments;

import android.view.View;

import com.evvitia.roboform.restriction.CheckPasswordResult;
import com.evvitia.roboform.restriction.RestrictionManager;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class CreateAccountPasswordClickListener implements View.OnClickListener {
    public final CreateAccountPasswordFragment fragment;

    public CreateAccountPasswordClickListener(CreateAccountPasswordFragment createAccountPasswordFragment) {
        this.fragment = createAccountPasswordFragment;
    }

    @Override
    public final void onClick(View view) {
        CreateAccountPasswordFragment createAccountPasswordFragment = this.fragment;
        // The flag is raised before the check so the busy state covers validation, and the failure
        // path below lowers it again.
        createAccountPasswordFragment.setActivityFlag(true);
        RestrictionManager restrictionManager = createAccountPasswordFragment.getRestrictionManager();
        String password = createAccountPasswordFragment.getSetupViewModel().getNewPassword().getValue();
        // A null LiveData value is checked as an empty string, so it goes through the same rules
        // instead of causing a crash.
        CheckPasswordResult checkNewPassword = restrictionManager.checkNewPassword(password == null ? "" : password);
        if (!checkNewPassword.isPasswordCorrect()) {
            createAccountPasswordFragment.setActivityFlag(false);
            createAccountPasswordFragment.showMismatchError(checkNewPassword.getError());
            return;
        }
        CoroutineScope scope =
                androidx.lifecycle.LifecycleKt.getCoroutineScope(createAccountPasswordFragment.getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The activity flag stays raised while OnViewCreatedAction8 runs, because this listener
        // does not lower it on this path.
        BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (coroutineScope, continuation) ->
                        OnViewCreatedAction8Kt.OnViewCreatedAction8(createAccountPasswordFragment, continuation));
    }
}
