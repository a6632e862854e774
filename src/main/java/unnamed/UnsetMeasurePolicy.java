/*
 * Measure policy that fails on every measurement with IllegalStateException. The constructor only
 * passes its string to BaseMeasurePolicy.
 */
package unnamed;

import java.util.List;

public final class UnsetMeasurePolicy extends BaseMeasurePolicy {
    @Override
    public final LayoutResult measure(LayoutScope measureScope, List list, long j) {
        throw new IllegalStateException("Undefined measure and it is required");
    }

    public UnsetMeasurePolicy(String str) {
        super(str);
    }
}
