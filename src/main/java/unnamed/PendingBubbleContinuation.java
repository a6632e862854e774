/*
 * Immutable value holding a token, a publication generation, a target class name, a task id and an
 * expiry time. Equality, hashing and the string form all cover the same five fields.
 */
package unnamed;

public final class PendingBubbleContinuation {
    public final String token;
    public final long publicationGeneration;
    public final String targetClassName;
    public final int taskId;
    public final long expiresAtElapsedRealtime;

    /**
     * Parameter order differs from field order: taskId comes first, and token and targetClassName
     * come last.
     */
    public PendingBubbleContinuation(int taskId, long publicationGeneration, long expiresAtElapsedRealtime, String token, String targetClassName) {
        this.token = token;
        this.publicationGeneration = publicationGeneration;
        this.targetClassName = targetClassName;
        this.taskId = taskId;
        this.expiresAtElapsedRealtime = expiresAtElapsedRealtime;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingBubbleContinuation)) {
            return false;
        }
        PendingBubbleContinuation pendingBubbleContinuation = (PendingBubbleContinuation) other;
        // token and targetClassName are dereferenced directly, so a null in either makes equals
        // throw NullPointerException.
        return this.token.equals(pendingBubbleContinuation.token) && this.publicationGeneration == pendingBubbleContinuation.publicationGeneration && this.targetClassName.equals(pendingBubbleContinuation.targetClassName) && this.taskId == pendingBubbleContinuation.taskId && this.expiresAtElapsedRealtime == pendingBubbleContinuation.expiresAtElapsedRealtime;
    }

    public final int hashCode() {
        // Uses every field that equals compares, so equal objects hash alike; each
        // HashUtils2.combine call gets the running hash, one field and 31.
        return Long.hashCode(this.expiresAtElapsedRealtime) + HashUtils2.combine(this.taskId, HashUtils2.combine(HashUtils2.combine(this.token.hashCode() * 31, this.publicationGeneration, 31), 31, this.targetClassName), 31);
    }

    public final String toString() {
        return "PendingBubbleContinuation(token=" + this.token + ", publicationGeneration=" + this.publicationGeneration + ", targetClassName=" + this.targetClassName + ", taskId=" + this.taskId + ", expiresAtElapsedRealtime=" + this.expiresAtElapsedRealtime + ")";
    }
}
