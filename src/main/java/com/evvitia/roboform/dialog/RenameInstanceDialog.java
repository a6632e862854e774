/*
 * Lets the user rename an instance within a group. onCreate reads the current name, the group name
 * and the list of taken names from the arguments, and onCreateView puts the current name in the
 * text field and wires up the buttons. Each edit runs validateName and then showValidation, which
 * sets nameValid and shows or hides the error text. OK calls the rename listener only when
 * nameValid is true and the text differs from the starting name.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.dialog.BaseDialog;
import com.evvitia.lib_util.DialogCallback;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listeners.AddInstanceListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RenameInstanceDialog extends BaseDialog {

    private EditText nameField;
    private TextView errorView;

    /**
     * Set through setRenameListener; if it stays null, OK just closes the dialog and nothing is
     * renamed.
     */
    private AddInstanceListener renameListener;

    /**
     * Defaults to an empty string, so the comparison in the OK handler still works when no name
     * argument was passed.
     */
    private String instanceName = "";
    private String groupName;
    /**
     * Stays null unless the arguments carry the list, yet validateName loops over it for any
     * non-empty text, so callers need to supply it.
     */
    private ArrayList<String> existingNames;

    /**
     * Starts false and changes only in showValidation, so pressing OK before any edit validates
     * and shows an error instead of closing.
     */
    private boolean nameValid = false;

    public static RenameInstanceDialog newInstance() {
        return new RenameInstanceDialog();
    }

    /**
     * Result of validateName; showValidation maps each non-NORMAL value to its own error string.
     */
    private enum StateValidation {
        NORMAL,
        TOO_SHORT,
        ALREADY_EXIST,
        UNRESOLVED_SYMBOLS
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("com.evvitia.roboform.dialog.instances_bundle")) {
            existingNames = getArguments().getStringArrayList("com.evvitia.roboform.dialog.instances_bundle");
        }

        if (getArguments().containsKey("com.evvitia.roboform.dialog.instance_name_bundle")) {
            instanceName = getArguments().getString("com.evvitia.roboform.dialog.instance_name_bundle");
        }

        if (getArguments().containsKey("com.evvitia.roboform.dialog.group_name_bundle")) {
            groupName = getArguments().getString("com.evvitia.roboform.dialog.group_name_bundle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        final LinearLayout loginLayout = (LinearLayout) View.inflate(getActivity(), R.layout.add_instance_dialog, null);
        setDialogTitle(R.string.add_instance_dailog_title);
        setDialogContent(loginLayout);

        nameField = (EditText) loginLayout.findViewById(R.id.edit);
        errorView = (TextView) loginLayout.findViewById(R.id.error);

        // The text is set before the TextWatcher is attached, so loading the initial name does not
        // trigger validation.
        nameField.setText(instanceName);

        setDialogCallback(new DialogCallback() {
            @Override
            public void onAction() {

            }
        });

        setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.hideKeyboard(nameField);
                dismiss();
            }
        });

        setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameValid) {
                    // The match is exact and case-sensitive, so an unchanged name closes the
                    // dialog without a callback, while "Home" to "home" counts as a change.
                    if (renameListener != null &&
                            !instanceName.equals(nameField.getText().toString()))
                        renameListener.onRenameInstance(groupName, instanceName, nameField.getText().toString());

                    App.hideKeyboard(nameField);
                    dismiss();
                } else {
                    // The name is not accepted yet, so OK validates the current text here to show
                    // the user the reason.
                    String instance = nameField.getText().toString();

                    StateValidation state = validateName(instance);

                    showValidation(state, instance);
                }

            }
        });

        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String instance = nameField.getText().toString();

                StateValidation state = validateName(instance);

                showValidation(state, instance);
            }
        });

        // Back and outside taps do not dismiss the dialog, so only the two buttons close it and
        // hide the keyboard.
        setCancelable(false);
        nameField.setSelection(nameField.length());

        return root;
    }

    /**
     * Checks run in order: empty text, then a duplicate (compared in lowercase with the default
     * locale), then allowed characters. With existing ["Home"]: "" gives TOO_SHORT, "home" gives
     * ALREADY_EXIST, "my name" gives UNRESOLVED_SYMBOLS because of the space, and "work_1" gives
     * NORMAL.
     */
    private StateValidation validateName(String instance) {
        StateValidation state;

        if (!instance.equals("")) {
            boolean found = false;
            for (String name : existingNames) {
                if (instance.toLowerCase(Locale.getDefault()).equals(name.toLowerCase(Locale.getDefault()))) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                // matches() must cover the whole string, so only ASCII letters, digits, underscore
                // and hyphen are accepted, and at least one is required.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9_-]+");
                Matcher matcher = pattern.matcher(instance);
                if (!matcher.matches()) {
                    state = StateValidation.UNRESOLVED_SYMBOLS;
                } else {
                    state = StateValidation.NORMAL;
                }
            } else {
                state = StateValidation.ALREADY_EXIST;
            }
        } else {
            state = StateValidation.TOO_SHORT;
        }

        return state;
    }

    /**
     * The only place where nameValid is updated; each case sets both the flag and the error view
     * together.
     */
    private void showValidation(StateValidation state, String instance) {
        switch (state) {
            case NORMAL:
                nameValid = true;

                errorView.setVisibility(View.GONE);
                break;

            case TOO_SHORT:
                nameValid = false;

                errorView.setVisibility(View.VISIBLE);
                errorView.setText(getResources().getString(R.string.add_instance_dailog_error_short_name));
                break;

            case ALREADY_EXIST:
                nameValid = false;

                errorView.setVisibility(View.VISIBLE);
                errorView.setText(getResources().getString(R.string.add_instance_dailog_error_exists));
                break;

            case UNRESOLVED_SYMBOLS:
                nameValid = false;

                errorView.setVisibility(View.VISIBLE);
                errorView.setText(getResources().getString(R.string.add_instance_dailog_error_unresolved_symbols));
                break;
        }
    }

    public void setRenameListener(AddInstanceListener renameListener) {
        this.renameListener = renameListener;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.rename_instance_dialog";
    }

    /**
     * The keyboard opens each time the dialog resumes and closes in onPause, so it follows the
     * visible lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();

        App.showKeyboard(nameField);
    }

    @Override
    public void onPause() {
        super.onPause();

        App.hideKeyboard(nameField);
    }
}
