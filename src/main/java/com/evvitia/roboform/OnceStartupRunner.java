/*
 * Runs a StartupTask at most once, however many times it is invoked, guarded by an AtomicBoolean
 * passed in from outside. The first call flips the flag from false to true and launches the task
 * on the main immediate dispatcher; later calls return Unit and do nothing. Runners that share one
 * flag run only one task between them.
 */
package com.evvitia.roboform;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class OnceStartupRunner implements Function0 {
    public final StartupTask continuation;
    public final AtomicBoolean started;

    public OnceStartupRunner(AtomicBoolean atomicBoolean, StartupTask startupTask) {
        this.started = atomicBoolean;
        this.continuation = startupTask;
    }

    @Override // Function0
    public final Object invoke() {
        if (this.started.compareAndSet(false, true)) {
            kotlinx.coroutines.CoroutineScope appScope = App.appScope;
            CoroutineLauncher.launch(appScope, Dispatchers.getMain().getImmediate(), null, 
                    // continueStartup: the action runs in the launched coroutine, on its dispatcher.
                    (scope, continuation) -> this.continuation.invoke(), 2);
        }
        return Unit.INSTANCE;
    }
}
