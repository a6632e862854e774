/*
 * A two-step startup action chosen by taskId. Id 0 schedules the WebView warm-up and passes it a
 * one-shot runner that will later run step 1. Any other id warms the JS sandbox, launches the JS
 * runtime warm-up and then launches the app startup step. Because the runner is guarded by its own
 * AtomicBoolean, repeated invokes (such as WebViewExecutor's after a failed command) start step 1
 * only once.
 */
package com.evvitia.roboform;

import com.evvitia.roboform.jsruntime.JsEngineProvider;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import unnamed.StartupTrace;
import kotlin.Unit;

public final class StartupTask implements Function0 {
    public final int taskId;
    public final App app;

    public StartupTask(App app, int i) {
        this.taskId = i;
        this.app = app;
    }

    @Override // Function0
    public final Object invoke() {
        int i = this.taskId;
        Unit unit = Unit.INSTANCE;
        App app = this.app;
        switch (i) {
            case 0:
                StartupTrace.logDebug("App.onCreate schedule WebView startup warmup");
                // Each run of step 0 builds a fresh AtomicBoolean, so the once-only guarantee
                // holds per scheduling, not across the process.
                OnceStartupRunner onceStartupRunner = new OnceStartupRunner(new AtomicBoolean(false), new StartupTask(app, 1));
                kotlinx.coroutines.CoroutineScope appScope = App.appScope;
                CoroutineLauncher.launch(appScope, CoroutineContexts.dispatcher, null,
                        (scope, continuation) -> WarmUpWebViewStartupKt.warmUpWebViewStartup(app, onceStartupRunner, (kotlin.coroutines.Continuation) continuation), 2);
                return unit;
            // Every id other than 0 lands here; step 0 only ever creates this task with id 1.
            default:
                StartupTrace.logDebug("App.onCreate schedule JS preload");
                // The sandbox warm-up runs synchronously on the calling thread before the two
                // launches.
                JsEngineProvider.INSTANCE.warmupSandbox();
                kotlinx.coroutines.CoroutineScope appScope2 = App.appScope;
                JsRuntimeWarmUpKt.launchJsRuntimeWarmUp(appScope2);
                // The WebView startup step (appStartupStep: the debug bridge-mode override, then the WebView
                // feature statistics), now that WebView has been warmed up.
                CoroutineLauncher.launch(appScope2, CoroutineContexts.dispatcher, null,
                        (scope, continuation) -> AppStartupStepKt.appStartupStep(app, (kotlin.coroutines.Continuation) continuation), 2);
                return unit;
        }
    }
}
