package com.evvitia.roboform;

import java.util.concurrent.Executor;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class WebViewExecutor implements Executor {
    public final OnceStartupRunner owner;

    public WebViewExecutor(OnceStartupRunner onceStartupRunner) {
        this.owner = onceStartupRunner;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        kotlinx.coroutines.CoroutineScope appScope = App.appScope;
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(appScope, CoroutineContexts.dispatcher, null, new App$warmUpWebViewStartup$1$1$config$1$1(command, this.owner, null), 2);
    }
}
