/*
 * Lets the user pick how sync starts from a single-choice list whose rows come from a string array
 * resource. Row 0 matches the stored flag that turns off autosync, and row 1 matches autosync on.
 * A tap on a row saves at once, refreshes the SettingItemsFragment and closes the dialog, so there
 * is no confirm step. The only button is labelled cancel and simply closes.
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
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;

/**
 * Dialog for choosing preffered sync method.
 */

public class ChooseSyncMethodDialog extends RoboFormDialog {
    public static ChooseSyncMethodDialog newInstance() {
        return new ChooseSyncMethodDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        View dialogView = View.inflate(inflater.getContext(), R.layout.d_list_items, null);

        setTitleResource(R.string.pref_starting_sync_title);
        setContentView(dialogView);
        ListView listView = dialogView.findViewById(R.id.recycler_view);

        String[] syncTypes = inflater.getContext().getResources().getStringArray(R.array.pref_sync_starting);
        // True means autosync is disabled, which checks row 0; false checks row 1.
        boolean syncLocalByFiles = Preferences.isDisableAutosync(inflater.getContext());
        int checkedItemIndex = syncLocalByFiles == true ? 0 : 1;

        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(), R.layout.choose_dialog_list_item, syncTypes));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(checkedItemIndex, true);
        listView.setOnItemClickListener((adapterView, viewItem, position, id) -> {
            // The tapped position maps straight back to the flag: position 0 stores true (autosync
            // disabled) and any other position stores false.
            boolean switchedToBackground = position == 0;
            Preferences.setDisableAutosync(getActivity(), switchedToBackground);
            // The result of Ya() must be a SettingItemsFragment, or the cast throws
            // ClassCastException.
            SettingItemsFragment fragment = (SettingItemsFragment) Ya();
            fragment.invalidate(); // UI
            closeDialog();
        });

        // The positive slot carries the cancel label, so it only closes and saves nothing.
        setPositiveButton(android.R.string.cancel, view -> {
            closeDialog();
        });

        return v;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_autosync_timeout_dialog";
    }
}
