package unnamed;

/**
 * The rules AppBubbleController applies to bubble sessions: which task is the session's, which
 * recent task confirms it, and which publication generation is active or launched.
 */
public final class BubbleTaskMatcher {
    /** The activity that the bubble's own intents open (AppBubbleHelper). */
    static final String BUBBLE_RESUME_ACTIVITY = "com.evvitia.roboform.main.ui.bubblecompat.BubbleResumeActivity";

    private BubbleTaskMatcher() {
    }

    /**
     * The session is for this task and for the generation published now. A session from another
     * task or generation, or no published generation, never matches.
     */
    public static boolean isSessionTask(AppBubbleTaskSession session, Long generation, int taskId) {
        return session != null && generation != null && session.publicationGeneration == generation.longValue()
                && session.taskId == taskId;
    }

    /**
     * A recent task confirms the session when it is the session's task for the current generation,
     * it is running, and it was started by the bubble: its base intent opens one of the bubble's
     * activities and carries the same publication generation.
     */
    public static boolean matchesTaskInfo(AppBubbleTaskSession session, Long generation, int taskId, boolean running,
                                          String baseClassName, Long baseGeneration) {
        if (!isSessionTask(session, generation, taskId) || !running || baseClassName == null) {
            return false;
        }
        boolean bubbleActivity = BUBBLE_RESUME_ACTIVITY.equals(baseClassName)
                || AppBubbleController.bubbleActivityClasses.contains(baseClassName);
        return bubbleActivity && baseGeneration != null && baseGeneration.longValue() == generation.longValue();
    }

    /**
     * The generation in use: the one the posted bubble notification carries, else that of the
     * session when it belongs to the published generation, else none.
     */
    public static Long resolveActiveGeneration(AppBubbleTaskSession session, Long publishedGeneration,
            Long notificationGeneration) {
        if (notificationGeneration != null) {
            return notificationGeneration;
        }
        if (session != null && publishedGeneration != null &&
                session.publicationGeneration == publishedGeneration.longValue()) {
            return publishedGeneration;
        }
        return null;
    }

    /**
     * The generation a bubble launch belongs to. It must be the published one; the winner of a
     * launch takes it from the posted notification, any other launch from its own intent.
     */
    public static Long resolveLaunchGeneration(boolean isWinner, Long notificationGeneration, Long intentGeneration,
            Long publishedGeneration) {
        if (publishedGeneration == null) {
            return null;
        }
        Long candidate = isWinner && notificationGeneration != null ? notificationGeneration : intentGeneration;
        if (candidate == null || candidate.longValue() != publishedGeneration.longValue()) {
            return null;
        }
        return candidate;
    }
}
