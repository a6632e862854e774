/*
 * Starts the app bubble from a shortcut and routes the bubble's resume actions to
 * AppBubbleController. onCreate sends the shortcut action to launchFromShortcut. That method
 * derives a new publication generation under AppBubbleController.lock and uses the notification
 * and bubble settings to choose a bubble-only post, a plain notification or a permission request.
 * It then closes the task at once, after a delay, or after the permission flow. The other actions
 * open the starter fullscreen, or resume the bubble or a forwarded target once the activity is
 * confirmed to run inside a bubble; if that check fails in onCreate, the launch is retried after
 * resume.
 */
package com.evvitia.roboform.main.ui.bubblecompat;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;

import unnamed.AppBubbleController;
import unnamed.AppBubbleHelper;
import unnamed.TaskResultUtils;
import unnamed.BubbleUtils;
import unnamed.ForwardFlag;
import unnamed.MiscHelpers;
import unnamed.NotificationUtil;
import unnamed.StarterIntents;
import unnamed.StringResources;
import unnamed.ToastHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Activity that handles app bubble resume actions and app bubble shortcut launches.
 */
public final class BubbleResumeActivity
        extends androidx.fragment.app.FragmentActivity {

    /**
     * Set when OPEN_BUBBLE arrived but the bubble check in onCreate did not return TRUE. It keeps
     * the activity from finishing so onPostResume can retry the launch.
     */
    public boolean pendingBubblePermission;
    /**
     * Same as pendingBubblePermission for the forwarded-target action; resumePendingLaunch tests
     * the bubble flag first.
     */
    public boolean pendingForwardPermission;
    /**
     * Limits the notification permission request to one per activity instance; a later call that
     * reaches the request branch does nothing.
     */
    public boolean permissionRequested;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The shortcut action is read before super.onCreate. That path returns without calling
        // finish and leaves the task to launchFromShortcut.
        boolean isNotificationShortcutIntent = Intrinsics.areEqual(getIntent().getAction(),
                "com.evvitia.roboform.action.START_APP_BUBBLE_FROM_SHORTCUT");

        super.onCreate(savedInstanceState);

        if (isNotificationShortcutIntent) {
            launchFromShortcut(false, true);

            return;
        }

        // A null or unknown action becomes IGNORE, which only finishes the activity.
        String action = getIntent().getAction();
        BubbleResumeCommand command;
        if (action == null) {
            command = BubbleResumeCommand.IGNORE;
        } else {
            switch (action) {
                case "com.evvitia.roboform.action.OPEN_APP_BUBBLE":
                    command = BubbleResumeCommand.OPEN_BUBBLE;
                    break;

                case "com.evvitia.roboform.action.OPEN_APP_BUBBLE_NOTIFICATION":
                    command = BubbleResumeCommand.OPEN_FULLSCREEN;
                    break;

                case "com.evvitia.roboform.action.OPEN_APP_BUBBLE_FORWARDED_TARGET":
                    command = BubbleResumeCommand.OPEN_FORWARDED_TARGET;
                    break;

                default:
                    command = BubbleResumeCommand.IGNORE;
                    break;
            }
        }

        BubbleResumeBehavior behavior =
                command == BubbleResumeCommand.OPEN_FORWARDED_TARGET ? BubbleResumeBehavior.OPEN_FORWARDED_TARGET
                        : command == BubbleResumeCommand.OPEN_BUBBLE ? BubbleResumeBehavior.OPEN_STARTER_IN_BUBBLE
                        : command == BubbleResumeCommand.OPEN_FULLSCREEN ? BubbleResumeBehavior.OPEN_STARTER_FULLSCREEN
                        : BubbleResumeBehavior.IGNORE;

        switch (behavior) {
            case OPEN_STARTER_IN_BUBBLE: {
                // The API 31 check returns null when it cannot answer, and then the reflective
                // check is used. Anything but TRUE, including null from both checks, defers the
                // launch to onPostResume.
                Boolean isLaunchedFromBubble = BubbleUtils.isLaunchedFromBubbleApi31(this);
                if (isLaunchedFromBubble == null) {
                    isLaunchedFromBubble = BubbleUtils.isLaunchedFromBubbleReflective(this);
                }
                if (!Intrinsics.areEqual(isLaunchedFromBubble, Boolean.TRUE)) {
                    pendingBubblePermission = true;
                } else {
                    AppBubbleController.launchBubbleResume(
                            this,
                            TaskResultUtils.isBubbleIntentMatch(isLaunchedFromBubble, null, false, null, null,
                                    getIntent().getAction())
                    );
                }
                break;
            }

            case OPEN_STARTER_FULLSCREEN: {
                // Bubble state is reset before the starter intent is started.
                AppBubbleController.resetBubbleState(this);

                Intent expandIntent = StarterIntents.createStarterIntent(this);
                // Replace the task-related launch flags with NEW_TASK | CLEAR_TOP | SINGLE_TOP.
                expandIntent.setFlags(expandIntent.getFlags() & 0xe3f52fff | 0x34000000);
                ForwardFlag.active = true;
                startActivity(expandIntent);
                break;
            }

            case OPEN_FORWARDED_TARGET: {
                // Same bubble check as OPEN_STARTER_IN_BUBBLE; a failed check defers the forward
                // instead of the bubble resume.
                Boolean isLaunchedFromBubble = BubbleUtils.isLaunchedFromBubbleApi31(this);
                if (isLaunchedFromBubble == null) {
                    isLaunchedFromBubble = BubbleUtils.isLaunchedFromBubbleReflective(this);
                }

                if (!Intrinsics.areEqual(isLaunchedFromBubble, Boolean.TRUE)) {
                    pendingForwardPermission = true;
                } else {
                    Intent forwardIntent = getIntent();
                    AppBubbleController.handleForwardedIntent(
                            this,
                            forwardIntent,
                            TaskResultUtils.isBubbleIntentMatch(isLaunchedFromBubble, null, false, null, null,
                                    getIntent().getAction())
                    );
                }
                break;
            }

            case IGNORE:
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        // Finishes at once unless a launch is waiting for the retry after resume.
        if (!pendingBubblePermission && !pendingForwardPermission) {
            finish();
        }
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        if (!pendingBubblePermission && !pendingForwardPermission) {
            return;
        }
        // Posting to the decor view runs the retry after onPostResume has returned, not inside it.
        getWindow().getDecorView().post(this::resumePendingLaunch);
    }

    /**
     * The retry onPostResume posts while a bubble or forward launch waits for the bubble check: once
     * resumed the launch from a bubble can be confirmed, and then the waiting launch runs. The
     * activity finishes either way.
     */
    private void resumePendingLaunch() {
        // The activity may already be finishing or destroyed by the time the posted runnable runs.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Boolean isLaunchedFromBubble = BubbleUtils.isLaunchedFromBubbleApi31(this);
        if (isLaunchedFromBubble == null) {
            isLaunchedFromBubble = BubbleUtils.isLaunchedFromBubbleReflective(this);
        }
        // If the check still fails, the waiting launch is dropped and the activity simply
        // finishes.
        if (Intrinsics.areEqual(isLaunchedFromBubble, Boolean.TRUE)) {
            boolean isWinner = TaskResultUtils.isBubbleIntentMatch(isLaunchedFromBubble, null, false, null, null,
                    getIntent().getAction());
            if (pendingBubblePermission) {
                AppBubbleController.launchBubbleResume(this, isWinner);
            } else if (pendingForwardPermission) {
                AppBubbleController.handleForwardedIntent(this, getIntent(), isWinner);
            }
        }
        pendingBubblePermission = false;
        pendingForwardPermission = false;
        finish();
    }

    /** Sends the task back and removes it; a failing moveTaskToBack does not stop the removal. */
    private void closeTask() {
        try {
            moveTaskToBack(true);
        } catch (Throwable th) {
            new Result.Failure(th);
        }
        finishAndRemoveTask();
    }

    /**
     * Publishes the app bubble for the shortcut action and then closes the task, delays closing
     * it, or asks for permission. postDirectly lets the bootstrap notification be posted instead
     * of asking for permission, and canRequestPermission allows a permission request. onCreate
     * calls it with (false, true) and the permission callback with (true, false), so the second
     * pass never asks again. Example: notifications on but bubbles disallowed gives
     * BOOTSTRAP_NOTIFICATION, which asks for permission on the first pass and posts the
     * notification on the second.
     */
    public final void launchFromShortcut(boolean postDirectly, boolean canRequestPermission) {
        Context applicationContext = getApplicationContext();
        int sdkInt = Build.VERSION.SDK_INT;
        AppBubbleShortcutLaunchResult shortcutLaunchResult;

        // When TaskResultUtils.isCodeInRange rejects the SDK level, bubble state is reset, and no
        // generation is derived and nothing is posted.
        if (!TaskResultUtils.isCodeInRange(sdkInt)) {
            AppBubbleController.resetBubbleState(applicationContext);
            shortcutLaunchResult = AppBubbleShortcutLaunchResult.NOT_LAUNCHED;
        } else {
            long generation;
            // The generation is derived from lastClearNanos and the current elapsedRealtimeNanos,
            // then stored back under the same lock so a concurrent dismissal sees it.
            synchronized (AppBubbleController.lock) {
                generation = TaskResultUtils.maxPlusOne(AppBubbleController.lastClearNanos,
                        SystemClock.elapsedRealtimeNanos());
                AppBubbleController.lastClearNanos = generation;
            }

            try {
                NotificationManager notificationManager =
                        applicationContext.getSystemService(NotificationManager.class);
                NotificationChannel channel = AppBubbleHelper.createBubbleChannel(applicationContext);

                // Each failure path from here calls clearIfGeneration with this generation.
                if (channel == null) {
                    AppBubbleController.clearIfGeneration(applicationContext, generation);
                    shortcutLaunchResult = AppBubbleShortcutLaunchResult.NOT_LAUNCHED;
                } else {
                    // Notifications count as enabled only when both the app's notifications and
                    // the roboform_bubbles channel are on.
                    boolean notificationsEnabled = NotificationUtil.areNotificationsEnabled()
                            && NotificationUtil.isChannelEnabled("roboform_bubbles");
                    // Always true below API 31; from 31 on it follows areBubblesEnabled.
                    boolean bubblesEnabled = !(sdkInt >= 31 && !notificationManager.areBubblesEnabled());
                    // On API 31 and later any bubble preference other than 0 (none) counts as
                    // allowed; earlier levels use areBubblesAllowed.
                    boolean bubblesAllowed = sdkInt >= 31
                            ? notificationManager.getBubblePreference() != 0
                            : notificationManager.areBubblesAllowed();
                    boolean channelCanBubble = channel.canBubble();

                    AppBubblePublicationMode mode;
                    // Notifications and bubbles enabled, bubbles allowed and a channel that can
                    // bubble give BUBBLE_ONLY. Enabled but not allowed gives
                    // BOOTSTRAP_NOTIFICATION. Notifications or bubbles off gives NONE.
                    if (notificationsEnabled && bubblesEnabled) {
                        if (bubblesAllowed && channelCanBubble) {
                            mode = AppBubblePublicationMode.BUBBLE_ONLY;
                        } else {
                            mode = AppBubblePublicationMode.BOOTSTRAP_NOTIFICATION;
                        }
                    } else {
                        mode = AppBubblePublicationMode.NONE;
                    }

                    AppBubbleShortcutPublicationAction publicationAction;
                    switch (mode) {
                        case NONE:
                            publicationAction = AppBubbleShortcutPublicationAction.REQUEST_PERMISSION;
                            break;

                        // BOOTSTRAP_NOTIFICATION posts only on the pass after the permission flow;
                        // on the first pass it asks for permission.
                        case BOOTSTRAP_NOTIFICATION:
                            publicationAction = postDirectly
                                    ? AppBubbleShortcutPublicationAction.POST_NOTIFICATION
                                    : AppBubbleShortcutPublicationAction.REQUEST_PERMISSION;
                            break;

                        case BUBBLE_ONLY:
                            publicationAction = AppBubbleShortcutPublicationAction.POST_NOTIFICATION;
                            break;

                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    // The generation is cleared before returning PERMISSION_REQUIRED, so no
                    // published state stays behind while the permission flow runs.
                    if (publicationAction == AppBubbleShortcutPublicationAction.REQUEST_PERMISSION) {
                        AppBubbleController.clearIfGeneration(applicationContext, generation);
                        shortcutLaunchResult = AppBubbleShortcutLaunchResult.PERMISSION_REQUIRED;
                    } else {
                        // bubbleOnly chooses the auto-expand result and also fills two boolean
                        // arguments of createBubbleNotification.
                        boolean bubbleOnly = mode == AppBubblePublicationMode.BUBBLE_ONLY;
                        Notification notification = AppBubbleHelper.createBubbleNotification(
                                applicationContext, generation, bubbleOnly, bubbleOnly, null, 34);

                        if (notification == null) {
                            AppBubbleController.clearIfGeneration(applicationContext, generation);
                            shortcutLaunchResult = AppBubbleShortcutLaunchResult.NOT_LAUNCHED;
                        } else {
                            boolean isCurrentGeneration;
                            synchronized (AppBubbleController.lock) {
                                // A dismissal or another launch may have moved lastClearNanos
                                // while the notification was built. In that case the result is
                                // NOT_LAUNCHED, and the newer state is not cleared.
                                if (AppBubbleController.lastClearNanos != generation) {
                                    isCurrentGeneration = false;
                                } else {
                                    // Task state and the handoff are reset and the generation is
                                    // saved in app_bubble_resume, the same steps
                                    // AppBubbleDismissReceiver takes before a republish.
                                    AppBubbleController.currentTask = null;
                                    AppBubbleController.scanResults.clear();
                                    AppBubbleController.pendingHandoff = null;
                                    AppBubbleController.clearWinnerHandoff(applicationContext);
                                    AppBubbleController.clearTaskPrefs(applicationContext);
                                    applicationContext.getSharedPreferences("app_bubble_resume", 0)
                                            .edit()
                                            .putLong("publication_generation", generation)
                                            .apply();
                                    isCurrentGeneration = true;
                                }
                            }

                            if (!isCurrentGeneration) {
                                shortcutLaunchResult = AppBubbleShortcutLaunchResult.NOT_LAUNCHED;
                            } else {
                                NotificationManagerCompat notificationManagerCompat =
                                        NotificationManagerCompat.from(applicationContext);
                                // Id 5391938 is shared with AppBubbleDismissReceiver; a
                                // bubble-only post first cancels any notification under it, then
                                // posts again.
                                if (bubbleOnly) {
                                    notificationManagerCompat.cancel(5391938);
                                }
                                notificationManagerCompat.notify(5391938, notification);
                                shortcutLaunchResult = bubbleOnly
                                        ? AppBubbleShortcutLaunchResult.POSTED_WITH_AUTO_EXPAND
                                        : AppBubbleShortcutLaunchResult.POSTED;
                            }
                        }
                    }
                }
            } catch (Throwable th) {
                // Any throwable, including one from notify, clears this generation, is logged, and
                // ends as NOT_LAUNCHED.
                AppBubbleController.clearIfGeneration(applicationContext, generation);
                RfLogger.logErrorDetail("AppBubbleController", th);
                shortcutLaunchResult = AppBubbleShortcutLaunchResult.NOT_LAUNCHED;
            }
        }

        // Dispatch by enum ordinal. Ordinals 0 and 3 send the task back and remove it at once, 1
        // closes it after 1000 ms, 2 takes the permission path, and any other ordinal throws.
        int ordinal = shortcutLaunchResult.ordinal();

        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    try {
                        moveTaskToBack(true);
                    } catch (Throwable th) {
                        new Result.Failure(th);
                    }
                    finishAndRemoveTask();

                } else if (canRequestPermission) {
                    // If a request was already made, nothing happens here and the activity stays
                    // open.
                    if (!this.permissionRequested) {
                        this.permissionRequested = true;
                        // After the permission flow the bubble is posted directly, with no second
                        // request; a cancelled flow closes the task.
                        MiscHelpers.requestNotificationsPermission(this,
                                "roboform_bubbles",
                                () -> launchFromShortcut(true, false),
                                this::closeTask);
                    }
                } else if (!isFinishing() && !isDestroyed()) {
                    // With no permission and no request allowed, as on the second pass, a message
                    // is shown and the task is closed. A finishing or destroyed activity skips
                    // this.
                    ToastHelper.showMessageRes(this, StringResources.received_has_no_permissions, -65536);
                    try {
                        moveTaskToBack(true);
                    } catch (Throwable th2) {
                        new Result.Failure(th2);
                    }
                    finishAndRemoveTask();
                }

            } else {
                // The task is kept for one second before closeTask sends it back and removes it.
                getWindow().getDecorView().postDelayed(
                        this::closeTask,
                        1000L
                );
            }

        } else {
            try {
                moveTaskToBack(true);
            } catch (Throwable th3) {
                new Result.Failure(th3);
            }
            finishAndRemoveTask();
        }
    }
}
