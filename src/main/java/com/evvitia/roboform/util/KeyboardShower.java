/*
 * Runnable that, when run, launches a coroutine in the application scope to show the keyboard for
 * view, handing it view and the requestFocus flag taken from the constructor's second argument.
 */
package com.evvitia.roboform.util;

import android.view.View;

import com.evvitia.roboform.App;

import unnamed.CoroutineDispatchers;
import unnamed.BackgroundDispatcher;
import unnamed.MainDispatcherHolder;
import unnamed.CoroutineLauncher;

/**
 * Shows the keyboard for the view, launched in the application scope on the main dispatcher.
 */
public final class KeyboardShower implements Runnable {
    public final boolean requestFocus;
    public final View view;

    public KeyboardShower(View view, boolean z) {
        this.requestFocus = z;
        this.view = view;
    }

    @Override
    public final void run() {
        kotlinx.coroutines.CoroutineScope coroutineScope = App.appScope;
        BackgroundDispatcher defaultDispatcher = CoroutineDispatchers.defaultDispatcher;
        // Launched on the main dispatcher because Android views may only be touched from the main
        // thread; run() itself only schedules this work and returns at once.
        CoroutineLauncher.launch(coroutineScope, MainDispatcherHolder.dispatcher, null, new KeyboardExtensionsKt$showKeyboard$1$1(this.requestFocus, this.view, null), 2);
    }
}
