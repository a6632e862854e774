package unnamed;

import android.view.View;

import com.google.android.material.timepicker.TimePickerView;

/**
 * Holds no state, so every instance behaves the same.
 */
public final class TimePickerClickListener implements View.OnClickListener {

    public TimePickerClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // Only reads the field, which makes sure TimePickerView is initialized.
        int unused = TimePickerView.A0;
    }
}
