package unnamed;

import android.app.ActivityManager;
import android.os.Build;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskResultUtils {
    public static final boolean isCodeInRange(int code) {
        return 30 <= code && code < 37;
    }

    public static final boolean isBubbleIntentMatch(Boolean bubbleMode, Boolean finishApp, boolean fromNotification, Long serverTaskId, Long tabTaskId, String action) {
        boolean matchesFilter = kotlin.jvm.internal.Intrinsics.areEqual(action, "com.evvitia.roboform.action.OPEN_APP_BUBBLE")
                || kotlin.jvm.internal.Intrinsics.areEqual(action, "com.evvitia.roboform.action.OPEN_APP_BUBBLE_FORWARDED_TARGET");
        if (!matchesFilter) {
            return false;
        }
        if (serverTaskId != null && tabTaskId != null && !serverTaskId.equals(tabTaskId)) {
            return false;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(bubbleMode, Boolean.TRUE)) {
            return true;
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(finishApp, Boolean.TRUE)) {
            return true;
        }
        return fromNotification && serverTaskId != null && tabTaskId != null && serverTaskId.longValue() == tabTaskId.longValue();
    }

    public static final long maxPlusOne(long seedTime, long currentMax) {
        return Math.max(seedTime + 1, currentMax);
    }

    /**
     * The recent task's id: taskId from API 29, the id field (-1 when not running) before.
     */
    public static int getTaskId(ActivityManager.RecentTaskInfo info) {
        return Build.VERSION.SDK_INT >= 29 ? info.taskId : info.id;
    }

    /**
     * Whether the recent task is running now: isRunning from API 29, a valid id before.
     */
    public static boolean isRunning(ActivityManager.RecentTaskInfo info) {
        return Build.VERSION.SDK_INT >= 29 ? info.isRunning : info.id != -1;
    }

    /**
     * Whether the recent task is visible to the user: isVisible from API 31; before that a running
     * task counts as visible.
     */
    public static boolean isVisible(ActivityManager.RecentTaskInfo info) {
        return Build.VERSION.SDK_INT >= 31 ? info.isVisible() : isRunning(info);
    }

    public static void completeTask(Status status, Object products, TaskCompletionSource owner) {
        if (status.isSuccess()) {
            owner.setResult(products);
        } else {
            owner.setException(ApiExceptionUtil.fromStatus(status));
        }
    }

    public static void completeTaskSafely(Status status, Object products, TaskCompletionSource owner) {
        if (status.isSuccess()) {
            owner.trySetResult(products);
        } else {
            owner.trySetException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
