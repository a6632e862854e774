/*
 * Shows the lock timeout choices from the pref_lock_string_times array, and stores the chosen row
 * index as the lock time id in SecurePreferences. The first entry is a format template. It is
 * filled with the current lock time value, which TimeTextConverter renders in its primary or
 * secondary form. A tap saves the position and invalidates the hosting settings fragment.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvitia.lib_util.TimeTextConverter;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class ChooseLockAppTimeoutDialog extends RoboFormDialog {

    public static ChooseLockAppTimeoutDialog newInstance() {
        return new ChooseLockAppTimeoutDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        View linearLayout = View.inflate(inflater.getContext(), R.layout.d_list_items, null);

        setTitle2(R.string.timeout);
        setCustomView(linearLayout);

        final ListView listView = (ListView)linearLayout.findViewById(R.id.listView);
        final String[] times = inflater.getContext().getResources().getStringArray(R.array.pref_lock_string_times);
        // The stored id is used directly as a list position, so it must fall inside the bounds of
        // the times array.
        int selectIndex = SecurePreferences.getLockTimeId(inflater.getContext());

        // The value is read with a default of 0. isPrimaryFormat decides which of the two
        // formatters renders it, and the same value is fetched again for the chosen branch.
        String timeVal = TimeTextConverter.isPrimaryFormat(SecurePreferences.getLockTimeValue(inflater.getContext(), 0)) ?
                TimeTextConverter.formatPrimary(inflater.getContext(),
                        SecurePreferences.getLockTimeValue(inflater.getContext(), 0)) :
                TimeTextConverter.formatSecondary(inflater.getContext(),
                        SecurePreferences.getLockTimeValue(inflater.getContext(), 0));
        // Only the first entry is templated. If it has no format specifier, the extra argument is
        // ignored and the text stays as it is.
        times[0] = String.format(times[0], timeVal);

        listView.setAdapter(new ArrayAdapter(inflater.getContext(), R.layout.choose_dialog_list_item, times));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(selectIndex, true);
        listView.setOnItemClickListener((parent, view, position, id) ->
        {
            // The saved id is the raw position, which is the same index that is read back as
            // selectIndex when the dialog next opens.
            SecurePreferences.setLockTimeId(xa(), position);

            SettingItemsFragment settingItemsFragment = (SettingItemsFragment) Va();
            settingItemsFragment.invalidate();

            Eb();
        });

        // Cancel only calls Eb() and leaves the stored timeout unchanged.
        setPositiveButton(android.R.string.cancel, (View v) -> Eb());

        return mainView;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_lock_app_timeout_dialog";
    }
}
