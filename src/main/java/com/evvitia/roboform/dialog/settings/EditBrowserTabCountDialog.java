/*
 * Settings dialog for the maximum browser tab count. It prefills an input field with the current
 * value from HomeDir. On OK it stores the entered number through Preferences, asks the target
 * settings fragment to reload its items, hides the keyboard and closes. The keyboard is shown on
 * resume and hidden on pause and on both buttons.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.settings.fragment.SettingItemsFragment;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class EditBrowserTabCountDialog extends BaseDialog {
    private static String dialogTag = "com.evvitia.roboform.edit_browser_tabs_count_dialog";
    private EditText inputField = null;

    public static EditBrowserTabCountDialog newInstance() {
        EditBrowserTabCountDialog dialog = new EditBrowserTabCountDialog();
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base dialog view is built first; the title and content are then set on it.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View dialogContent = View.inflate(getActivity(), 2131427622, null);
        setTitleResource(2131755876);
        setContentView(dialogContent);

        inputField = (EditText) dialogContent.findViewById(R.id.input);

        inputField.requestFocus();
        inputField.setText(Integer.toString(HomeDir.getMaxTabCount(getActivity().getApplicationContext())));
        // Puts the cursor after the prefilled number, so typing appends to it.
        inputField.setSelection(inputField.getText().length());

        setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newCount;
                // Empty, non-numeric, out-of-int-range, zero or negative input falls back to the
                // current maximum, so nothing changes. Other values are
                // stored as parsed.
                try {
                    if(inputField.getText().length() == 0)
                        throw new NumberFormatException();

                    if(Integer.parseInt(inputField.getText().toString()) <= 0)
                        throw new NumberFormatException();

                    newCount = Integer.parseInt(inputField.getText().toString());
                } catch (NumberFormatException ignore) {
                    newCount = HomeDir.getMaxTabCount(getActivity().getApplicationContext());
                }
                Preferences.setMaxTabCount(getActivity().getApplicationContext(), newCount);
                ((SettingItemsFragment) getTargetFragment()).reloadItems();
                App.hideKeyboard((ProtectedFragmentsActivity) getActivity(), inputField);

                dismiss();
            }
        });

        setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.hideKeyboard((ProtectedFragmentsActivity) getActivity(), inputField);
                dismiss();
            }
        });

        return view;
    }

    @Override
    public String getDialogTag() {
        return dialogTag;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Showing the keyboard on resume brings it back for the field when the dialog returns to
        // the foreground.
        App.showKeyboard((ProtectedFragmentsActivity) getActivity(), inputField);
    }

    @Override
    public void onPause() {
        super.onPause();

        App.hideKeyboard((ProtectedFragmentsActivity) getActivity(), inputField);
    }
}
