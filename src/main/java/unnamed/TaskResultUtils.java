package unnamed;

import com.google.android.gms.common.api.Status;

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

    public static void completeTask(Status status, Object products, ErrorCallback owner) {
        if (status.E0()) {
            owner.setResult(products);
        } else {
            owner.setException(ApiExceptionFactory.fromStatus(status));
        }
    }

    public static void completeTaskSafely(Status status, Object products, ErrorCallback owner) {
        if (status.E0()) {
            owner.task.trySetResult(products);
        } else {
            owner.trySetException(ApiExceptionFactory.fromStatus(status));
        }
    }
}
