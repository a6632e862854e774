/*
 * Callback run when a tab menu item is selected. It starts a coroutine in the fragment's lifecycle
 * scope, so the work is cancelled when that lifecycle is destroyed, and then returns Unit.
 * EmptyCoroutineContext keeps the scope's own dispatcher.
 */
package com.evvitia.roboform.main.adapter;

import androidx.lifecycle.LifecycleKt;

import unnamed.TabPageFragment;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class MenuItemSelectedAction implements Function0 {
    public final TabPageFragment fragment;

    public MenuItemSelectedAction(TabPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        BuildersKt.launch(LifecycleKt.getCoroutineScope(this.fragment.getLifecycle()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TabFragment$menu$1$onMenuItemSelected$1$1$1(this.fragment, null));
        return Unit.INSTANCE;
    }
}
