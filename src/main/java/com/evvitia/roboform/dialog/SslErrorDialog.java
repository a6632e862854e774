/*
 * Shows a message for a certificate error code passed in the arguments, with Continue and Cancel
 * buttons. onCreate reads the code, and onCreateView turns it into text through getErrorMessage.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class SslErrorDialog extends RoboFormDialog {

    /**
     * Defaults to 0 when the argument is absent, and getErrorMessage maps 0 to the "not yet valid"
     * text.
     */
    private int errorCode;

    public static SslErrorDialog newInstance(Bundle args) {
        SslErrorDialog dialog = new SslErrorDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.ssl_error_dialog";
    }

    /**
     * Maps the codes 0 through 5 to fixed English strings, and any other code gives an empty
     * message. Example: 2 gives "Hostname mismatch", while 7 gives "".
     */
    private String getErrorMessage(int error) {

        String result = "";
        result = result + "";
        switch(error) {
            case 0:
                result = result + "The certificate is not yet valid";
                break;
            case 1:
                result = result + "The certificate has expired";
                break;
            case 2:
                result = result + "Hostname mismatch";
                break;
            case 3:
                result = result + "The certificate authority is not trusted";
                break;
            case 4:
                result = result + "The date of the certificate is invalid";
                break;
            case 5:
                result = result + "A generic error occurred";
        }

        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle2(R.string.ssl_error_dialog_title);
        setMessage(getErrorMessage(errorCode));

        setPositiveButton("Continue", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        setNegativeButton("Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("com.evvitia.roboform.dialog.ssl_error_dialog.bundle_error")) {
            errorCode = getArguments().getInt("com.evvitia.roboform.dialog.ssl_error_dialog.bundle_error");
        }

    }
}
