/*
 * Lets the user pick a sync reminder period from a single-choice list. Two parallel string arrays
 * hold the display labels and the matching numeric values, and both are read by the same index.
 * The row whose value equals the stored period starts checked. A tap stores that row's value,
 * refreshes the Invalidatable returned by Ya() and dismisses the dialog. The cancel button only
 * dismisses.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.RoboFormDialog;
import com.evvitia.roboform.util.view.Invalidatable;

/**
 * Dialog for choosing preffered sync reminder period.
 */

public class ChooseSyncReminderPeriodDialog extends RoboFormDialog {
    public static ChooseSyncReminderPeriodDialog newInstance() {
        return new ChooseSyncReminderPeriodDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        View dialogView = View.inflate(inflater.getContext(), R.layout.d_list_items, null);

        setTitleResource(R.string.pref_sync_reminder_title);
        setContentView(dialogView);
        ListView listView = (ListView) dialogView.findViewById(R.id.recycler_view);

        String[] periods = getResources().getStringArray(R.array.pref_sync_per_entries);
        String[] periodValues = getResources().getStringArray(R.array.pref_sync_per_values);

        // Stays at 0 when no value matches, so an unknown stored period checks the first row.
        int selectedPeriod = 0;
        // Each value string must parse as a long, or Long.parseLong throws NumberFormatException.
        // The loop does not stop at a match, so if two values are equal the later index wins. For
        // example, a stored period equal to the value at index 2 checks row 2.
        for (int i = 0; i < periodValues.length; i++) {
            if (Preferences.getSyncPeriod(getActivity()) == Long.parseLong(periodValues[i]))
                selectedPeriod = i;
        }

        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(), R.layout.choose_dialog_list_item, periods));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(selectedPeriod, true);

        listView.setOnItemClickListener((adapterView, viewItem, position, id) -> {
            // The value is taken by the clicked position, so the values array must be at least as
            // long as the labels array.
            long period = Long.parseLong(periodValues[position]);
            Preferences.setSyncPeriod(getActivity(), period);
            Invalidatable fragment = (Invalidatable) Ya();
            fragment.invalidate(); // UI
            dismissDialog();
        });

        setPositiveButton(android.R.string.cancel, view -> {
            dismissDialog();
        });

        return v;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_sync_period_dialog";
    }
}
