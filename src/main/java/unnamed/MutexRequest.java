/*
 * Immutable pairing of a MutatePriority with an aq3 block, both fixed at construction.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

public final class MutexRequest {
    public final aq3 block;
    public final MutatePriority priority;

    public MutexRequest(MutatePriority mutatePriority, aq3 job) {
        this.priority = mutatePriority;
        this.block = job;
    }
}
