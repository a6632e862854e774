/*
 * Timeout policy with a fixed value: getValue returns the constructor argument, and decide maps
 * code 1 to STATE_ONE and every other code to OTHER.
 */
package unnamed;

public final class FixedLongSupplier implements TimeoutPolicy {
    public final long value;

    public FixedLongSupplier(long value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }

    @Override
    public final PolicyDecision decide(StateValue stateValue) {
        if (stateValue.code == 1) {
            return PolicyDecision.STATE_ONE;
        }
        return PolicyDecision.OTHER;
    }
}
