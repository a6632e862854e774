package com.evvitia.roboform.uielements;

import android.view.View;
import android.widget.ProgressBar;

import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DisplayUtils;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.NativeWarningBinding;

/**
 * Starts the warning action and blocks further input until it completes.
 */
public final class NativeWarningClickListener implements View.OnClickListener {
    public NativeWarningClickListener(NativeWarningActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NativeWarningBinding nativeWarningBinding = this.activity.binding;
        ProgressBar progressBar = null;
        if (nativeWarningBinding != null) {
            // Both buttons are disabled before launching, so repeated taps cannot start the work
            // twice.
            nativeWarningBinding.firstButton.setEnabled(false);
            NativeWarningBinding nativeWarningBinding2 = this.activity.binding;
            if (nativeWarningBinding2 != null) {
                nativeWarningBinding2.secondButton.setEnabled(false);
                NativeWarningBinding nativeWarningBinding3 = this.activity.binding;
                if (nativeWarningBinding3 != null) {
                    progressBar = nativeWarningBinding3.progressBar;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // A click before binding is set throws instead of silently doing nothing.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        DisplayUtils.setVisible(progressBar, true);
        this.activity.setProgressState(true);
        LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleKt.getCoroutineScope(this.activity.getLifecycle());
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The work runs on the main dispatcher inside the activity's lifecycle scope, so it is
        // cancelled with the activity.
        CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher, null,
                new NativeWarningActivity$onCreate$2$1(this.activity, null), 2);
    }

    public final NativeWarningActivity activity;
}
