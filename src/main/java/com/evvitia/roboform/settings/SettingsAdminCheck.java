/*
 * No-argument function for SettingsActivity. If the restriction manager reports a company admin,
 * it launches the activity's switchLoginMethodTask on the background context in the activity's
 * lifecycle scope; otherwise it does nothing. In both cases it returns Unit before any task work
 * runs.
 */
package com.evvitia.roboform.settings;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.roboform.restriction.RestrictionManager;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LifecycleCoroutineScope;
import unnamed.LazyProvider;
import kotlin.Unit;

public final class SettingsAdminCheck implements Function0<Unit> {

    public final SettingsActivity activity;

    public SettingsAdminCheck(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override // Function0
    public final Unit invoke() {
        int i = SettingsActivity.REQUEST_CODE_NONE;
        SettingsActivity activity = this.activity;
        LazyProvider lazyProvider = activity.restrictionManagerProvider;
        // The provider must be injected before this runs, because a null provider throws
        // UninitializedPropertyAccessException naming restrictionManager.
        if (lazyProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
            throw null;
        }
        // The admin check itself runs on the calling thread, and only the task moves to the
        // background context.
        if (((RestrictionManager) lazyProvider.get()).isCompanyAdmin()) {
            LifecycleCoroutineScope scope = LifecycleKt.getCoroutineScope(activity.getLifecycle());
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(scope, CoroutineContexts.backgroundContext, null, activity.switchLoginMethodTask(), 2);
        }
        return Unit.INSTANCE;
    }
}
