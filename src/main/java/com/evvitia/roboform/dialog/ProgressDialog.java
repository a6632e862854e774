/*
 * Dialog fragment that shows a message read from its arguments and sets its cancelability from
 * them. It runs a coroutine from view creation and cancels that coroutine when the view is
 * destroyed.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BaseDialogFragment;
import unnamed.BundleHelper;
import unnamed.LayoutIds;
import unnamed.ViewIds;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.BuildersKt;

public final class ProgressDialog extends BaseDialogFragment {
    public String message;
    public Job progressJob;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The message is read here, before any view exists, so the view-building method can set it
        // on the text view.
        this.message = (String) BundleHelper.getOrDefault(this.m0, "com.evvitia.roboform.dialog.bundle_message", "");
    }

    @Override
    public final String getDialogName() {
        return "com.evvitia.roboform.dialog.base_progress_dialog_tag";
    }

    @Override
    public final View l0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        View onCreateView = super.l0(layoutInflater, viewGroup, bundle);
        View inflate = layoutInflater.inflate(LayoutIds.d_progress, (ViewGroup) null, false);
        setContent(inflate);
        ((TextView) inflate.findViewById(ViewIds.messageTextView)).setText(this.message);
        Bundle bundle2 = this.m0;
        // Without arguments, or without the flag, the dialog cannot be cancelled by back press or
        // outside touch.
        setCancelable(bundle2 != null ? bundle2.getBoolean("bundle_is_cancelable") : false);
        return onCreateView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        kotlinx.coroutines.Job job = this.progressJob;
        if (job != null) {
            // Cancelling here keeps the coroutine from outliving the view it was started for.
            job.cancel(null);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // The job is kept only so that onDestroyView can cancel it.
        this.progressJob = BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(this.Y0), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ProgressDialog$onViewCreated$1(2, null));
    }
}
