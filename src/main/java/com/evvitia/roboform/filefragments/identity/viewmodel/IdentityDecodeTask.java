/*
 * Runs one decode at a time in a given coroutine scope. Each launch cancels the job kept from the
 * previous launch. It then starts a new one whose body IdentityDecodeTaskBody builds from the
 * dispatcher, a prerequisite check, the work block and two callbacks. The job field always holds
 * the most recent job.
 */
package com.evvitia.roboform.filefragments.identity.viewmodel;

import java.util.Objects;

import unnamed.Callback4;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;

public final class IdentityDecodeTask {
    public final CoroutineScope scope;
    public kotlinx.coroutines.Job job;
    public final CoroutineDispatcher dispatcher;

    public IdentityDecodeTask(CoroutineScope scope) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineContexts context = CoroutineContexts.instance;
        Objects.requireNonNull(context);
        this.scope = scope;
        this.dispatcher = context;
    }

    /**
     * The prerequisite, block and callbacks go to the body unchanged, and the body decides when
     * and where each one runs.
     */
    public final void launch(Function0 prerequisite, Callback4 block, Callback4 firstCallback, Callback4 secondCallback) {
        // Cancel the previous decode before starting a new one.
        kotlinx.coroutines.Job previousJob = this.job;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        // The new job replaces the old reference at once, so the next launch cancels this one.
        this.job = CoroutineLauncher.launch(this.scope, null, null, (kotlin.jvm.functions.Function2) IdentityDecodeTaskBody.decodeBody(this.dispatcher, prerequisite, firstCallback, secondCallback, (kotlin.jvm.functions.Function1) block), 3);
    }
}
