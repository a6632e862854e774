/*
 * Shows a compromised-email notice with a view-report button and a close button, and can be
 * cancelled. onCreateView reads the path argument and starts a coroutine on the main dispatcher,
 * inside the lifecycle scope, that receives the path, this dialog and the view. Button presses
 * arrive through the activity view model and go to CompromisedEmailCallback, with 1 for the
 * positive button and 0 for the negative one.
 */
package com.evvitia.roboform.dialog.securityCenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.R;

import unnamed.CompromisedEmailCallback;
import unnamed.LambdaObserver;
import unnamed.ProtectedBaseDialog;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.BuildersKt;

public final class CompromisedEmailDialog extends ProtectedBaseDialog {
    public final String dialogTag;

    public CompromisedEmailDialog() {
        dialogTag = "CompromisedEmailDialog";
    }

    @Override
    public final String getDialogName() {
        return dialogTag;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        String str = "";
        // A missing arguments bundle or a missing FILE_ITEM_PATH key both leave the path as an
        // empty string, never null.
        String str2 = bundle != null ? bundle.getString("FILE_ITEM_PATH") : null;
        if (str2 != null) {
            str = str2;
        }

        CoroutineScope scope = LifecycleKt.getCoroutineScope(getLifecycle());
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The coroutine is queued on the main dispatcher, so its body runs after onCreateView has
        // returned and the buttons have been set. It is cancelled with the dialog's lifecycle.
        BuildersKt.launch(
                scope,
                Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                new CompromisedEmailDialog$onCreateView$1(str, this, view, null));

        setPositiveButton(R.string.cm_EmailBreach_ViewReport);
        setNegativeButton(R.string.close);
        setCancelable(true);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        getActivityViewModel().negativeButtonClick.observe(getViewLifecycleOwner(),
                new LambdaObserver(18, new CompromisedEmailCallback(this, 0)));
        getActivityViewModel().positiveButtonClick.observe(getViewLifecycleOwner(),
                new LambdaObserver(18, new CompromisedEmailCallback(this, 1)));
    }
}
