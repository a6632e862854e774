package com.evvitia.roboform.util;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.App;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import unnamed.CoroutineLauncher;

public final class AutofillSettingsUtils {
    public static Job settingsWaitJob;

    public static final void openSettings(Context context, Intent intent) {
        LifecycleOwner lifecycleProvider;
        if (context instanceof LifecycleOwner) {
            lifecycleProvider = (LifecycleOwner) context;
        } else {
            lifecycleProvider = null;
        }

        // With a LifecycleOwner context the launch is tied to that context's lifecycle; any
        // other context uses App.appScope.
        CoroutineLauncher.launch(lifecycleProvider != null ? androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle()) : App.appScope,
                null, null, AutofillSettingsTasks.openSettings(context, intent), 3);
    }

    /**
     * Runs on the main dispatcher. COROUTINE_SUSPENDED is passed back so the caller is resumed
     * later; otherwise the call finished synchronously and Unit is returned.
     */
    public static final Object openSettingsAwaited(Context context, Intent intent, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        Object result = CoroutineLauncher.withContext(Dispatchers.getMain(), AutofillSettingsTasks.startSettings(context, intent, false), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }

    /**
     * Only one wait job is kept. The previous one is cancelled and the field is cleared
     * before the new job is launched and stored.
     */
    public static final void startWaitAutofillSettingsTask(Context context, boolean logSuccess, Function0<kotlin.Unit> logger) {
        kotlinx.coroutines.Job previousJob = AutofillSettingsUtils.settingsWaitJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }

        // Until the new job is stored, the field holds no job at all rather than the replaced one.
        AutofillSettingsUtils.settingsWaitJob = null;
        LifecycleOwner lifecycleProvider;
        if (context instanceof LifecycleOwner) {
            lifecycleProvider = (LifecycleOwner) context;
        } else {
            lifecycleProvider = null;
        }

        Job waitJob = CoroutineLauncher.launch(lifecycleProvider != null ? androidx.lifecycle.LifecycleKt.getCoroutineScope(lifecycleProvider.getLifecycle()) : App.appScope,
                null, null, AutofillSettingsTasks.waitForAutofill(context, logSuccess, logger), 3);
        AutofillSettingsUtils.settingsWaitJob = waitJob;
        // A finished or cancelled wait clears the field, unless a newer job has replaced it.
        waitJob.invokeOnCompletion(cause -> {
            if (AutofillSettingsUtils.settingsWaitJob == waitJob) {
                AutofillSettingsUtils.settingsWaitJob = null;
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
