/*
 * Runnable that, when kind is 0, finishes and removes the app's other visible tasks, as long as
 * the activity is still alive and the generation it captured still matches
 * AppBubbleController.lastTouchNanos. A task is removed when it is visible, is not the activity's
 * own task, and either belongs to the package or is the winner session's task. Before the winner's
 * task is finished, a winner handoff is recorded in AppBubbleController and in shared preferences,
 * and that record is rolled back if finishing throws. When the removed tasks include
 * AppBubbleController.currentTask, that controller state is cleared under
 * AppBubbleController.lock.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Result;
import kotlin.collections.EmptySet;

/**
 * Finishes other visible tasks tied to the bubble (the camera kind that shared this class is
 * CameraInitRetryTask).
 */
public final class AppBubbleCleanupTask implements Runnable {

    /**
     * Selects the branch run takes; the only constructor sets 0, and run does nothing for any
     * other value.
     */
    public final int kind;

    /**
     * first, second and context hold the activity, its ActivityManager and the package name; run
     * casts them back to those types.
     */
    public final Object first;
    public final Object second;
    public final Object context;
    /**
     * Compared with AppBubbleController.lastTouchNanos when run starts; if the two differ the task
     * does nothing, so a task queued before a newer touch has no effect.
     */
    public final long generation;
    /**
     * Task of the activity itself; it is excluded from removal.
     */
    public final int taskId;
    /**
     * Winner session, possibly null; its taskId is also eligible for removal, and its
     * publicationGeneration decides whether a handoff is recorded.
     */
    public final Object winner;

    public AppBubbleCleanupTask(Activity activity, ActivityManager activityManager, String packageName,
                                int currentTaskId, AppBubbleTaskSession winnerSession, long publicationGeneration) {
        this.kind = 0;

        this.first = activity;
        this.second = activityManager;
        this.context = packageName;
        this.taskId = currentTaskId;
        this.winner = winnerSession;
        this.generation = publicationGeneration;
    }

