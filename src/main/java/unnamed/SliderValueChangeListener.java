package unnamed;

import com.google.android.material.slider.BaseSlider;

/**
 * fromUser is true when the change came from user input rather than code.
 */
public interface SliderValueChangeListener {
    void onValueChange(BaseSlider slider, float value, boolean fromUser);
}
