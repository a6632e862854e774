/*
 * Dialog that lists the last-state timeout choices as radio buttons and checks the one matching
 * the stored preference. onCreateView builds on the base dialog's view. It inflates a radio-group
 * layout as the content and pairs each title from one resource array with the value at the same
 * position in another. It then adds one button per pair, whose click listener carries that value.
 * onViewCreated then observes the activity view model's state data for as long as the view lives.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvitia.roboform.preferences.Preferences;

import java.util.ArrayList;

public final class LastStateTimeoutDialogFragment extends ProtectedBaseDialog {
    @Override
    public final String getDialogName() {
        return "LastStateTimeoutDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(inflater, viewGroup, bundle);
        View inflate = View.inflate(inflater.getContext(), LayoutIds.radiobutton_dialog, null);
        setTitleRes(StringResourceIds2.cm_Mobile_Prefs_LastStateTimeout);
        setContent(inflate);
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(ViewIds2.radioGroup);
        String[] stringArray = getResources().getStringArray(ArrayIds.pref_last_state_timeout_titles);
        // Titles and values are matched by position, so the values array must be at least as long
        // as the titles array or the loop throws ArrayIndexOutOfBoundsException.
        int[] intArray = getResources().getIntArray(ArrayIds.pref_last_state_timeout_values);
        // the entry matching the stored timeout gets checked
        KeyIndexPair keyIndexPair2 = null;
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < stringArray.length; i++) {
            // The stored value is read on every pass, defaulting to 15 when unset; if several
            // entries match, keyIndexPair2 ends up as the last of them.
            if (intArray[i] == Preferences.prefs.getInt("pref_last_state_timeout", 15)) {
                String str = stringArray[i];
                keyIndexPair2 = new KeyIndexPair();
                keyIndexPair2.index = intArray[i];
                keyIndexPair2.key = str;
                arrayList.add(keyIndexPair2);
            } else {
                String str2 = stringArray[i];
                KeyIndexPair keyIndexPair3 = new KeyIndexPair();
                keyIndexPair3.index = intArray[i];
                keyIndexPair3.key = str2;
                arrayList.add(keyIndexPair3);
            }
        }
        // If nothing matched, keyIndexPair2 is still null; the list holds no nulls, so this
        // returns -1 and no button is checked.
        int lastIndexOf = arrayList.lastIndexOf(keyIndexPair2);
        int size = arrayList.size() - 1;
        // size is the last index, so an empty titles array skips the loop and leaves the group
        // empty.
        if (size >= 0) {
            int i2 = 0;
            while (true) {
                String key = ((KeyIndexPair) arrayList.get(i2)).key;
                int index = ((KeyIndexPair) arrayList.get(i2)).index;
                View inflate2 = View.inflate(inflater.getContext(), LayoutIds.radiobutton_item, null);
                RadioButton radioButton = (RadioButton) inflate2.findViewById(ViewIds2.radioButton);
                radioButton.setText(key);
                // The listener gets the entry's timeout value, not its position, together with
                // this fragment.
                radioButton.setOnClickListener(new PositionClickListener(index, 3, this));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, natural height.
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
                radioButton.setLayoutParams(new RadioGroup.LayoutParams(-1, -2));
                if (i2 == lastIndexOf) {
                    radioButton.setChecked(true);
                }
                radioGroup.addView(radioButton);
                if (i2 == size) {
                    break;
                }
                i2++;
            }
        }
        // The only dialog button is cancel; a choice is made through the radio button listeners.
        setPositiveButton(StringResourceIds2.cancel);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        getActivityViewModel().stateData.observe(getViewLifecycleOwner(), new ObserverWrapper(4, new SwitchInvokeFunction(12, this)));
    }
}
