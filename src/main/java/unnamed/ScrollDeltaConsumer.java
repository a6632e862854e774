/*
 * Passes a float through the held state object and records the sign of the result in two snapshot
 * state flags.
 */
package unnamed;

public final class ScrollDeltaConsumer implements FloatTransform {

    public final androidx.compose.foundation.gestures.b state;

    public ScrollDeltaConsumer(androidx.compose.foundation.gestures.b scrollableState) {
        this.state = scrollableState;
    }

    @Override
    public final float transform(float f) {

        // NaN returns 0 without calling the state or touching either flag.
        if (Float.isNaN(f)) {
            return 0.0F;
        } else {
            androidx.compose.foundation.gestures.b scrollableState = state;
            float scrollValue = ((Number) scrollableState.a.invoke(f)).floatValue();
            ((SnapshotValueState) scrollableState.e).setValue(scrollValue > 0.0F);
            ((SnapshotValueState) scrollableState.f_2).setValue(scrollValue < 0.0F);
            return scrollValue;
        }
    }
}
