/*
 * Handles a String tag for one of two settings dialogs, chosen by kind: 0 means ClearAllDialog,
 * and any other value means ClearBrowserDataDialog. invoke acts only when the tag matches the
 * target dialog's name; any other tag just returns Unit. The dialog given to the constructor must
 * be of the class that kind selects, or the cast in invoke throws ClassCastException.
 */
package com.evvitia.roboform.dialog.settings;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import kotlin.Result;

import unnamed.AuthLog;
import unnamed.ProtectedBaseDialog;
import unnamed.ToastHelper;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class ClearDialogCallback implements Function1 {
    public final int kind;
    public final ProtectedBaseDialog dialog;

    public ClearDialogCallback(ProtectedBaseDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object o) {
        int k = kind;
        Unit unit = Unit.INSTANCE;
        ProtectedBaseDialog obj = dialog;
        Object result = null;
        switch (k) {
            case 0: {
                ClearAllDialog clearAllDialog = (ClearAllDialog) obj;
                // A null argument fails on equals with a NullPointerException, and a non-String
                // argument fails the cast.
                String tag = (String) o;
                if (tag.equals("ClearAllDialog")) {
                    // Both buttons are disabled and the message is dimmed before the work starts,
                    // so these buttons cannot start the clear a second time while it runs.
                    clearAllDialog.setPositiveEnabled(false);
                    clearAllDialog.negativeButton.setEnabled(false);
                    clearAllDialog.binding.messageTextView.setAlpha(0.5f);

                    // requireContext() throws IllegalStateException if the dialog is detached, so
                    // this check comes before the progress dialog is shown. The captured context
                    // is then passed into the coroutine.
                    Context context = clearAllDialog.requireContext();
                    clearAllDialog.showProgressDialog(true);
                    CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(clearAllDialog.getLifecycle());
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(
                            scope,
                            Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                            new ClearAllDialog$onAccept$1$1(context, clearAllDialog, null));
                }
                return unit;
            }
            default: {
                ClearBrowserDataDialog browserDataDialog = (ClearBrowserDataDialog) obj;
                String tag = (String) o;
                if (tag.equals("com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog")) {
                    ProtectedFragmentsActivity pa = browserDataDialog.getProtectedActivity();
                    if (pa != null) {
                        // Raises the activity's secure-lock flag for the clear; the error path
                        // below sets it back to false.
                        pa.secureLockLiveData.setValue(Boolean.TRUE);
                    }

                    AuthLog.logMethodEnter();
                    try {
                        // The work is launched on the activity's lifecycle scope, not the
                        // dialog's, so it keeps running if the dialog is dismissed. If there is no
                        // activity, nothing is launched.
                        LifecycleOwner activity = browserDataDialog.getActivity();
                        if (activity != null) {
                            CoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(activity.getLifecycle());
                            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                            result = BuildersKt.launch(
                                    scope,
                                    Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                                    new ClearBrowserDataDialog$clear$1$1(browserDataDialog, null));
                        }
                    } catch (Throwable ex) {
                        // Any throwable from the launch is wrapped as a failed Result, so the
                        // check below handles it along with the launch result.
                        result = new Result.Failure(ex);
                    }

                    Throwable error = Result.a(result);
                    // On an error, the error is logged under the browser-data dialog's class name,
                    // the secure-lock flag is lowered, and the error's message is shown as a short
                    // toast.
                    if (error != null) {
                        RfLogger.logErrorDetail("com.evvitia.roboform.dialog.settings.ClearBrowserDataDialog", error);
                        ProtectedFragmentsActivity pa2 = browserDataDialog.getProtectedActivity();
                        if (pa2 != null) {
                            pa2.secureLockLiveData.setValue(Boolean.FALSE);
                        }
                        ToastHelper.showShortToast(browserDataDialog.getActivity(), error.getMessage());
                    }
                }
                return unit;
            }
        }
    }
}
