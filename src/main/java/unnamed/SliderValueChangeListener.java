/*
 * Callback that receives a Slider's new value and whether the user made the change.
 */
package unnamed;

import com.google.android.material.slider.Slider;

public interface SliderValueChangeListener {
    void onValueChange(Slider slider, float value, boolean fromUser);
}
