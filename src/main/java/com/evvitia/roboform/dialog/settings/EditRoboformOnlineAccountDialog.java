/*
 * Dialog showing an account login and password in two fields, with the login read-only. Values
 * given to newInstance are kept in fields until onCreateView copies them into the views. getLogin
 * and getPassword read the views, so they depend on onCreateView having run. Both buttons only
 * hide the keyboard and dismiss; the dialog stores nothing itself.
 */
package com.evvitia.roboform.dialog.settings;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

public class EditRoboformOnlineAccountDialog extends BaseDialog {
    private static String dialogTag = "com.evvitia.roboform.edit_credential_dialog";

    private EditText loginField;
    private EditText passwordField;

    private String login = "";
    private String password = "";

    public static EditRoboformOnlineAccountDialog newInstance(String login, String password) {
        EditRoboformOnlineAccountDialog dialog = new EditRoboformOnlineAccountDialog();

        dialog.setLogin(login);
        dialog.setPassword(password);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View dialogContent = View.inflate(getActivity(), 2131427465, null);
        setTitleResource(2131755838);
        setContentView(dialogContent);

        loginField = (EditText) dialogContent.findViewById(R.id.login);
        passwordField = (EditText) dialogContent.findViewById(R.id.password);

        loginField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // Password variation masks the text and turns off suggestions.
        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        loginField.setText(login);
        passwordField.setText(password);

        // Disabled, then set to TYPE_NULL, which replaces the earlier input type, so the login can
        // neither be edited nor open a keyboard.
        loginField.setEnabled(false);
        loginField.setInputType(InputType.TYPE_NULL);

        setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });

        setNegativeButton(android.R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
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

        // The keyboard goes to the password field because the login field is read-only.
        App.showKeyboard((ProtectedFragmentsActivity) getActivity(), passwordField);
    }

    @Override
    public void onPause() {
        super.onPause();

        hideKeyboard();
    }

    /**
     * Hides the keyboard for both fields, since either one may hold it.
     */
    private void hideKeyboard() {
        App.hideKeyboard((ProtectedFragmentsActivity)getActivity(), loginField);
        App.hideKeyboard((ProtectedFragmentsActivity)getActivity(), passwordField);
    }

    /**
     * Reads the live view, so calling this before onCreateView throws NullPointerException.
     */
    public String getLogin() {
        return loginField.getText().toString();
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getPassword() {
        return passwordField.getText().toString();
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
