/*
 * Reacts to the broadcast sent when the app bubble is dismissed, which carries the publication
 * generation of the bubble that went away. Under AppBubbleController.lock it compares that
 * generation with the current one and with any winner handoff. It then ignores the dismissal,
 * clears bubble state, or resets task state and derives a fresh generation for a republish. For a
 * republish, the notification is built outside the lock and posted only if the fresh generation is
 * still current on a second locked check. A null notification or a post that throws clears the
 * state for that generation.
 */
package com.evvitia.roboform.main.ui.bubblecompat;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;

import unnamed.AppBubbleController;
import unnamed.AppBubbleHelper;
import unnamed.TaskResultUtils;
import unnamed.BubbleWinnerHandoff;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * Handles a dismissed app bubble: ignores stale publication generations,
 * clears the bubble state, or republishes the bubble right after a winner handoff.
 */
public final class AppBubbleDismissReceiver
        extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!Intrinsics.areEqual(intent.getAction(),
                "com.evvitia.roboform.action.DISMISS_APP_BUBBLE")) {

            return;
        }

        // Long.MIN_VALUE is the sentinel for a missing extra, so an intent without a generation is
        // dropped before any shared state is read.
        long dismissedGeneration = intent.getLongExtra(
                "com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION",
                Long.MIN_VALUE);

        if (dismissedGeneration == Long.MIN_VALUE) {
            return;
        }

        Context appContext =
                context.getApplicationContext();

        // Only the republish case puts a generation in the pair's second slot; the other cases
        // leave it null, so the method returns right after the lock.
        Pair<AppBubbleDismissalAction, Long> outcome;
        // Starts true so that only a post that throws leads to clearIfCurrent at the end; a
        // generation that moved on does not.
        boolean republishCurrent = true;

        // Reading the generation and handoff, choosing the action and changing state all happen
        // under one lock, so a concurrent shortcut launch or dismissal cannot change the
        // generation between the check and the update.
        synchronized (AppBubbleController.lock) {
            Long currentGeneration = AppBubbleController
                    .getPublicationGeneration(
                            appContext
                    );

            BubbleWinnerHandoff handoff = AppBubbleController
                    .getWinnerHandoff(appContext);

            Long handoffGeneration = null;
            Long handoffMarkedAt = null;
            if (handoff != null) {
                handoffGeneration = handoff.publicationGeneration;
                handoffMarkedAt = handoff.markedAtElapsedRealtime;
            }

            long now = SystemClock.elapsedRealtime();

            AppBubbleDismissalAction action;

            // A null current generation counts as stale. Otherwise the boxed value is unboxed for
            // the comparison, so values are compared, not references.
            if (currentGeneration == null ||
                    currentGeneration != dismissedGeneration) {

                action = AppBubbleDismissalAction.
                        IGNORE_STALE;

            } else {
                // Age on the elapsedRealtime clock in milliseconds. For a handoff marked at 10000
                // and a dismissal at 13000 the age is 3000 and the bubble is republished; at 16000
                // the age is 6000 and the result is CLEAR. A negative age also gives CLEAR.
                Long handoffAgeMs = handoffMarkedAt != null
                        ? now - handoffMarkedAt
                        : null;

                // A dismissal within 5 seconds of a winner handoff republishes the bubble.
                if (handoffGeneration != null &&
                        handoffGeneration == dismissedGeneration &&
                        handoffAgeMs != null &&
                        0L <= handoffAgeMs &&
                        handoffAgeMs <= 5000L) {

                    action = AppBubbleDismissalAction.
                            REPUBLISH_AFTER_WINNER_HANDOFF;

                } else {

                    action = AppBubbleDismissalAction.
                            CLEAR;
                }
            }

            switch (action) {

                case IGNORE_STALE:

                    // A handoff tied to the dismissed generation is dropped even though the
                    // dismissal is stale; a handoff for another generation is kept.
                    if (handoff != null &&
                            handoff.publicationGeneration ==
                            dismissedGeneration) {

                        AppBubbleController.
                                clearWinnerHandoff(
                                        appContext
                                );
                    }

                    outcome = new Pair<>(action, null);

                    break;

                case CLEAR:

                    // lastClearNanos is moved forward before the state is cleared.
                    // TaskResultUtils.maxPlusOne derives the new value from the larger of
                    // lastClearNanos and the cleared generation, together with the current
                    // elapsedRealtimeNanos reading.
                    AppBubbleController.
                            lastClearNanos =
                            TaskResultUtils.maxPlusOne(
                                    Math.max(
                                            AppBubbleController
                                                    .lastClearNanos,
                                            currentGeneration != null
                                                    ? currentGeneration
                                                    : Long.MIN_VALUE
                                    ),
                                    SystemClock.elapsedRealtimeNanos()
                            );

                    AppBubbleController.
                            clearState(
                                    appContext
                            );

                    outcome = new Pair<>(action, null);

                    break;

                case REPUBLISH_AFTER_WINNER_HANDOFF:

                    AppBubbleController.
                            clearWinnerHandoff(
                                    appContext
                            );

                    // In-memory task state, the handoff and the task preferences are reset, so the
                    // republished bubble starts without the previous task.
                    AppBubbleController.currentTask = null;
                    AppBubbleController.scanResults.clear();
                    AppBubbleController.pendingHandoff = null;

                    AppBubbleController.
                            clearTaskPrefs(
                                    appContext
                            );

                    // The fresh generation is derived like a clear, but based on the dismissed
                    // generation. It is stored in lastClearNanos and under publication_generation
                    // in app_bubble_resume before the lock is released.
                    long republishGeneration =
                            TaskResultUtils.maxPlusOne(
                                    Math.max(
                                            AppBubbleController
                                                    .lastClearNanos,
                                            dismissedGeneration
                                    ),
                                    SystemClock.elapsedRealtimeNanos()
                            );

                    AppBubbleController.
                            lastClearNanos =
                            republishGeneration;

                    appContext.getSharedPreferences("app_bubble_resume", 0)
                            .edit()
                            .putLong("publication_generation", republishGeneration)
                            .apply();

                    outcome = new Pair<>(action, republishGeneration);

                    break;

                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        Long republishGeneration = outcome.getSecond();

        if (republishGeneration == null) {
            return;
        }

        long generation = republishGeneration;

        // Built after the lock is released, so the generation can change before posting; the
        // second locked block below checks for that.
        Notification bubbleNotification =
                AppBubbleHelper.createBubbleNotification(
                        appContext,
                        generation,
                        true,
                        false,
                        null,
                        34
                );

        // With no notification to show, the state is cleared through clearIfCurrent, which is
        // given this generation.
        if (bubbleNotification == null) {
            AppBubbleController.clearIfCurrent(
                    appContext,
                    generation
            );

            return;
        }

        synchronized (AppBubbleController.lock) {
            Long currentGeneration = AppBubbleController
                    .getPublicationGeneration(
                            appContext
                    );

            // If another dismissal or a shortcut launch replaced the generation in the meantime,
            // nothing is posted and republishCurrent stays true, so nothing is cleared.
            if (currentGeneration != null &&
                    currentGeneration ==
                    generation) {

                // Holds Unit or a kotlin Result.Failure. Id 5391938 is the same one
                // BubbleResumeActivity.launchFromShortcut posts under.
                Object notifyResult;
                try {
                    NotificationManagerCompat
                            .from(appContext)
                            .notify(
                                    5391938,
                                    bubbleNotification
                            );
                    notifyResult = Unit.INSTANCE;
                } catch (Throwable e) {
                    notifyResult = new Result.Failure(e);
                }

                Throwable failure =
                        notifyResult instanceof Result.Failure ? ((Result.Failure) notifyResult)
                        .exception : null;
                if (failure != null) {
                    RfLogger.logErrorDetail(
                            "AppBubbleController",
                            failure
                    );
                }

                republishCurrent = !(notifyResult instanceof Result.Failure);
            }
        }

        if (!republishCurrent) {
            AppBubbleController.clearIfCurrent(
                    appContext,
                    generation
            );
        }
    }
}
