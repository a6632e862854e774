package unnamed;

public final class AppBubbleTaskSession {
    public final long publicationGeneration;
    public final int taskId;

    public AppBubbleTaskSession(long publicationGeneration, int taskId) {
        this.publicationGeneration = publicationGeneration;
        this.taskId = taskId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppBubbleTaskSession)) {
            return false;
        }
        AppBubbleTaskSession that = (AppBubbleTaskSession) other;
        return this.publicationGeneration == that.publicationGeneration && this.taskId == that.taskId;
    }

    public final int hashCode() {
        return (Long.hashCode(this.publicationGeneration) * 31) + Integer.hashCode(this.taskId);
    }

    public final String toString() {
        return "AppBubbleTaskSession(publicationGeneration=" + this.publicationGeneration + ", taskId=" + this.taskId + ")";
    }
}
