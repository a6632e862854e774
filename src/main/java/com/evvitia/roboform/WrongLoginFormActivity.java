/*
 * Asks the user to enter the login again: the login field is filled with the saved value, the
 * password starts blank, and the OK tap is handled by LoginFormOkListener. Dialog id 1 shows a
 * message built from the userid_change_title and userid_cant_be_empty strings; any other id
 * returns null.
 */
package com.evvitia.roboform;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.MessageDialog;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.AppUtils;

public class WrongLoginFormActivity extends ProtectedFragmentsActivity {

    EditText loginField;
    EditText passwordField;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sync_login_form);
        getIntent();
        Button ok = (Button) findViewById(R.id.ol_ok);
        loginField = (EditText) findViewById(R.id.ol_login);
        passwordField = (EditText) findViewById(R.id.ol_password);
        //restore login
        loginField.setText(AppUtils.getSavedLogin(this));
        // The password is never prefilled, so it must be typed each time the form opens.
        passwordField.setText("");

        ok.setOnClickListener(new LoginFormOkListener(this));
    }

    @Override
    public BaseDialog createDialog(int iDialogId) {
        MessageDialog dia = null;
        switch (iDialogId) {
            case 1:
                dia = MessageDialog.newInstance();
                String temp = getString(R.string.userid_cant_be_empty);
                dia.setMessage(getString(R.string.userid_change_title), temp, false);
                break;
        }
        return dia;
    }
}
