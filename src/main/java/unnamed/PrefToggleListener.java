package unnamed;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.util.ErrorDialog;

public final class PrefToggleListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which preference the toggle writes; 0 ignores changes.
    public final int variant;

    public PrefToggleListener(ErrorDialog errorDialog) {
        this.variant = 0;
    }

    private void updateToggle(CompoundButton compoundButton, boolean z) {
    }

    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        SharedPreferences sharedPreferences;
        String string;
        switch (this.variant) {
            case 0: {
                return;
            }
            case 1: {
                sharedPreferences = Preferences.sharedPreferences;
                string = "pref_save_basic_after_fill";
                break;
            }
            default: {
                sharedPreferences = Preferences.sharedPreferences;
                string = "pref_reader_mode_autoapply";
                break;
            }
        }
        sharedPreferences.edit().putBoolean(string, bl).apply();
    }

    public PrefToggleListener(int i) {
        this.variant = i;
    }
}
