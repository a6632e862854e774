/*
 * Works out whether a parental-control prompt is due and publishes that boolean through a
 * LiveDataHolder instead of returning it. checkParentalControlRequired answers true only for the
 * one-file account with the parental-control device flag set, and then applies a back-off on the
 * stored prompt time and closing count: due at once if never closed, after more than 3 whole days
 * if closed once, after more than 14 otherwise. reset clears both stored values and posts false,
 * and updateLastUsingTime stores the current time on an IO coroutine, waits 250 ms, then checks
 * again; parentalControlState and stateSource are the same holder.
 */
package com.evvitia.roboform.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;

import unnamed.AppLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.LiveDataHolder;
import unnamed.ParentalControlEntry;
import unnamed.Tracker;

public final class ParentalControlSchedule {
    public final Tracker tracker;
    public final LiveDataHolder parentalControlState;
    public final LiveDataHolder stateSource;

    public ParentalControlSchedule(Context context) {
        tracker = new Tracker(java.util.Collections.singletonList(new ParentalControlEntry()));
        stateSource = new LiveDataHolder();
        parentalControlState = stateSource;
        // Posts a first value during construction, so observers always receive one.
        checkParentalControlRequired();
    }

    public final void checkParentalControlRequired() {
        AppLogger.logVerbose("parental_control_schedule_tag", "get " + tracker);
        // Stays false whenever the account check or the device flag fails.
        boolean isParentalControlRequired = false;

        if (Preferences.isAccountOneFile()) {
            SharedPreferences preferences = Preferences.sharedPreferences;
            // A missing flag counts as off.
            if (preferences.getBoolean("pref_parental_control_mode_on_device", false)) {
                long lastNotificationTime = preferences.getLong("last_enable_parental_control_time_pref", 0L);
                int closingCount = preferences.getInt("enable_parental_control_notification_closing_count_pref", 0);
                AppLogger.logVerbose("parental_control_schedule_tag", "needShowParentalControl last time = " + lastNotificationTime + " closing count = " + closingCount);
                // Assumed true, then cleared by the first entry whose wait has not passed.
                isParentalControlRequired = true;
                for (ParentalControlEntry entry : (Iterable<ParentalControlEntry>) tracker.entries) {
                    long currentTime = System.currentTimeMillis();
                    // Whole days, truncated: a prompt closed twice 14 days and 5 hours ago gives
                    // 14, which is not over 14, so it is not due; 15 days is. A never-stored time
                    // of 0 gives a huge diff and passes.
                    long diff = (currentTime - lastNotificationTime) / (1000 * 60 * 60 * 24);
                    // Never closed: required now; closed once: wait more than 3 days; closed more often: more than 14 days.
                    boolean waitingPassed = closingCount == 0 || (closingCount == 1 ? diff > 3 : diff > 14);
                    if (!waitingPassed){
                        isParentalControlRequired = false;
                        // One failing entry decides the result, so the rest are skipped.
                        break;
                    }
                }
            }
        }
        AppLogger.logVerbose("parental_control_schedule_tag", "notifyUpdateParentalControlRequired isParentalControlRequired = "
                + isParentalControlRequired + " ");
        // Every path through the method posts exactly one value.
        stateSource.postValue(isParentalControlRequired);
    }

    /**
     * Starts the schedule over (the settings do this once parental support is no longer allowed):
     * the last prompt time and the closing count are cleared, and no prompt is due.
     */
    public final void reset() {
        // With the keys removed, later reads fall back to 0 and 0, so the next check reports true
        // as long as the device flag is on.
        Preferences.sharedPreferences.edit()
                .remove("last_enable_parental_control_time_pref")
                .remove("enable_parental_control_notification_closing_count_pref")
                .apply();
        // Posts false directly rather than re-running the check.
        stateSource.postValue(false);
    }

    public final void updateLastUsingTime() {
        // Returns at once; the write and the check run later in App.appScope on
        // CoroutineContexts.IO.
        CoroutineLauncher.launch(App.appScope, CoroutineContexts.IO, null, new UpdateLastUsingTime(this, null), 2);
    }

    /**
     * The body of updateLastUsingTime: stores the current time as the last prompt time, waits 250 ms, then checks again
     * (a prompt closed at least once is then not due).
     */
    private static final class UpdateLastUsingTime extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final ParentalControlSchedule schedule;
        /**
         * Resume point: 0 before the delay, 1 after it.
         */
        private int label;

        UpdateLastUsingTime(ParentalControlSchedule schedule, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.schedule = schedule;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            return new UpdateLastUsingTime(this.schedule, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Each invoke builds a fresh instance through create and starts it with Unit.
            return ((UpdateLastUsingTime) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    // Only the time is written; the closing count is kept, and apply() makes the
                    // new value readable in memory right away.
                    Preferences.sharedPreferences.edit().putLong("last_enable_parental_control_time_pref", System.currentTimeMillis()).apply();
                    // Set before the delay so that a resumed call skips the write.
                    this.label = 1;
                    if (kotlinx.coroutines.DelayKt.delay(250L, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    // A failed resume, such as a cancellation during the delay, is rethrown, so no
                    // check runs.
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // The check posts its own result, so nothing else needs to be posted here.
            schedule.checkParentalControlRequired();
            return kotlin.Unit.INSTANCE;
        }
    }
}
