/*
 * Shows a single text message with an OK button that dismisses the dialog. newInstance attaches
 * the caller's bundle as the fragment arguments, onCreate reads the message text from it under
 * bundle_message, and onCreateView puts that text into the dialog, so the arguments must be set
 * before the dialog is created.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.Compatibility;

/**
 * Dialog shows one message with ok button.
 */
public class MessageDialog extends BaseDialog {
    private static final String bundle_message = "com.evvitia.roboform.dialog.bundle_message";

    /**
     * @param messageBundle Arguments for dialog to create layout
     * @return new instance of dialog
     */
    public static MessageDialog newInstance(Bundle messageBundle) {
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(messageBundle);
        return dialog;
    }

    private String message;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the message field stays null when onCreateView passes it to
        // setMessage.
        if (getArguments() != null) {
            message = Compatibility.getBundleValue(getArguments(), bundle_message, "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setMessage(message);

        setPositiveButton(android.R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.dialog.message_dialog_tag";
    }
}
