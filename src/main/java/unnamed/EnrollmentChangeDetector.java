/*
 * Classifies biometric enrollment by comparing the currently enrolled ids with a stored set, using
 * the shared EnrollmentTracker for the providers, the saving flag and the changed flag. Mode 0
 * reports CHANGED or UNCHANGED, and saves a baseline when no stored or legacy set exists. Any
 * other mode overwrites the stored ids with the current ones and reports UNCHANGED. Both modes map
 * an unsupported or unavailable status straight to the matching result.
 */
package unnamed;

import dev.tornelor.biometric.compat.engine.internal.EnrollmentChange;

import java.util.HashSet;
import java.util.Set;

public final class EnrollmentChangeDetector implements Invokable {
    public final int mode;
    public final EnrollmentTracker state;

    public EnrollmentChangeDetector(EnrollmentTracker state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        EnrollmentChange change = null;
        EnrollmentTracker state = this.state;

        switch (this.mode) {
            case 0:
                // The status is expected to be the unsupported singleton, an UnavailableStatus or
                // an ImmutableLinkedSet of enrolled items. Anything else goes to
                // throwNoBranchMatched.
                EnrollmentStatus status = (EnrollmentStatus) state.statusProvider.invoke();
                if (kotlin.jvm.internal.Intrinsics.areEqual(status, UnsupportedStatus.INSTANCE)) {
                    change = EnrollmentChange.UNSUPPORTED;
                } else if (status instanceof UnavailableStatus) {
                    change = EnrollmentChange.UNAVAILABLE;
                } else {
                    if (!(status instanceof ImmutableLinkedSet)) {
                        ThrowHelpers2.throwNoBranchMatched();
                        return change;
                    }

                    // While saving is set, ids are being written, so the result is UNAVAILABLE and
                    // no comparison is made.
                    if (state.saving) {
                        change = EnrollmentChange.UNAVAILABLE;
                    } else {
                        HashSet currentIds = EnrollmentTracker.toIdSet(((ImmutableLinkedSet) status).items);
                        Set storedIds = (Set) state.storedIds.invoke();
                        if (storedIds != null) {
                            // changed is true exactly when the sets differ. For example, current
                            // {1, 2} against stored {1} gives CHANGED, and {1, 2} against {2, 1}
                            // gives UNCHANGED.
                            state.changed = true ^ currentIds.equals(storedIds);
                            if (state.changed) {
                                change = EnrollmentChange.CHANGED;
                            } else {
                                change = EnrollmentChange.UNCHANGED;
                            }
                        } else {
                            // When there is no stored set, a legacy set is consulted. Only a
                            // legacy set that exists and differs counts as a change. In every
                            // other case the current ids become the stored baseline.
                            Set legacyIds = (Set) state.legacyIds.invoke();
                            if (legacyIds != null && !legacyIds.equals(currentIds)) {
                                state.changed = true;
                                change = EnrollmentChange.CHANGED;
                            } else {
                                // saving is set around saveIds, so a mode-0 call made during the
                                // write reports UNAVAILABLE.
                                state.saving = true;
                                state.saveIds.invoke(currentIds);
                                state.saving = false;
                                state.changed = false;
                                change = EnrollmentChange.UNCHANGED;
                            }
                        }
                    }
                }

                return change;
            default:
                EnrollmentStatus currentStatus = (EnrollmentStatus) state.statusProvider.invoke();
                if (kotlin.jvm.internal.Intrinsics.areEqual(currentStatus, UnsupportedStatus.INSTANCE)) {
                    change = EnrollmentChange.UNSUPPORTED;
                } else if (currentStatus instanceof UnavailableStatus) {
                    change = EnrollmentChange.UNAVAILABLE;
                } else {
                    if (!(currentStatus instanceof ImmutableLinkedSet)) {
                        ThrowHelpers2.throwNoBranchMatched();
                        return change;
                    }

                    // This mode does no comparison: the current ids replace the stored ones, and
                    // changed is reset.
                    HashSet ids = EnrollmentTracker.toIdSet(((ImmutableLinkedSet) currentStatus).items);
                    state.saving = true;
                    state.saveIds.invoke(ids);
                    state.saving = false;
                    state.changed = false;
                    change = EnrollmentChange.UNCHANGED;
                }

                return change;
        }
    }
}
