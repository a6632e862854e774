/*
 * Immutable snapshot of one androidx.work item: its id, state, output, timing, constraints, retry
 * and backoff settings, scheduling counters, tags and progress. equals, hashCode and toString all
 * cover the same seventeen fields, so snapshots that compare equal also hash alike. Every field is
 * final, so a snapshot does not change after construction.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.WorkInfo$State;

import java.util.List;

public final class WorkInfoPojo {
    public final q71 constraints;
    public final long flexDuration;
    public final long initialDelay;
    public final long intervalDuration;
    public final int periodCount;
    public final List progress;
    public final WorkInfo$State state;
    public final List tags;
    public final String workId;
    public final androidx.work.Data output;
    public final int runAttemptCount;
    public final BackoffPolicy backoffPolicy;
    public final long backoffDelayDuration;
    public final long lastEnqueueTime;
    public final int generation;
    public final long nextScheduleTimeOverride;
    public final int stopReason;

    public WorkInfoPojo(String workId, WorkInfo$State state, androidx.work.Data output, long initialDelay, long intervalDuration, long flexDuration, q71 constraints, int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation, long nextScheduleTimeOverride, int stopReason, List tags, List progress) {
        // getClass() forces an early NullPointerException for a null workId or output. The other
        // references are not checked here, yet hashCode dereferences state, constraints,
        // backoffPolicy, tags and progress, and equals dereferences constraints, tags and
        // progress.
        workId.getClass();
        output.getClass();
        this.workId = workId;
        this.state = state;
        this.output = output;
        this.initialDelay = initialDelay;
        this.intervalDuration = intervalDuration;
        this.flexDuration = flexDuration;
        this.constraints = constraints;
        this.runAttemptCount = runAttemptCount;
        this.backoffPolicy = backoffPolicy;
        this.backoffDelayDuration = backoffDelayDuration;
        this.lastEnqueueTime = lastEnqueueTime;
        this.periodCount = periodCount;
        this.generation = generation;
        this.nextScheduleTimeOverride = nextScheduleTimeOverride;
        this.stopReason = stopReason;
        this.tags = tags;
        this.progress = progress;
    }

    /**
     * The same instance is equal at once. Otherwise the enums state and backoffPolicy compare by
     * identity, workId and output by areEqual (which accepts nulls), and constraints, tags and
     * progress by their own equals.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WorkInfoPojo) {
                WorkInfoPojo workInfoPojo = (WorkInfoPojo) obj;
                // The && chain stops at the first differing field. Lists compare element by
                // element in order, so the same tags in a different order are unequal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.workId, workInfoPojo.workId) && this.state == workInfoPojo.state && kotlin.jvm.internal.Intrinsics.areEqual(this.output, workInfoPojo.output) && this.initialDelay == workInfoPojo.initialDelay && this.intervalDuration == workInfoPojo.intervalDuration && this.flexDuration == workInfoPojo.flexDuration && this.constraints.equals(workInfoPojo.constraints) && this.runAttemptCount == workInfoPojo.runAttemptCount && this.backoffPolicy == workInfoPojo.backoffPolicy && this.backoffDelayDuration == workInfoPojo.backoffDelayDuration && this.lastEnqueueTime == workInfoPojo.lastEnqueueTime && this.periodCount == workInfoPojo.periodCount && this.generation == workInfoPojo.generation && this.nextScheduleTimeOverride == workInfoPojo.nextScheduleTimeOverride && this.stopReason == workInfoPojo.stopReason && this.tags.equals(workInfoPojo.tags) && this.progress.equals(workInfoPojo.progress)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds the fields into one running int, in constructor order. Each hand-written step adds
        // a field's hash and multiplies by 31, overflow wraps, and HashUtils2.combine carries the
        // long and int fields. Example: workId hash 2 gives 62, and a state hash of 3 then gives
        // (3 + 62) * 31 = 2015.
        int iHashCode = this.workId.hashCode() * 31;
        int stateHash = (this.state.hashCode() + iHashCode) * 31;
        int durationsHash = HashUtils2.combine(HashUtils2.combine(HashUtils2.combine((this.output.hashCode() + stateHash) * 31, this.initialDelay, 31), this.intervalDuration, 31), this.flexDuration, 31);
        int constraintsHash = (this.constraints.hashCode() + durationsHash) * 31;
        int attemptHash = HashUtils2.combine(this.runAttemptCount, constraintsHash, 31);
        int backoffHash = HashUtils2.combine(HashUtils2.combine((this.backoffPolicy.hashCode() + attemptHash) * 31, this.backoffDelayDuration, 31), this.lastEnqueueTime, 31);
        int periodHash = HashUtils2.combine(this.periodCount, backoffHash, 31);
        int scheduleHash = HashUtils2.combine(HashUtils2.combine(this.generation, periodHash, 31), this.nextScheduleTimeOverride, 31);
        int tagsHash = HashUtils2.combine(HashUtils2.combine(this.stopReason, scheduleHash, 31), 31, this.tags);
        // progress is added last without a further multiply, so it enters the hash with weight
        // one.
        return this.progress.hashCode() + tagsHash;
    }

    public final String toString() {
        // The label id= stands for workId, and the list fields print through their own toString.
        return "WorkInfoPojo(id=" + this.workId + ", state=" + this.state + ", output=" + this.output + ", initialDelay=" + this.initialDelay + ", intervalDuration=" + this.intervalDuration + ", flexDuration=" + this.flexDuration + ", constraints=" + this.constraints + ", runAttemptCount=" + this.runAttemptCount + ", backoffPolicy=" + this.backoffPolicy + ", backoffDelayDuration=" + this.backoffDelayDuration + ", lastEnqueueTime=" + this.lastEnqueueTime + ", periodCount=" + this.periodCount + ", generation=" + this.generation + ", nextScheduleTimeOverride=" + this.nextScheduleTimeOverride + ", stopReason=" + this.stopReason + ", tags=" + this.tags + ", progress=" + this.progress + ")";
    }
}
