package com.evvitia.roboform.util;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.App;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.CoroutineJob;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import unnamed.DispatcherRegistry;
import unnamed.LifecycleProvider;
import unnamed.MainDispatcherHolder;
import unnamed.SwitchCallback;
import unnamed.WorkManagerLogger;

public final class AutofillSettingsUtils {
    public static CoroutineJob settingsWaitJob;

    public static final void openSettings(Context context, Intent intent) {
        LifecycleProvider lifecycleProvider;
        if (context instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) context;
        } else {
            lifecycleProvider = null;
        }

        // With a LifecycleProvider context the launch is tied to that context's lifecycle; any
        // other context uses App.appScope.
        CoroutineLauncher.launch(lifecycleProvider != null ? androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle()) : App.appScope,
                null, null, new AutofillSettingsInteractor$openSettings$1(context, intent, null), 3);
    }

    /**
     * Runs on the main dispatcher. COROUTINE_SUSPENDED is passed back so the caller is resumed
     * later; otherwise the call finished synchronously and Unit is returned.
     */
    public static final Object openSettingsAwaited(Context context, Intent intent, Continuation continuation) {
        DefaultDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        Object result = CoroutineLauncher.withContext(MainDispatcherHolder.INSTANCE.dispatcher, new AutofillSettingsInteractor$openSettingsAwaited$2(context, intent, false, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    /**
     * Only one wait job is kept. The previous one goes through e(null) and the field is cleared
     * before the new job is launched and stored.
     */
    public static final void startWaitAutofillSettingsTask(Context context, boolean logSuccess, WorkManagerLogger logger) {
        kotlinx.coroutines.Job previousJob = AutofillSettingsUtils.settingsWaitJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }

        // Until the new job is stored, the field holds no job at all rather than the replaced one.
        AutofillSettingsUtils.settingsWaitJob = null;
        LifecycleProvider lifecycleProvider;
        if (context instanceof LifecycleProvider) {
            lifecycleProvider = (LifecycleProvider) context;
        } else {
            lifecycleProvider = null;
        }

        CoroutineJob waitJob = CoroutineLauncher.launch(lifecycleProvider != null ? androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle()) : App.appScope,
                null, null, new AutofillSettingsInteractor$startWaitAutofillSettingsTask$waitJob$1(context, logSuccess, logger, null), 3);
        AutofillSettingsUtils.settingsWaitJob = waitJob;
        waitJob.onCompletion(new SwitchCallback(11, waitJob));
    }
}
