/*
 * Reacts to the error dialog's dismissal on the shared state by calling onSecurityDialogDismissed
 * for one interactor, launched on the main dispatcher.
 */
package com.evvitia.roboform.rasp;

import com.evvitia.roboform.App;

import unnamed.Callback4;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;

public final class RaspStateCallback implements Callback4 {
    public final RaspInteractor interactor;

    public RaspStateCallback(RaspInteractor raspInteractor) {
        interactor = raspInteractor;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlinx.coroutines.CoroutineScope appScope = App.appScope;
        // It runs in App.appScope rather than the activity's lifecycle scope, so the dismissal
        // handling is not tied to that activity's lifecycle.
        CoroutineLauncher.launch$default(appScope, MainDispatcherLoader.dispatcher, null,
                (scope, continuation) -> RaspSecurityDialogDismissedKt.onSecurityDialogDismissed(interactor, (kotlin.coroutines.Continuation) continuation), 2);
        return Unit.INSTANCE;
    }
}
