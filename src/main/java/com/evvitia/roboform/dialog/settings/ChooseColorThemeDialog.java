/*
 * Shows a single-choice list of two colour themes, light and dark, and applies the chosen one. The
 * current preference decides which row starts checked. Tapping a row only moves the check mark. OK
 * stores the checked position, applies the resulting theme to the activity and tells the
 * SettingItemsFragment to react; Cancel discards the choice.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;

import java.util.ArrayList;

public class ChooseColorThemeDialog extends RoboFormDialog {
    public static ChooseColorThemeDialog newInstance() {
        return new ChooseColorThemeDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.list_dialog, null, false);

        setTitleResource(R.string.pref_theme_title);
        setContentView(dialogView);
        ListView listView = dialogView.findViewById(R.id.recycler_view);

        // The row order matters: position 0 is the light scheme and position 1 the dark scheme,
        // and that position is what goes to Preferences.setColorTheme.
        ArrayList<String> themes = new ArrayList<>();
        themes.add(inflater.getContext().getString(R.string.pref_light_scheme));
        themes.add(inflater.getContext().getString(R.string.pref_dark_scheme));
        listView.setAdapter(new ArrayAdapter<String>(inflater.getContext(), R.layout.choose_dialog_list_item, themes));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // Any stored theme other than the light style checks the dark row, so an unknown value
        // shows as dark.
        if (Preferences.getAppTheme(inflater.getContext()) == R.style.Theme_Roboform_Light) {
            listView.setItemChecked(0, true);
        } else {
            listView.setItemChecked(1, true);
        }

        // With single choice mode this keeps exactly one row checked; nothing is saved until OK is
        // pressed.
        listView.setOnItemClickListener((adapterView, viewItem, i, l) -> {
            listView.setItemChecked(i, true);
        });

        setNegativeButton(android.R.string.cancel, view -> {
            dismissDialog();
        });

        setPositiveButton(android.R.string.ok, view -> {
            dismissDialog();
            int position = listView.getCheckedItemPosition();
            // The position has to be saved before getAppTheme is called again, so that the theme
            // passed to setTheme is the newly chosen one.
            Preferences.setColorTheme(getActivity(), position);
            getActivity().setTheme(Preferences.getAppTheme(getActivity()));

            // The object returned by Ya() is cast to SettingItemsFragment; anything else there
            // throws ClassCastException.
            SettingItemsFragment fragment = (SettingItemsFragment) Ya();
            fragment.onThemeChanged();
        });

        return v;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_color_scheme_dialog";
    }
}
