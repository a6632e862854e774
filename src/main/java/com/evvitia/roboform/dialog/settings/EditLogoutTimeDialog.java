/*
 * Shows a single-choice list of logoff-time options and stores the chosen option's index through
 * SecurePreferences. onCreateView loads parallel title and minute arrays from resources. It keeps
 * only the options above the minimum expire time, plus the one currently stored, and checks the
 * stored one. Each option is a LogoffTimeItem whose value is its index in those resource arrays,
 * so the saved id follows the array order rather than the filtered list position. A click may also
 * change the dontDropMp flag in Preferences before saving, then tells the hosting
 * SettingItemsFragment to refresh.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvitia.lib_util.Toster;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.RoboFormDialog;

import java.util.ArrayList;
import java.util.List;

public class EditLogoutTimeDialog extends RoboFormDialog {
    public static EditLogoutTimeDialog newInstance(){
        return new EditLogoutTimeDialog();
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.edit_logout_time_dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        View content = View.inflate(xa(), R.layout.d_list_items, null);
        setTitle2(R.string.pref_passwordexpire_title);
        setCustomView(content);

        ListView list = (ListView) content.findViewById(R.id.listViewSettings);

        String[] customTitles = getResources().getStringArray(R.array.pref_logoff_time_titles);
        int[] values = getResources().getIntArray(R.array.pref_logoff_time_values);
        final List<LogoffTimeItem> items = new ArrayList<LogoffTimeItem>();
        for (int i = 0; i < customTitles.length; i++) {
            // The stored id is always kept even when it falls under the minimum, so the current
            // choice can still be shown checked. Other options stay only if their time in
            // milliseconds is strictly above the minimum: 5 minutes is 300000 ms, and it is
            // dropped when the minimum is 300000.
            if(i == SecurePreferences.getPasswordExpireId(xa()) || minutesToMillis(values[i]) > SecurePreferences.getMinPasswordExpireTime(xa())) {
                items.add(createItem(i, customTitles[i]));
            }
        }
        String[] titles = getTitles(items);
        final LogoffTimeItem currentItem = createCurrentItem();

        ArrayAdapter<String> timeAdapter = new ArrayAdapter<>(inflater.getContext(), R.layout.choose_dialog_list_item, titles);
        list.setAdapter(timeAdapter);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Finds the current item by value through LogoffTimeItem.equals; since the filter above
        // kept the stored id, a matching entry exists whenever that id is an index of the arrays.
        list.setItemChecked(items.lastIndexOf(currentItem), true);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The first option is only allowed when a PIN is stored
            if (items.get(position).value == 0) {
                // Without a stored PIN the choice is refused and the method returns before any
                // preference is written.
                if (!LowSecureModeController.getInstance().isPinStored()) {
                    Toster.showWarningRes(xa(), R.string.warning_set_pin_first);
                    elevateActionBar();
                    return;
                } else {
                    Preferences.setDontDropMp(xa(), true);
                }
            } else if (Preferences.isDontDropMp(xa())) {
                Preferences.setDontDropMp(xa(), false);
            }

            // Saves the original resource index, not the list position, because filtering can
            // shift positions.
            SecurePreferences.setPasswordExpireId(xa(), items.get(position).value);
            ((SettingItemsFragment) Va()).invalidate();
            elevateActionBar();
        });

        setPositiveButton(android.R.string.cancel, v1 -> elevateActionBar());
        return v;
    }


    private String[] getTitles(List<LogoffTimeItem> items){
        String[] titles = new String[items.size()];
        for(int i = 0; i < items.size(); i++){
            titles[i] = items.get(i).title;
        }
        return titles;
    }

    private LogoffTimeItem createCurrentItem(){
        LogoffTimeItem item = new LogoffTimeItem();
        item.value = SecurePreferences.getPasswordExpireId(xa());
        return item;
    }

    private LogoffTimeItem createItem(int value, String title){
        LogoffTimeItem item = new LogoffTimeItem();
        item.value = value;
        item.title = title;
        return item;
    }

    /**
     * The long literals make the product long, so large minute counts cannot overflow int; 5 gives
     * 300000.
     */
    private long minutesToMillis(int minutes){
        return minutes * 60L * 1000L;
    }
    private class LogoffTimeItem{
        int value;
        String title;

        @Override
        public boolean equals(Object obj) {
            // Two items are equal if they share a value or a title; the item from
            // createCurrentItem has no title, so it is found by its value.
            return  obj != null && obj.getClass().equals(LogoffTimeItem.class) && (this.value == ((LogoffTimeItem) obj).value || TextUtils.equals(this.title, ((LogoffTimeItem) obj).title));
        }
    }
}
