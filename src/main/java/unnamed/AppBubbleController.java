/*
 * Tracks which Android task hosts the app's bubble and decides whether an activity opened there
 * may stay or must be redirected. A session of publication generation plus task id is kept in
 * currentTask and mirrored in the "app_bubble_resume" preferences. Restore paths check the saved
 * session against the stored publication generation and confirm it by scanning the app's own
 * tasks, caching each activity's result in scanResults. Launch and forward paths save or reuse a
 * session, attach a short-lived continuation token and start an activity, which
 * isResumeActivityValid later checks and consumes. The clear methods wipe memory, preferences, the
 * notification and the shortcut, and the clear wrappers also advance lastClearNanos under lock.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Build;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.bubblecompat.AppBubbleTaskSessionRestoreScanResult;
import com.evvitia.roboform.main.ui.bubblecompat.BubbleResumeActivity;
import com.evvitia.roboform.sync.SyncActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import kotlin.NoWhenBranchMatchedException;

public abstract class AppBubbleController {
    /**
     * Class names of the activities that mark a task as the bubble's; isTaskOfPackage and
     * postBubbleRefresh compare component and activity class names against this set.
     */
    public static final Set bubbleActivityClasses;
    /**
     * Monitor guarding currentTask, scanResults, pendingHandoff and the two nanosecond stamps on
     * most paths; needsRedirect re-reads the publication generation inside it so the generation
     * check and the cache update happen together.
     */
    public static final Object lock;
    /**
     * Clear stamp advanced by every clear wrapper through TaskResultUtils.maxPlusOne;
     * clearIfGeneration acts only when the caller's value equals it, so a request carrying a stamp
     * that a newer clear has moved past does nothing.
     */
    public static long lastClearNanos;
    /**
     * Stamp advanced on each posted cleanup; its new value travels with the AppBubbleCleanupTask
     * as touchGen.
     */
    public static long lastTouchNanos;
    /**
     * The session in memory; null means it must be restored from preferences and confirmed by a
     * task scan before use.
     */
    public static AppBubbleTaskSession currentTask;
    /**
     * Per-activity scan attestations; weak keys let an entry vanish once its activity is
     * collected, and an entry counts only for the session it records.
     */
    public static final WeakHashMap scanResults;
    /**
     * The single outstanding continuation; each attachContinuationToken call replaces it, and
     * isResumeActivityValid clears it once its token is presented.
     */
    public static PendingBubbleContinuation pendingHandoff;
    /**
     * In-memory copy of the winner handoff kept in preferences; getWinnerHandoff fills it lazily.
     */
    public static BubbleWinnerHandoff winnerHandoff;

    static {
        bubbleActivityClasses = ArraysKt.toSet(new String[]{StarterActivity.class.getName(), MainActivity.class.getName(), LockActivity.class.getName(), SyncActivity.class.getName()});
        lock = new Object();
        scanResults = new WeakHashMap();
    }

    /** The session needsRedirect settled on and what the task scan found for it. */
    static final class ResolveResult {
        final AppBubbleTaskSession session;
        final AppBubbleTaskSessionRestoreScanResult scanResult;

        ResolveResult(AppBubbleTaskSession session, AppBubbleTaskSessionRestoreScanResult scanResult) {
            this.session = session;
            this.scanResult = scanResult;
        }
    }

    /**
     * Returns true when the activity must leave its task. It returns false only when a session
     * resolves, belongs to this activity's task under the current publication generation, and a
     * task scan, fresh or cached, reports MATCH. The labeled block funnels every exit into one
     * ResolveResult so the final check runs in one place.
     */
    public static boolean needsRedirect(androidx.fragment.app.FragmentActivity activity) {
        Long currentGeneration = getPublicationGeneration(activity);
        long currentTouch = SystemClock.elapsedRealtime();

        AppBubbleTaskSession cachedTask;
        // Only a snapshot is taken here; the task scan below runs without holding the lock.
        synchronized (lock) {
            cachedTask = currentTask;
        }

        ResolveResult result;
        resolve:
        {
            AppBubbleTaskSession task;
            if (cachedTask == null) {
                // With no session in memory, preferences are tried; restoreTaskFromPrefs also
                // erases a saved session whose generation is stale.
                task = restoreTaskFromPrefs(activity, currentGeneration);
                if (task == null) {
                    result = new ResolveResult(null, AppBubbleTaskSessionRestoreScanResult.NO_MATCH);
                    break resolve;
                }
            } else {
                task = cachedTask;
            }

            // A session for another task or generation ends resolution without any scan.
            boolean taskMatches = BubbleTaskMatcher.isSessionTask(task, currentGeneration, activity.getTaskId());
            if (!taskMatches) {
                result = new ResolveResult(task, AppBubbleTaskSessionRestoreScanResult.NO_MATCH);
                break resolve;
            }

            BubbleTaskAttestation prevAttestation;
            synchronized (lock) {
                WeakHashMap localScans = scanResults;
                prevAttestation = (BubbleTaskAttestation) localScans.get(activity);
                // An attestation recorded for an older session is ignored, so a replaced session
                // always gets a new scan.
                if (prevAttestation == null || !prevAttestation.session.equals(task)) {
                    prevAttestation = null;
                }
            }

            if (prevAttestation != null) {
                AppBubbleTaskSessionRestoreScanResult cachedResult = prevAttestation.scanResult;
                int cachedCount = prevAttestation.attemptCount;
                long cachedNextScan = prevAttestation.retryAtElapsedRealtime;

                // A match is final; otherwise rescan at most twice, not before the retry time
                if (cachedResult == AppBubbleTaskSessionRestoreScanResult.MATCH || cachedCount >= 2 || currentTouch < cachedNextScan) {
                    result = new ResolveResult(task, cachedResult);
                    break resolve;
                }
            }

            AppBubbleTaskSessionRestoreScanResult scanOutcome = scanTasksForMatch(activity, task, currentGeneration);
            // Attempt counts grow per activity: the first scan stores 1, a rescan stores 2, after
            // which the cached result sticks. The retry time is 250 ms after this call began, e.g.
            // a call at 10,000 ms elapsed allows the next scan from 10,250 ms.
            int attemptCount = (prevAttestation != null ? prevAttestation.attemptCount : 0) + 1;
            BubbleTaskAttestation attestation = new BubbleTaskAttestation(task, scanOutcome, attemptCount, 250L + currentTouch);
            synchronized (lock) {
                // The generation is read again under the lock; if a publish or clear changed it
                // during the unlocked scan, the attestation is discarded and the activity
                // redirects.
                Long recheckGeneration = getPublicationGeneration(activity);
                if (!kotlin.jvm.internal.Intrinsics.areEqual(recheckGeneration, currentGeneration)) {
                    scanResults.remove(activity);
                    result = new ResolveResult(null, AppBubbleTaskSessionRestoreScanResult.NO_MATCH);
                    break resolve;
                }
                // Ordinal 0 adopts the task as currentTask unless another thread stored one
                // meanwhile; ordinal 1 erases preferences only when the session came from them,
                // while an in-memory session keeps its attestation; ordinal 2 only caches the
                // attestation.
                switch (scanOutcome.ordinal()) {
                    case 0:
                        AppBubbleTaskSession active = currentTask;
                        if (active == null) {
                            active = task;
                        }
                        currentTask = active;
                        scanResults.put(activity, attestation);
                        break;
                    case 1:
                        if (cachedTask == null) {
                            clearTaskPrefs(activity);
                            scanResults.remove(activity);
                        } else {
                            scanResults.put(activity, attestation);
                        }
                        break;
                    case 2:
                        scanResults.put(activity, attestation);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            result = new ResolveResult(task, scanOutcome);
        }
        // Session and task are checked again here because the early exits can carry a null or
        // mismatched session.
        return !BubbleTaskMatcher.isSessionTask(result.session, currentGeneration, activity.getTaskId()) || result.scanResult != AppBubbleTaskSessionRestoreScanResult.MATCH;
    }

    /**
     * Used by postBubbleRefresh to recognize the bubble task among the app's tasks; the package
     * name must equal packageName exactly.
     */
    public static boolean isTaskOfPackage(ActivityManager.RecentTaskInfo taskInfo, String packageName) {
        // Both the base and the top activity are checked, so a task counts when either one is a
        // bubble activity of this package.
        // Absent (null) components are skipped.
        for (ComponentName component : new ComponentName[]{taskInfo.baseActivity, taskInfo.topActivity}) {
            if (component == null) {
                continue;
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(component.getPackageName(), packageName) && bubbleActivityClasses.contains(component.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the session only when it belongs to this activity's task under the stored
     * publication generation; getOrRestoreTask may scan tasks to obtain it, and null means no
     * usable session.
     */
    public static AppBubbleTaskSession getCurrentTaskIfMatching(Activity activity) {
        AppBubbleTaskSession task = getOrRestoreTask(activity);
        Long generation = getPublicationGeneration(activity);
        int taskId = activity.getTaskId();
        if (task != null && BubbleTaskMatcher.isSessionTask(task, generation, taskId)) {
            return task;
        }
        return null;
    }

    /**
     * Decides whether this activity may run in the bubble task: a BubbleResumeActivity always may,
     * others need a live continuation token or, failing that, a session tied to their task.
     */
    public static boolean isResumeActivityValid(Activity activity) {
        if (activity instanceof BubbleResumeActivity) {
            return true;
        }
        Intent intent = activity.getIntent();
        String incomingToken = intent != null ? intent.getStringExtra("com.evvitia.roboform.extra.APP_BUBBLE_CONTINUATION_TOKEN") : null;
        // The token is stripped from the intent so a later check on the same activity instance
        // cannot present it again.
        if (intent != null) {
            intent.removeExtra("com.evvitia.roboform.extra.APP_BUBBLE_CONTINUATION_TOKEN");
        }

        boolean valid;
        synchronized (lock) {
            PendingBubbleContinuation pending = pendingHandoff;

            String pendingToken = pending != null ? pending.token : null;
            // A token is consumed once presented
            if (kotlin.jvm.internal.Intrinsics.areEqual(pendingToken, incomingToken)) {
                pendingHandoff = null;
            }

            // These fields come from the local snapshot, so clearing pendingHandoff above does not
            // affect this check.
            String pToken = pending != null ? pending.token : null;
            Long pGeneration = pending != null ? pending.publicationGeneration : null;
            AppBubbleTaskSession cached = currentTask;
            Long cachedGeneration = cached != null ? cached.publicationGeneration : null;
            String pClass = pending != null ? pending.targetClassName : null;
            String currentClass = activity.getComponentName().getClassName();
            Integer pTaskId = pending != null ? pending.taskId : null;
            int actualTaskId = activity.getTaskId();
            Long pExpiry = pending != null ? pending.expiresAtElapsedRealtime : null;

            boolean tokenMatch = false;
            // Every field must agree: same token, token generation equal to the current in-memory
            // session's, target class equal to this activity's class, same task id, and the
            // current elapsed time not past expiry; a missing current session fails the check.
            if (pToken != null && pToken.equals(incomingToken)
                    && pGeneration != null
                    && cachedGeneration != null
                    && pGeneration.longValue() == cachedGeneration.longValue()
                    && pClass != null && pClass.equals(currentClass)
                    && pTaskId != null && pTaskId.intValue() == actualTaskId
                    && pExpiry != null && SystemClock.elapsedRealtime() <= pExpiry.longValue()) {
                tokenMatch = true;
            }
            valid = tokenMatch;
        }

        // Without a valid token the activity still passes when the in-memory or restored session
        // belongs to its task.
        if (!valid) {
            AppBubbleTaskSession cached = getOrRestoreTask(activity);
            return BubbleTaskMatcher.isSessionTask(cached, getPublicationGeneration(activity), activity.getTaskId());
        }
        return valid;
    }

    /**
     * Walks the app's own tasks until one matches the session under the given generation, passing
     * each task's id, running state, base component class and the bubble generation in its base
     * intent. A failure on one task is logged and the walk goes on; a failure before the walk is
     * logged as well. Precedence is MATCH, then QUERY_FAILED, then NO_MATCH: one task throwing and
     * the next matching yields MATCH.
     */
    public static AppBubbleTaskSessionRestoreScanResult scanTasksForMatch(Context context, AppBubbleTaskSession session, Long generation) {
        boolean anyMatch = false;
        boolean anyFailed = false;
        try {
            Context appContext = context.getApplicationContext();
            List<ActivityManager.AppTask> tasks = appContext.getSystemService(ActivityManager.class).getAppTasks();
            Iterator it = ((Iterable) tasks).iterator();
            while (true) {
                if (it.hasNext()) {
                    ActivityManager.AppTask next = (ActivityManager.AppTask) it.next();
                    try {
                        ActivityManager.RecentTaskInfo info = next.getTaskInfo();
                        if (info != null) {
                            Intent baseIntent = info.baseIntent;
                            boolean isMatch = BubbleTaskMatcher.matchesTaskInfo(session, generation, TaskResultUtils.getTaskId(info), TaskResultUtils.isRunning(info), baseIntent.getComponent() != null ? baseIntent.getComponent().getClassName() : null, BubbleUtils.getBubbleGeneration(baseIntent));
                            if (isMatch) {
                                anyMatch = true;
                                break;
                            }
                        }
                    } catch (Throwable t) {
                        RfLogger.logErrorDetail("AppBubbleController", t);
                        anyFailed = true;
                    }
                } else {
                    break;
                }
            }
        } catch (Throwable t2) {
            RfLogger.logErrorDetail("AppBubbleController", t2);
            anyFailed = true;
        }
        return anyMatch ? AppBubbleTaskSessionRestoreScanResult.MATCH : anyFailed ? AppBubbleTaskSessionRestoreScanResult.QUERY_FAILED : AppBubbleTaskSessionRestoreScanResult.NO_MATCH;
    }

    /**
     * Drops every in-memory bubble record and all five preference keys, cancels the notification
     * posted under id 5391938, and removes the long-lived shortcut when
     * TaskResultUtils.isCodeInRange accepts the SDK level. It takes no lock itself;
     * clearIfCurrent, clearIfGeneration and resetBubbleState call it inside the lock.
     */
    public static void clearState(Context context) {
        currentTask = null;
        scanResults.clear();
        pendingHandoff = null;
        winnerHandoff = null;
        SharedPreferences sp = context.getSharedPreferences("app_bubble_resume", 0);
        // apply updates the in-memory preferences at once and disk in the background, so
        // getPublicationGeneration sees the removal immediately.
        sp.edit().remove("publication_generation").remove("bubble_task_generation").remove("bubble_task_id").remove("winner_handoff_generation").remove("winner_handoff_marked_at").apply();

        NotificationManagerCompat nmc = NotificationManagerCompat.from(context);
        nmc.cancel(5391938);

        if (TaskResultUtils.isCodeInRange(Build.VERSION.SDK_INT)) {
            try {
                // The bubble's long-lived shortcut goes with it.
                androidx.core.content.pm.ShortcutManagerCompat.removeLongLivedShortcuts(context, CollectionsKt.listOf("roboform_main_bubble"));
            } catch (Throwable t) {
                RfLogger.logErrorDetail("AppBubbleController", t);
            }
        }
    }

    /**
     * Forgets the winner handoff in memory and in preferences; saveTask calls it so a new session
     * never carries an old handoff.
     */
    public static void clearWinnerHandoff(Context context) {
        winnerHandoff = null;
        context.getApplicationContext().getSharedPreferences("app_bubble_resume", 0).edit().remove("winner_handoff_generation").remove("winner_handoff_marked_at").apply();
    }

    /**
     * Returns the stored publication generation only when the active notification with id 5391938
     * carries that same generation in its extras and has the bubble flag. E.g. stored 42 with
     * extra 42 and the flag gives 42; extra 41, a missing extra or a missing flag gives null. SDK
     * levels that isCodeInRange rejects and any thrown error also give null.
     */
    public static Long getNotificationGeneration(Context context) {
        Context appContext = context.getApplicationContext();
        if (TaskResultUtils.isCodeInRange(Build.VERSION.SDK_INT)) {
            Long pubGen = null;
            try {
                Context ctx = appContext;
                pubGen = getPublicationGeneration(ctx);
                Context innerCtx = appContext;
                NotificationManager nm = innerCtx.getSystemService(NotificationManager.class);
                StatusBarNotification[] activeNotifs = nm.getActiveNotifications();

                StatusBarNotification targetStatusBarNotif = null;
                int index = 0;
                int count = activeNotifs.length;
                while (index < count) {
                    StatusBarNotification notif = activeNotifs[index];
                    // 5391938 is the same id this class notifies under and cancels; the first
                    // notification with it is used.
                    if (notif.getId() == 5391938) {
                        targetStatusBarNotif = notif;
                        break;
                    }
                    index++;
                }

                Notification targetNotification = targetStatusBarNotif != null ? targetStatusBarNotif.getNotification() : null;
                Long notifPubGen = null;
                if (targetNotification != null && targetNotification.extras != null) {
                    BaseBundle extras = targetNotification.extras;
                    if (extras.containsKey("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION")) {
                        notifPubGen = extras.getLong("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION");
                    }
                }

                int notifFlags = 0;
                if (targetNotification != null) {
                    notifFlags = targetNotification.flags;
                }

                // 0x1000 is Notification.FLAG_BUBBLE
                if (pubGen == null || notifPubGen == null || pubGen.longValue() != notifPubGen.longValue() || (notifFlags & 0x1000) == 0) {
                    return null;
                }
                return pubGen;
            } catch (Throwable t) {
                RfLogger.logErrorDetail("AppBubbleController", t);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Clears only when the stored publication generation still equals targetGeneration, so a clear
     * aimed at a bubble that was republished since does nothing. The new stamp is computed from
     * the larger of the old stamp and targetGeneration.
     */
    public static void clearIfCurrent(Context context, long targetGeneration) {
        synchronized (lock) {
            Long currentGen = getPublicationGeneration(context);
            // The Long is unboxed for this comparison, so values are compared, and the null check
            // before it keeps unboxing from throwing.
            if (currentGen != null && currentGen == targetGeneration) {
                long maxClear = Math.max(lastClearNanos, targetGeneration);
                lastClearNanos = TaskResultUtils.maxPlusOne(maxClear, SystemClock.elapsedRealtimeNanos());
                clearState(context);
            }
        }
    }

    /**
     * Clears only when lastClearNanos still equals the given stamp; once any other clear has
     * advanced it, this call is a no-op.
     */
    public static void clearIfGeneration(Context context, long targetGeneration) {
        synchronized (lock) {
            if (lastClearNanos == targetGeneration) {
                lastClearNanos = TaskResultUtils.maxPlusOne(lastClearNanos, SystemClock.elapsedRealtimeNanos());
                clearState(context);
            }
        }
    }

    /**
     * Unconditional clear, which handleForwardedIntent runs before its non-bubble fallback; the
     * stamp still advances so clearIfGeneration calls holding the older stamp are ignored.
     */
    public static void resetBubbleState(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (lock) {
            lastClearNanos = TaskResultUtils.maxPlusOne(lastClearNanos, SystemClock.elapsedRealtimeNanos());
            clearState(appContext);
        }
    }

    /**
     * Posts an AppBubbleCleanupTask to the activity's decor view when the activity looks like part
     * of the bubble task: by its own class, by an app task with its task id whose base or top
     * activity is a bubble activity, or by the saved session's task id. Posting to the view defers
     * the work to the main thread's message queue.
     */
    public static void postBubbleRefresh(Activity activity) {
        int taskId = activity.getTaskId();
        // A negative task id skips all work.
        if (taskId >= 0) {
            ActivityManager activityManager = activity.getSystemService(ActivityManager.class);
            String pkgName = activity.getPackageName();
            AppBubbleTaskSession cachedTask = getOrRestoreTask(activity);
            Integer cachedBubbleTaskId = cachedTask != null ? Integer.valueOf(cachedTask.taskId) : null;
            boolean containsClass = bubbleActivityClasses.contains(activity.getClass().getName());

            boolean isBubbleTask = false;

            Iterable<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();

            Iterable<ActivityManager.AppTask> collection = appTasks;
            // An Iterable that is not a Collection is treated as non-empty and simply iterated.
            boolean hasTasks = !(collection instanceof Collection) || !((Collection) collection).isEmpty();
            if (hasTasks) {
                for (ActivityManager.AppTask appTask : appTasks) {
                    ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
                    if (info != null && TaskResultUtils.getTaskId(info) == taskId && isTaskOfPackage(info, pkgName)) {
                        isBubbleTask = true;
                        break;
                    }
                }
            }

            if (containsClass || isBubbleTask || (cachedBubbleTaskId != null && taskId == cachedBubbleTaskId.intValue())) {
                long touchGen;
                // The stamp is advanced and read inside the lock so the value handed to the task
                // is the one this call wrote, even with concurrent callers.
                synchronized (lock) {
                    lastTouchNanos = TaskResultUtils.maxPlusOne(lastTouchNanos, SystemClock.elapsedRealtimeNanos());
                    touchGen = lastTouchNanos;
                }

                activity.getWindow().getDecorView().post(new AppBubbleCleanupTask(activity, activityManager, pkgName, taskId,
                        cachedTask, touchGen));
            }
        }
    }

    /**
     * Reads memory first, then preferences; both keys must exist, otherwise null is returned and
     * nothing is cached, so the next call reads preferences again.
     */
    public static BubbleWinnerHandoff getWinnerHandoff(Context context) {
        BubbleWinnerHandoff cached = winnerHandoff;
        if (cached != null) {
            return cached;
        }

        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("app_bubble_resume", 0);
        BubbleWinnerHandoff parsed = null;
        if (sp.contains("winner_handoff_generation") && sp.contains("winner_handoff_marked_at")) {
            long gen = sp.getLong("winner_handoff_generation", Long.MIN_VALUE);
            long markedAt = sp.getLong("winner_handoff_marked_at", Long.MIN_VALUE);
            BubbleWinnerHandoff restored = new BubbleWinnerHandoff(gen, markedAt);
            winnerHandoff = restored;
            return restored;
        }
        return parsed;
    }

    /**
     * Restarts the forwarded intent inside an existing task that matches taskSession. The
     * generation from BubbleTaskMatcher.resolveActiveGeneration must be non-null and, when
     * pubGeneration is given, equal to it. Returns true only when a task matched, fixTaskFlags
     * returned an intent and AppTask.startActivity returned without throwing.
     */
    public static boolean tryResumeExistingTask(Context context, AppBubbleTaskSession taskSession, Intent pendingIntent, Long pubGeneration) {
        Context appContext = context.getApplicationContext();
        boolean result = false;
        Long currentPubGen = getPublicationGeneration(appContext);
        Long resolveGen = BubbleTaskMatcher.resolveActiveGeneration(taskSession, currentPubGen, getNotificationGeneration(appContext));

        if (resolveGen != null && (pubGeneration == null || pubGeneration.longValue() == resolveGen.longValue())) {
            ActivityManager.AppTask targetAppTask = null;
            try {
                ActivityManager am = appContext.getSystemService(ActivityManager.class);
                List<ActivityManager.AppTask> tasks = am.getAppTasks();
                Iterator it = ((Iterable) tasks).iterator();

                while (true) {
                    if (it.hasNext()) {
                        ActivityManager.AppTask appTask = (ActivityManager.AppTask) it.next();
                        ActivityManager.RecentTaskInfo info = appTask.getTaskInfo();
                        if (info != null) {
                            Intent baseIntent = info.baseIntent;
                            boolean isConfirmed = BubbleTaskMatcher.matchesTaskInfo(taskSession, currentPubGen, TaskResultUtils.getTaskId(info), TaskResultUtils.isRunning(info), baseIntent.getComponent() != null ? baseIntent.getComponent().getClassName() : null, BubbleUtils.getBubbleGeneration(baseIntent));
                            if (isConfirmed) {
                                targetAppTask = appTask;
                                break;
                            }
                        }
                    } else {
                        break;
                    }
                }
            } catch (Throwable t) {
                RfLogger.logErrorDetail("AppBubbleController", t);
                targetAppTask = null;
            }

            if (targetAppTask != null) {
                // true selects the bubble variant, as in every bubble launch in this class; only
                // the non-bubble fallback passes false.
                Intent resumeIntent = BubbleIntentBuilder.fixTaskFlags(appContext, pendingIntent, true);
                if (resumeIntent != null) {
                    try {
                        // A new token replaces any pending one before the start, so the resumed
                        // activity can pass isResumeActivityValid.
                        resumeIntent = attachContinuationToken(resumeIntent, taskSession);
                        ForwardFlag.active = true;
                        targetAppTask.startActivity(appContext, resumeIntent, null);
                        result = true;
                    } catch (Throwable t2) {
                        RfLogger.logErrorDetail("AppBubbleController", t2);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Makes session the current one: the winner handoff and every activity's attestation are
     * dropped because they describe the previous session, then generation and task id are
     * persisted for restoreTaskFromPrefs. Callers in this class invoke it inside the lock.
     */
    public static void saveTask(Activity activity, AppBubbleTaskSession session) {
        clearWinnerHandoff(activity);
        currentTask = session;
        scanResults.clear();

        Context appContext = activity.getApplicationContext();

        SharedPreferences sp = appContext.getSharedPreferences("app_bubble_resume", 0);
        sp.edit().putLong("bubble_task_generation", session.publicationGeneration).putInt("bubble_task_id", session.taskId).apply();
    }

    public static void clearTaskPrefs(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences("app_bubble_resume", 0);
        sp.edit().remove("bubble_task_generation").remove("bubble_task_id").apply();
    }

    /**
     * Rebuilds the saved session only when both keys exist and its generation equals
     * pubGeneration. When both keys exist but the generation differs, or pubGeneration is null,
     * the keys are erased: saved 7 against current 8 clears them and returns null. A record
     * missing either key is left as is.
     */
    public static AppBubbleTaskSession restoreTaskFromPrefs(Context context, Long pubGeneration) {
        Context appContext = context.getApplicationContext();

        AppBubbleTaskSession session = null;
        SharedPreferences sp = appContext.getSharedPreferences("app_bubble_resume", 0);
        if (sp.contains("bubble_task_generation") && sp.contains("bubble_task_id")) {
            AppBubbleTaskSession restored = new AppBubbleTaskSession(sp.getLong("bubble_task_generation", Long.MIN_VALUE), sp.getInt("bubble_task_id", -1));
            if (pubGeneration != null && restored.publicationGeneration == pubGeneration.longValue()) {
                session = restored;
            } else {
                clearTaskPrefs(appContext);
                session = null;
            }
        }
        return session;
    }

    /**
     * Returns the in-memory session without scanning; otherwise restores from preferences and
     * confirms with a task scan, taking the lock again only to publish the result.
     */
    public static AppBubbleTaskSession getOrRestoreTask(Activity activity) {
        synchronized (lock) {
            AppBubbleTaskSession cached = currentTask;
            if (cached != null) {
                return cached;
            }
        }

        Context appContext = activity.getApplicationContext();
        Long pubGen = getPublicationGeneration(appContext);
        AppBubbleTaskSession restored = restoreTaskFromPrefs(appContext, pubGen);

        if (restored == null) {
            return null;
        }

        AppBubbleTaskSessionRestoreScanResult scanOutcome = scanTasksForMatch(appContext, restored, pubGen);

        switch (scanOutcome.ordinal()) {
            // Ordinal 0 is recorded as a MATCH with retry time Long.MAX_VALUE, so needsRedirect
            // reuses it for this activity without scanning.
            case 0:
                synchronized (lock) {
                    AppBubbleTaskSession inner = currentTask;
                    // Another thread may have stored a session during the scan; that one is kept
                    // and attested instead.
                    if (inner == null) {
                        inner = restored;
                    }
                    currentTask = inner;

                    AppBubbleTaskSession matched = currentTask;
                    scanResults.put(activity, new BubbleTaskAttestation(matched, AppBubbleTaskSessionRestoreScanResult.MATCH, 1, Long.MAX_VALUE));
                    return matched;
                }
            case 1:
                // Ordinal 1 erases the saved record; ordinal 2 leaves it so a later call scans
                // again.
                clearTaskPrefs(appContext);
                return null;
            case 2:
                return null;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Claims the current task for the bubble under the generation
     * BubbleTaskMatcher.resolveLaunchGeneration picks from the notification, intent and stored
     * generations, saves it, and relaunches the starter activity in this task with a continuation
     * token. Nothing happens when no generation resolves.
     */
    public static void launchBubbleResume(Activity activity, boolean isWinner) {
        Long targetGen = BubbleTaskMatcher.resolveLaunchGeneration(isWinner, getNotificationGeneration(activity), BubbleUtils.getBubbleGeneration(activity.getIntent()), getPublicationGeneration(activity));
        if (targetGen == null) {
            return;
        }

        AppBubbleTaskSession newSession = new AppBubbleTaskSession(targetGen.longValue(), activity.getTaskId());
        synchronized (lock) {
            saveTask(activity, newSession);
        }

        int starterCode = StarterActivity.defaultCode;
        Intent starterIntent = StarterIntents.createStarterIntent(activity);
        // Drop task-launching flags, then add CLEAR_TOP | SINGLE_TOP
        starterIntent.setFlags(starterIntent.getFlags() & 0xe3f52fff | 0x24000000);

        // The token records the intent's component class, so attachContinuationToken throws if the
        // starter intent has no component.
        Intent finalIntent = attachContinuationToken(starterIntent, newSession);
        ForwardFlag.active = true;
        activity.startActivity(finalIntent);
    }

    /**
     * Delivers the target intent carried in data by trying, in order: start it in this task as the
     * winner, restart it in an existing matching task, post a new bubble notification wrapping it,
     * and finally launch it outside the bubble after a full reset. Each step runs only if the
     * steps before it neither started nor posted anything.
     */
    public static void handleForwardedIntent(Activity activity, Intent data, boolean isWinner) {
        // API 33 and later go through AndroidApiHelper; older levels use the untyped
        // getParcelableExtra.
        Intent targetIntent = Build.VERSION.SDK_INT >= 33 ? (Intent) AndroidApiHelper.getForwardedBubbleTarget(data) : (Intent) data.getParcelableExtra("com.evvitia.roboform.extra.APP_BUBBLE_FORWARDED_TARGET");
        if (targetIntent == null) {
            return;
        }

        Long intentBubbleGen = BubbleUtils.getBubbleGeneration(data);
        Long currentPubGen = getPublicationGeneration(activity);
        // A forwarded intent stamped with a generation other than the stored one is dropped; an
        // unstamped one passes.
        if (intentBubbleGen != null && (currentPubGen == null || intentBubbleGen.longValue() != currentPubGen.longValue())) {
            return;
        }

        if (isWinner) {
            Long notifGen = getNotificationGeneration(activity);
            Long intentBubbleGen2 = BubbleUtils.getBubbleGeneration(activity.getIntent());
            Long pubGen = getPublicationGeneration(activity);

            Long targetBubbleGen = BubbleTaskMatcher.resolveLaunchGeneration(true, notifGen, intentBubbleGen2, pubGen);
            if (targetBubbleGen != null) {
                AppBubbleTaskSession finalSession = new AppBubbleTaskSession(targetBubbleGen.longValue(), activity.getTaskId());
                Intent resumeIntent = BubbleIntentBuilder.fixTaskFlags(activity, targetIntent, true);
                if (resumeIntent != null) {
                    // Saving under the lock before the start lets the started activity's
                    // isResumeActivityValid find the new session.
                    synchronized (lock) {
                        saveTask(activity, finalSession);
                    }
                    try {
                        resumeIntent = attachContinuationToken(resumeIntent, finalSession);
                        ForwardFlag.active = true;
                        activity.startActivity(resumeIntent);
                        // Returns only after a start that did not throw; a failure falls through
                        // to the remaining strategies.
                        return;
                    } catch (Throwable t) {
                        RfLogger.logErrorDetail("AppBubbleController", t);
                    }
                }
            }
        }

        AppBubbleTaskSession cachedTask = getOrRestoreTask(activity);
        boolean resumedExisting = cachedTask != null && tryResumeExistingTask(activity, cachedTask, targetIntent, intentBubbleGen);

        if (!resumedExisting) {
            Long notifGen2 = getNotificationGeneration(activity);
            Long cachedBubbleGen = null;

            boolean validNotification = false;
            // Without a live bubble notification, the generation comes from the current session
            // instead.
            if (notifGen2 == null) {
                AppBubbleTaskSession activeTask = getOrRestoreTask(activity);
                Long activeBubbleGen = getPublicationGeneration(activity);
                Long bubbleGen = BubbleTaskMatcher.resolveActiveGeneration(activeTask, activeBubbleGen, cachedBubbleGen);
                if (bubbleGen != null) {
                    notifGen2 = bubbleGen;
                }
            }

            Long validGen = notifGen2;
            if (notifGen2 != null) {
                Intent bubbleIntentRequest = BubbleIntentBuilder.fixTaskFlags(activity, targetIntent, true);
                if (bubbleIntentRequest != null) {
                    Context appContext = activity.getApplicationContext();
                    Notification builtNotification = AppBubbleHelper.createBubbleNotification(appContext, validGen.longValue(), true, true,
                            AppBubbleHelper.createForwardedIntent(appContext, bubbleIntentRequest, (int) (SystemClock.elapsedRealtimeNanos() ^ validGen.longValue()), validGen.longValue()), 2);

                    if (builtNotification != null) {
                        try {
                            NotificationManagerCompat.from(appContext).notify(5391938, builtNotification);
                            validNotification = true;
                        } catch (Throwable t2) {
                            RfLogger.logErrorDetail("AppBubbleController", t2);
                        }
                    }
                }
            }

            // Bubble state is reset first so nothing refers to the old bubble, then the target
            // starts with non-bubble flags.
            if (!validNotification) {
                Intent nonBubbleIntent = BubbleIntentBuilder.fixTaskFlags(activity, targetIntent, false);
                if (nonBubbleIntent != null) {
                    resetBubbleState(activity);
                    ForwardFlag.active = true;
                    activity.startActivity(nonBubbleIntent);
                }
            }
        }
    }

    /**
     * Null means no generation is published; the Long.MIN_VALUE default is unused because the
     * key's presence is checked first.
     */
    public static Long getPublicationGeneration(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sp = appContext.getSharedPreferences("app_bubble_resume", 0);
        if (sp.contains("publication_generation")) {
            return Long.valueOf(sp.getLong("publication_generation", Long.MIN_VALUE));
        }
        return (Long) null;
    }

    /**
     * Creates a random UUID token valid for 5,000 ms and stores it, with the session's task id and
     * generation and the intent's target class, as the only pending continuation. E.g. created at
     * 20,000 ms elapsed, it is accepted through 25,000 ms.
     */
    public static Intent attachContinuationToken(Intent intent, AppBubbleTaskSession session) {
        String token = UUID.randomUUID().toString();

        ComponentName component = intent.getComponent();
        if (component == null) {
            // An intent without an explicit component cannot be matched against the resuming
            // activity's class, so it is rejected.
            throw new IllegalArgumentException("Required value was null.");
        }

        String className = component.getClassName();

        synchronized (lock) {
            long pubGen = session.publicationGeneration;
            int taskId = session.taskId;
            long expiry = SystemClock.elapsedRealtime() + 5000L;
            pendingHandoff = new PendingBubbleContinuation(taskId, pubGen, expiry, token, className);
        }

        // putExtra returns the same Intent, so the caller's intent carries the token too.
        Intent tokenIntent = intent.putExtra("com.evvitia.roboform.extra.APP_BUBBLE_CONTINUATION_TOKEN", token);
        return tokenIntent;
    }
}