    /** The failure a Result-wrapped call ended in, or null when it returned. */
    private static Throwable failureOf(Object result) {
        // Lets each try/catch below store either a value or a Result.Failure in one Object and
        // test which one it got afterwards.
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.first;
                ActivityManager activityManager = (ActivityManager) this.second;
                String packageName = (String) this.context;
                int currentTaskId = this.taskId;
                AppBubbleTaskSession appBubbleTaskSession = (AppBubbleTaskSession) this.winner;
                long generation = this.generation;
                // A finishing or destroyed activity skips all work.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    boolean isCurrent = false;
                    Object lock = AppBubbleController.lock;
                    // The generation is read under the shared lock, and the lock is released
                    // before the task list is read, so the scan itself does not hold it.
                    synchronized (lock) {
                        if (AppBubbleController.lastTouchNanos == generation) {
                            isCurrent = true;
                        }
                    }
                    if (isCurrent) {
                        Context applicationContext = activity.getApplicationContext();
                        Object tasksResult;
                        try {
                            // A throw here becomes a Failure that is logged in the else branch
                            // below and leaves removedTaskIds empty.
                            tasksResult = activityManager.getAppTasks();
                        } catch (Throwable th) {
                            tasksResult = new Result.Failure(th);
                        }
                        Throwable tasksError = failureOf(tasksResult);
                        // Stays empty when the task list cannot be read, which skips the session
                        // cleanup at the end.
                        Set removedTaskIds = EmptySet.INSTANCE;
                        if (tasksError == null) {
                            List<ActivityManager.AppTask> list = (List<ActivityManager.AppTask>) tasksResult;
                            LinkedHashSet linkedHashSet = new LinkedHashSet();
                            for (ActivityManager.AppTask appTask : list) {
                                Object infoResult;
                                try {
                                    // A failure for one task is logged and that task is skipped;
                                    // the loop goes on with the next task.
                                    infoResult = appTask.getTaskInfo();
                                } catch (Throwable th2) {
                                    infoResult = new Result.Failure(th2);
                                }
                                Throwable infoError = failureOf(infoResult);
                                if (infoError == null) {
                                    ActivityManager.RecentTaskInfo recentTaskInfo = (ActivityManager.RecentTaskInfo) infoResult;
                                    // A null info is skipped without logging.
                                    if (recentTaskInfo != null) {
                                        int taskId = TaskResultUtils.getTaskId(recentTaskInfo);
                                        boolean isVisible = TaskResultUtils.isVisible(recentTaskInfo);
                                        boolean isTaskOfPackage = AppBubbleController.isTaskOfPackage(recentTaskInfo, packageName);
                                        Integer winnerTaskId = appBubbleTaskSession != null ? Integer.valueOf(appBubbleTaskSession.taskId) : null;
                                        // Example: with currentTaskId 5 and winner taskId 7, a
                                        // visible task 7 from another package is finished, task 5
                                        // never is, and a hidden task of the package is left
                                        // alone.
                                        if (taskId != currentTaskId && isVisible && (isTaskOfPackage || (winnerTaskId != null && taskId == winnerTaskId.intValue()))) {
                                            Long storedGeneration = AppBubbleController.getPublicationGeneration(applicationContext);
                                            // A handoff generation is chosen only when the task
                                            // being finished is the winner's and the stored
                                            // publication generation equals the winner's;
                                            // otherwise it is null and no handoff is written.
                                            Long handoffGeneration = (appBubbleTaskSession == null || storedGeneration == null || storedGeneration.longValue() != appBubbleTaskSession.publicationGeneration || currentTaskId == taskId || taskId != appBubbleTaskSession.taskId) ? null : Long.valueOf(appBubbleTaskSession.publicationGeneration);
                                            if (handoffGeneration != null) {
                                                final long handoffValue = handoffGeneration.longValue();
                                                synchronized (AppBubbleController.lock) {
                                                    // Rereads the stored generation inside the lock,
                                                    // because it may have changed since the unlocked
                                                    // read above.
                                                    Long currentGeneration = AppBubbleController.getPublicationGeneration(applicationContext);
                                                    if (currentGeneration != null && currentGeneration.longValue() == handoffValue) {
                                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                                        AppBubbleController.winnerHandoff = new BubbleWinnerHandoff(handoffValue, elapsedRealtime);
                                                        final Context prefsContext = applicationContext.getApplicationContext();
                                                        // commit writes synchronously and returns false on
                                                        // failure, which is only logged; the in-memory
                                                        // handoff set just above stays in place.
                                                        if (!prefsContext.getSharedPreferences("app_bubble_resume", 0).edit().putLong("winner_handoff_generation", handoffValue).putLong("winner_handoff_marked_at", elapsedRealtime).commit()) {
                                                            RfLogger.logErrorDetail("AppBubbleController", new IllegalStateException("Failed to persist Bubble winner handoff"));
                                                        }
                                                    }
                                                }
                                            }
                                            Object finishResult;
                                            try {
                                                // The flag is set before every finish attempt,
                                                // including one that then throws.
                                                ForwardFlag.active = true;
                                                appTask.finishAndRemoveTask();
                                                finishResult = kotlin.Unit.INSTANCE;
                                            } catch (Throwable th3) {
                                                finishResult = new Result.Failure(th3);
                                            }
                                            // Only ids whose finish call returned are collected;
                                            // the set keeps insertion order and ignores
                                            // duplicates.
                                            if (!(finishResult instanceof Result.Failure)) {
                                                linkedHashSet.add(Integer.valueOf(taskId));
                                            }
                                            Throwable finishError = failureOf(finishResult);
                                            if (finishError != null) {
                                                // Rolls the handoff back only if the stored one
                                                // still carries this generation, so a newer handoff
                                                // written in the meantime is kept.
                                                if (handoffGeneration != null) {
                                                    final long handoffValue2 = handoffGeneration.longValue();
                                                    synchronized (AppBubbleController.lock) {
                                                        final BubbleWinnerHandoff bubbleWinnerHandoff = AppBubbleController.getWinnerHandoff(applicationContext);
                                                        if (bubbleWinnerHandoff != null && bubbleWinnerHandoff.publicationGeneration == handoffValue2) {
                                                            AppBubbleController.clearWinnerHandoff(applicationContext);
                                                        }
                                                    }
                                                }
                                                RfLogger.logErrorDetail("AppBubbleController", finishError);
                                            }
                                        }
                                    }
                                } else {
                                    RfLogger.logErrorDetail("AppBubbleController", infoError);
                                }
                            }
                            removedTaskIds = linkedHashSet;
                        } else {
                            RfLogger.logErrorDetail("AppBubbleController", tasksError);
                        }
                        Context appContext = activity.getApplicationContext();
                        // When nothing was removed, the controller state is left as it is.
                        if (!removedTaskIds.isEmpty()) {
                            synchronized (AppBubbleController.lock) {
                                Iterable iterable = (Iterable) removedTaskIds;
                                AppBubbleTaskSession currentSession = AppBubbleController.currentTask;
                                Integer currentSessionTaskId = currentSession != null ? Integer.valueOf(currentSession.taskId) : null;
                                // If the controller's current session task was among those
                                // removed, its preferences, scan results and pending handoff are
                                // reset together under the lock; a null current session never
                                // matches, because the set holds only non-null ids.
                                if (kotlin.collections.CollectionsKt.contains(iterable, currentSessionTaskId)) {
                                    AppBubbleController.clearTaskPrefs(appContext);
                                    AppBubbleController.currentTask = null;
                                    AppBubbleController.scanResults.clear();
                                    AppBubbleController.pendingHandoff = null;
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
