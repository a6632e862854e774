/*
 * An immutable pair that ties a unit of work to the MutatePriority it runs at.
 */
package unnamed;

import androidx.compose.foundation.MutatePriority;

public final class MutatorEntry {
    public final MutatePriority priority;
    public final MutatorJob work;

    public MutatorEntry(MutatePriority priority, MutatorJob work) {
        this.priority = priority;
        this.work = work;
    }
}
