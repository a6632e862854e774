/*
 * Immutable pair of a Material size-change type and the float amount that goes with it.
 */
package unnamed;

import com.google.android.material.shape.StateListSizeChange;

public final class SizeChangeSpec {
    public final StateListSizeChange.SizeChangeType type;
    public final float amount;

    public SizeChangeSpec(StateListSizeChange.SizeChangeType type, float amount) {
        this.type = type;
        this.amount = amount;
    }
}
