package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvitia.roboform.preferences.SecurePreferences;

import java.util.Arrays;

public final class ChooseLockAppTimeoutDialog extends ProtectedBaseDialog {

    @Override
    public final String getDialogName() {
        return "ChooseLockAppTimeoutDia";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long timeValue;
        String timeText;
        View onCreateView = super.onCreateView(inflater, container, savedInstanceState);
        View inflate = View.inflate(inflater.getContext(), LayoutIds.radiobutton_dialog, null);
        setTitleRes(StringResourceIds2.timeout);
        setContent(inflate);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(ViewIds2.radioGroup);
        String[] stringArray = inflater.getContext().getResources().getStringArray(ArrayIds.pref_lock_string_times);
        long j = 60000;
        if (SecurePreferences.getLockTimeMillis(inflater.getContext(), 0) >= j) {
            String string = inflater.getContext().getString(StringIds.time_min);
            timeValue = SecurePreferences.getLockTimeMillis(inflater.getContext(), 0) / j;
            String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(timeValue)}, 1));
            timeText = format;
        } else {
            String string2 = inflater.getContext().getString(StringIds.time_sec);
            timeValue = SecurePreferences.getLockTimeMillis(inflater.getContext(), 0) / 1000;
            String format2 = String.format(string2, Arrays.copyOf(new Object[]{String.valueOf(timeValue)}, 1));
            timeText = format2;
        }
        String format3 = String.format(stringArray[0], Arrays.copyOf(new Object[]{timeText}, 1));
        stringArray[0] = format3;
        int lockTime = SecurePreferences.getLockTime(inflater.getContext());
        int length = stringArray.length - 1;
        if (length >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                View inflate2 = View.inflate(inflater.getContext(), LayoutIds.radiobutton_item, null);
                String str = stringArray[i];
                View findViewById = inflate2.findViewById(ViewIds2.radioButton);
                RadioButton radioButton = (RadioButton) findViewById;
                radioButton.setText(str);
                radioButton.setOnClickListener(new PositionClickListener(i, 1, this));
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
                if (i == lockTime) {
                    ((RadioButton) findViewById).setChecked(true);
                }
                radioGroup.addView(radioButton);
                if (i == length) {
                    break;
                }
                i = i2;
            }
        }
        setPositiveButton(StringResourceIds2.cancel);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivityViewModel().data.observe(getLifecycleOwner(), new ObserverAdapter(14, new SwitchCallback(27, this)));
    }
}
