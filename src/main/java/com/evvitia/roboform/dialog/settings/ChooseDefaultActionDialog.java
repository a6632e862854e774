/*
 * Lets the user choose between the two labelled actions for a tap, stored as the
 * load-browser-by-tap flag in Preferences. The labels are resolved once into a static two-item
 * array. The list position maps straight to the flag: index 0 is false and index 1 is true.
 * Tapping an item saves the flag and then invalidates the hosting settings fragment.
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

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class ChooseDefaultActionDialog extends RoboFormDialog {

    /**
     * Order matters: getOptionLabel and the click handler both treat index 1 as the true value of
     * the flag.
     */
    private static final String[] options;

    static {
        // Runs once, when the class loads, through App.getContext(); the labels are not read again
        // after that.
        options = new String[2];
        options[0] = App.getContext().getString(R.string.menu_title_file_show);
        options[1] = App.getContext().getString(R.string.menu_title_file_login);
    }

    public static ChooseDefaultActionDialog newInstance() {
        return new ChooseDefaultActionDialog();
    }

    /**
     * For example, true returns options[1], the login label, and false returns options[0], the
     * show label.
     */
    public static String getOptionLabel(boolean loadBrowser) {
        return loadBrowser ? options[1] : options[0];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.list_dialog, null, false);

        setTitle2(R.string.default_action_dialog_title);
        setCustomView(linearLayout);

        final ListView listView = (ListView) linearLayout.findViewById(R.id.listView);
        boolean isLoadBrowser = Preferences.isLoadBrowserByTap(inflater.getContext());
        // The saved flag preselects its row, so a stored true checks row 1.
        int selectedItem = isLoadBrowser ? 1 : 0;

        listView.setAdapter(new ArrayAdapter(inflater.getContext(), R.layout.choose_dialog_list_item, options));
        listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(selectedItem, true);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Only position 1 stores true; position 0 stores false.
            Preferences.setLoadBrowserByTap(xa(), position == 1);

            // The object from Va() must be a SettingItemsFragment, or this cast throws
            // ClassCastException.
            SettingItemsFragment settingItemsFragment = (SettingItemsFragment) Va();
            settingItemsFragment.invalidate();

            Db();
        });

        // The positive button carries the system cancel label and saves nothing.
        setPositiveButton(android.R.string.cancel, v -> Db());

        return mainView;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_default_action_dialog";
    }
}
