/*
 * No-argument function over a foundation state object, chosen by mode. Mode 0 calls M0 and returns
 * the unit. Mode 1 wraps C0 as a point offset. Other modes return the offset that the state's
 * current coordinates produce from a zero input.
 */
package unnamed;

public final class OffsetProvider implements NullaryFunction {
    @Override
    public final Object invoke() {
        int mode = this.mode;
        androidx.compose.foundation.g state = this.state;
        switch (mode) {
            case 0:
                state.M0();
                return VoidResult.INSTANCE;
            case 1:
                return new PointOffset(state.C0);
            default:
                // The coordinates are read from a mutable holder at call time, so each call sees
                // the latest value, which may be null.
                Coordinates coordinates = (Coordinates) ((MutableValue) state.A0).getValue();
                // 9205357640488583168L is the packed unspecified offset
                long offset = coordinates != null ? coordinates.transform(0L) : 9205357640488583168L;
                return new PointOffset(offset);
        }
    }
    public final int mode;
    public final androidx.compose.foundation.g state;
    public OffsetProvider(androidx.compose.foundation.g state, int mode){
        this.mode = mode;
        this.state = state;
    }
}
