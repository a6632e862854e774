/*
 * Wraps a slider state. applyValue calls i on the state's i field with the value, then calls i on
 * its j field with 0.
 */
package unnamed;

public final class SliderStateHolder {
    public final androidx.compose.material3.internal.d sliderState;

    public SliderStateHolder(androidx.compose.material3.internal.d state) {
        this.sliderState = state;
    }

    public static void applyValue(SliderStateHolder state, float value) {
        androidx.compose.material3.internal.d sliderState = state.sliderState;
        sliderState.i.i(value);
        sliderState.j.i(0.0F);
    }
}
