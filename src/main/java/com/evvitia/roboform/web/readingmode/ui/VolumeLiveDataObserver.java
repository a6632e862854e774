/*
 * Receives volume values as a Kotlin callback for TtsControlsDialogFragment, logs each one and
 * hands it to a coroutine on the main dispatcher in the fragment's lifecycle scope, which applies
 * it.
 */
package com.evvitia.roboform.web.readingmode.ui;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import unnamed.AuthLog;
import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;

public final class VolumeLiveDataObserver implements Callback4 {
    public final TtsControlsDialogFragment fragment;

    public VolumeLiveDataObserver(TtsControlsDialogFragment ttsControlsDialogFragment) {
        this.fragment = ttsControlsDialogFragment;
    }

    @Override
    public final Object invoke(Object p) {
        // The input is cast to Float; any other type throws ClassCastException, while null passes
        // through to the log and the coroutine.
        Float f = (Float) p;
        RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("TtsControlsDialogFragment", "VolumeLiveData " + f);
        TtsControlsDialogFragment ttsControlsDialogFragment = this.fragment;
        LifecycleCoroutineScope lifecycleCoroutineScope = LifecycleKt.getCoroutineScope(ttsControlsDialogFragment.getLifecycle());
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The main dispatcher keeps view updates on the UI thread, whatever thread delivered the
        // value.
        CoroutineLauncher.launch(lifecycleCoroutineScope, MainDispatcherLoader.dispatcher, null, new TtsControlsDialogFragment$onViewCreated$8$1$1(ttsControlsDialogFragment, f, null), 2);

        return Unit.INSTANCE;
    }
}
