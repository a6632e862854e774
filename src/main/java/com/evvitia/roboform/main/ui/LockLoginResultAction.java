/*
 * Defers handling of a lock-screen login result. The activity and result are fixed at
 * construction, and each invoke launches one coroutine in the activity's lifecycle scope that
 * processes them, then returns Unit.
 */
package com.evvitia.roboform.main.ui;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.setup.data.login.RfLogInResult;

import unnamed.CoroutineLauncher;
import unnamed.Dispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.LifecycleCoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlin.Unit;

public final class LockLoginResultAction implements Function0 {
    public final LockActivity lockActivity;
    public final RfLogInResult result;

    public LockLoginResultAction(LockActivity lockActivity, RfLogInResult rfLogInResult) {
        this.lockActivity = lockActivity;
        this.result = rfLogInResult;
    }

    @Override
    public final Object invoke() {
        boolean flag = LockActivity.staticFlag;
        LockActivity lockActivity = this.lockActivity;
        LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(lockActivity.getLifecycle());
        Dispatcher dispatcher = Dispatchers.getDefault();
        // The immediate main dispatcher lets the coroutine start at once when invoke already runs
        // on the main thread, instead of posting it.
        CoroutineLauncher.launch(scope, MainDispatcherLoader.dispatcher.immediate, null, new LockActivity$newLoginResult$1$1(lockActivity, this.result, null), 2);
        return Unit.INSTANCE;
    }
}
