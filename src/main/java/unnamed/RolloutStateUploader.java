package unnamed;

import kotlin.collections.CollectionsKt;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the current set of rollout assignments and schedules persisting them.
 */
public final class RolloutStateUploader {
    public final ChannelSet controller;

    public RolloutStateUploader(ChannelSet controller) {
        this.controller = controller;
    }

    /**
     * Updates the record of the current set of rollout assignments.
     *
     * @param assignments the assignments to record
     */
    public final void updateRolloutState(RolloutAssignmentList assignments) {
        ChannelSet controller = this.controller;
        Iterable entries = assignments.assignments;
        final ArrayList uploadable = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (Assignment entry : (Iterable<Assignment>) entries) {
            AssignmentData assignment = (AssignmentData) entry;
            String parameterKey = assignment.parameterKey;
            String implementationVersion = assignment.implementationVersion;
            String assignmentVersion = assignment.assignmentVersion;
            String rolloutVariant = assignment.rolloutVariant;
            long templateVersion = assignment.templateVersion;
            AssignmentEncoder encoder = AssignmentEncoding.encoder;
            // Values longer than 256 characters are cut to 256
            if (assignmentVersion.length() > 256) {
                assignmentVersion = assignmentVersion.substring(0, 256);
            }

            uploadable.add(new RolloutRecord(parameterKey, implementationVersion,
                    assignmentVersion, rolloutVariant, templateVersion));
        }

        RolloutCache cache = (RolloutCache) controller.rolloutCache;
        synchronized (cache) {
            // Schedule persisting the cache only when the update changed it.
            if (((RolloutCache) controller.rolloutCache).update(uploadable)) {
                List cacheUpdate = ((RolloutCache) controller.rolloutCache).snapshot();
                ((com.google.firebase.crashlytics.internal.concurrency.a) controller.workers).b.a(
                        new TaskRunnableRoles(13, controller, cacheUpdate));
            }
        }

        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
