package com.evvitia.roboform.tools.tools.ui;

import android.widget.TextView;

import kotlinx.coroutines.Job;

import unnamed.BackgroundDispatcher;
import unnamed.ClickDispatcher4;
import unnamed.CoroutineLauncher;
import unnamed.Dispatching;
import unnamed.LifecycleScope;
import unnamed.LongClickDispatcher;
import unnamed.MainDispatcherHolder;
import unnamed.TapListener;
import unnamed.UiDispatcher;

/**
 * Runs a tap counter job for the clicks and long clicks of a view.
 */
public final class TapTimer {

    public final LifecycleScope scope;
    public final TapListener listener;
    public int tapCount;
    public boolean active;
    public kotlinx.coroutines.Job counterJob;

    public TapTimer(final LifecycleScope scope, TextView view, final TapListener listener) {
        this.scope = scope;
        this.listener = listener;

        view.setOnClickListener(new ClickDispatcher4(8, this));

        view.setOnLongClickListener(new LongClickDispatcher(2, this));
    }

    /**
     * Cancels the running counter job and launches a new one on the main dispatcher.
     */
    public final void startCounterJob(boolean active) {
        // counterJob stays null until the first call, so only later calls act on a previous job
        // before it is replaced.
        Job job = counterJob;
        if (job != null) job.cancel(null);
        BackgroundDispatcher defaultDispatcher = Dispatching.defaultDispatcher;
        UiDispatcher mainDispatcher = MainDispatcherHolder.mainDispatcher;
        // The new job runs on the main dispatcher inside scope and gets the active flag; its
        // handle becomes counterJob.
        counterJob = CoroutineLauncher.launch(scope, mainDispatcher, null, new TapTimer$startCounterJob$1(this, active, null), 2);
    }
}
