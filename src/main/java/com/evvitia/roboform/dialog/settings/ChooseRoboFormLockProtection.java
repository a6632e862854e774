/*
 * Shows a single-choice list of the lock types from SecurePreferences.LockType.getLockTypes, with
 * the stored lock type checked by its index. Tapping a row turns the row position back into a
 * LockType with fromIndex, passes it to the registered listener if there is one, refreshes the
 * target fragment's items and closes the dialog. Cancel closes the dialog without notifying
 * anyone. The dialog never writes the choice itself; that is left to the listener.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;

import java.util.List;

public class ChooseRoboFormLockProtection extends BaseDialog {

    /**
     * Optional callback. When it is null, a tap still refreshes the target fragment and dismisses
     * the dialog.
     */
    private OnLockChooseListener listener;

    public static ChooseRoboFormLockProtection newInstance()
    {
        ChooseRoboFormLockProtection frag = new ChooseRoboFormLockProtection();
        return frag;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.choose_roboform_lock_protection_dialog";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        LinearLayout content = (LinearLayout) inflater.inflate(
                R.layout.common_list_control, null, false);

        setTitle(R.string.roboform_protection);
        // The list content fills the dialog's height and wraps its width inside the frame that
        // BaseDialog builds in super.onCreateView.
        setContent(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ListView listView = (ListView) content.findViewById(R.id.list);
        List<SecurePreferences.LockType> locks = SecurePreferences.LockType.getLockTypes(getActivity());

        ArrayAdapter adapter = new ArrayAdapter(getActivity(),
                2131427385, locks);

        listView.setAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // This checks by getIndex(), so list positions must line up with LockType indices.
        // onItemClick relies on the same rule when it maps a position back with fromIndex.
        listView.setItemChecked(SecurePreferences.getLockType(getActivity()).getIndex(), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs first and is skipped when null. Then the target fragment,
                // which must be a SettingItemsFragment, refreshes its items, so it can show a
                // choice the listener has just stored. The dialog closes last.
                if(listener!=null)
                {
                    listener.onLockChosen(SecurePreferences.LockType.fromIndex(position));
                }
                ((SettingItemsFragment) getTargetFragment()).updateItems();
                dismiss();
            }
        });

        setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    /**
     * Kept only in a field, not in the arguments bundle, so it has to be set on the instance that
     * is actually shown.
     */
    public void setListener(OnLockChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the LockType that matches the tapped row.
     */
    public interface OnLockChooseListener{
        void onLockChosen(SecurePreferences.LockType lockType);
    }
}
