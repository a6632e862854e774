/*
 * Decides whether a prompt to enable notifications is due and publishes that boolean through a
 * LiveDataHolder. needShowNotification reads the last prompt time and a closing count from shared
 * preferences and applies a back-off: due at once if never closed, after more than 3 whole days if
 * closed once, after more than 14 otherwise. It also requires the one-file account check and
 * either a disabled feature or at least one listed app that is not excluded. The constructor posts
 * the first result, and updateLastUsingTime stores the current time on an IO coroutine, waits 250
 * ms, then posts a fresh result; notificationState and stateSource are the same holder.
 */
package com.evvitia.roboform.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.preferences.Preferences;

import unnamed.AppLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.LiveDataHolder;
import unnamed.NotificationEntry;
import unnamed.NotificationPermissions;
import unnamed.Tracker;

public final class NotificationsSchedule {
    public final Tracker tracker;
    public final LiveDataHolder notificationState;
    public final LiveDataHolder stateSource;

    public NotificationsSchedule(Context context) {
        tracker = new Tracker(java.util.Collections.singletonList(new NotificationEntry()));
        stateSource = new LiveDataHolder();
        notificationState = stateSource;
        // The first result is computed and posted during construction, so observers get a value
        // before updateLastUsingTime is ever called.
        notificationState.postValue(needShowNotification());
    }

    public final boolean needShowNotification() {
        AppLogger.logVerbose("notification_schedule_tag", "get " + tracker);
        // When the feature is disabled the app list is not consulted; when it is enabled, at least
        // one app must be not excluded.
        if (Preferences.isAccountOneFile() &&
                (!NotificationPermissions.isFeatureEnabled() || !isAppsOnBlackList())) {
            SharedPreferences preferences = Preferences.sharedPreferences;
            // Both defaults are zero, so with no stored count the prompt is due no matter what
            // time is stored.
            long lastNotificationTime = preferences.getLong("last_enable_notifications_time_pref", 0L);
            int closingCount = preferences.getInt("enable_notifications_closing_count_pref", 0);
            AppLogger.logVerbose("notification_schedule_tag", "needShowNotification last time = " + lastNotificationTime + " closing count = " + closingCount);
            for (NotificationEntry entry : (Iterable<NotificationEntry>) tracker.entries) {
                long currentTime = System.currentTimeMillis();
                // Whole days since the last prompt, truncated by integer division; 86,400,000 fits
                // in an int. Example: 3 days 23 hours gives 3, which is not over 3, so a prompt
                // closed once stays hidden; 4 days gives 4 and passes. A never-stored time of 0
                // gives a huge diff, and a clock set back gives a negative one that fails for any
                // count of 1 or more.
                long diff = (currentTime - lastNotificationTime) / (1000 * 60 * 60 * 24);
                // Never closed: show now; closed once: wait more than 3 days; closed more often: more than 14 days.
                boolean waitingPassed = closingCount == 0 || (closingCount == 1 ? diff > 3 : diff > 14);

                // Any single entry whose wait has not passed hides the prompt.
                if (!waitingPassed) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public final void updateLastUsingTime() {
        // Returns at once; the write and the re-check run later in App.appScope on
        // CoroutineContexts.IO.
        CoroutineLauncher.launch(App.appScope, CoroutineContexts.IO, null, new UpdateLastUsingTime(this, null), 2);
    }

    /**
     * True only when every package from AppCompanion.getItems() is excluded, and also when that
     * list is empty.
     */
    private boolean isAppsOnBlackList() {
        for (String packageName : (Iterable<String>) AppCompanion.getItems()) {
            if (!NotificationPermissions.isPackageExcluded(packageName)) {
                return false;
            }
        }

        return true;
    }

    /**
     * The body of updateLastUsingTime: stores the current time as the last prompt time, waits 250 ms, then
     * re-evaluates whether the notification is due.
     */
    private static final class UpdateLastUsingTime extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final NotificationsSchedule schedule;
        /**
         * Resume point of the state machine: 0 before the delay, 1 after it.
         */
        private int label;

        UpdateLastUsingTime(NotificationsSchedule schedule, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.schedule = schedule;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            return new UpdateLastUsingTime(this.schedule, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Each invoke builds a fresh instance through create and starts it with Unit as the
            // input.
            return ((UpdateLastUsingTime) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    // apply() writes to disk in the background but updates the in-memory values at
                    // once, so the later needShowNotification sees the new time; the closing count
                    // is left unchanged, so with a count of 0 the result stays true.
                    Preferences.sharedPreferences.edit().putLong("last_enable_notifications_time_pref", System.currentTimeMillis()).apply();
                    // The label is set before delay so that a resumed call enters case 1 instead
                    // of writing again.
                    this.label = 1;
                    if (kotlinx.coroutines.DelayKt.delay(250L, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    // Rethrows a failed resume, such as a cancellation during the delay, so
                    // nothing is posted.
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            schedule.notificationState.postValue(schedule.needShowNotification());
            return kotlin.Unit.INSTANCE;
        }
    }
}
