/*
 * One Function1 class serving two fragment callbacks, chosen by callbackId. Id 0 takes the
 * argument as a String and starts handleLongClick; any other id takes it as a TabActionEvent and
 * starts a coroutine only for events tagged for TotpManagerFragment. Both paths return Unit and
 * launch in the fragment's lifecycle scope.
 */
package com.evvitia.roboform.tools.otpmanager.ui;

import unnamed.TabActionEvent;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class TotpManagerCallback implements Function1 {

    public final int callbackId;
    public final TotpManagerFragment fragment;

    public TotpManagerCallback(TotpManagerFragment fragment, int callbackId) {
        this.callbackId = callbackId;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {

        int id = callbackId;
        Unit unit;
        unit = Unit.INSTANCE;
        TotpManagerFragment fragment = this.fragment;
        switch (id) {
            case 0: {
                String value = (String)arg;
                // A null string fails here, before any coroutine starts.
                value.getClass();
                BuildersKt.launch(androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TotpManagerFragment$handleLongClick$1(value, fragment, null));
                return unit;
            }
            default: {
                // Every id other than 0 lands here, so an argument of another type fails with
                // ClassCastException.
                TabActionEvent value2 = (TabActionEvent)arg;
                // Events whose tag is not "TotpManagerFragment" are ignored; matching ones are
                // handled on the IO dispatcher.
                if (Intrinsics.areEqual(value2.tag, "TotpManagerFragment")) {
                    CoroutineScope lifecycleScope2 = androidx.lifecycle.LifecycleKt.getCoroutineScope(fragment.getLifecycle());
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    BuildersKt.launch(lifecycleScope2, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new TotpManagerFragment$onViewCreated$7$1(value2, fragment, null));
                }
                return unit;
            }
        }
    }
}
