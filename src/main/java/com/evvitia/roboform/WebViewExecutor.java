package com.evvitia.roboform;

import java.util.concurrent.Executor;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.WebViewLoader;
import kotlinx.coroutines.Dispatchers;

public final class WebViewExecutor implements Executor {
    public final OnceStartupRunner owner;

    public WebViewExecutor(OnceStartupRunner onceStartupRunner) {
        this.owner = onceStartupRunner;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        kotlinx.coroutines.CoroutineScope appScope = App.appScope;
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // A command that fails is handed to WebViewLoader, and the start-up goes on (owner runs),
        // as the warm-up itself does on a failure.
        CoroutineLauncher.launch(appScope, CoroutineContexts.dispatcher, null, (scope, continuation) -> {
            try {
                command.run();
            } catch (Throwable t) {
                WebViewLoader.INSTANCE.handleLoadFailure(t);
                this.owner.invoke();
            }
            return kotlin.Unit.INSTANCE;
        }, 2);
    }
}
