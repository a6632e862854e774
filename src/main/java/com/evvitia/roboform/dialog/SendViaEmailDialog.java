/*
 * Collects a password typed twice and hands it to an accept listener together with a string
 * supplied at creation. The string travels in the fragment arguments and onCreate reads it.
 * onCreateView builds the two fields, and OK runs onAcceptClicked, which keeps the dialog open
 * with an error until both entries match.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.uielements.RoboFormDialog;

public class SendViaEmailDialog extends RoboFormDialog {

    /**
     * Receives the string passed at creation and the confirmed password.
     */
    public interface OnAcceptButtonListener {
        void onAccept(String outString, String password);
    }

    private OnAcceptButtonListener acceptListener;

    private EditText passwordField = null;
    private EditText confirmField = null;
    private TextView errorView = null;

    private String outString = null;

    /**
     * Stores outString under the out_str key; onCreate reads it back, and it stays null if the key
     * is absent.
     */
    public static SendViaEmailDialog logLifecycle(String outString) {
        SendViaEmailDialog dialog = new SendViaEmailDialog();
        Bundle args = new Bundle();
        args.putString("com.evvitia.roboform.dialog.ChangePasswordDialog.out_str", outString);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public String getDialogTag() {
        return "com.evvitia.roboform.master_password_dialog";
    }

    /**
     * Both fields are always shown; only the error view toggles, and focus returns to the first
     * field.
     */
    private void showFields(boolean showErrorView) {
        errorView.setVisibility(showErrorView ? View.VISIBLE : View.GONE);
        passwordField.setVisibility(View.VISIBLE);
        confirmField.setVisibility(View.VISIBLE);

        passwordField.requestFocus();
    }

    /**
     * Acts only on a field that has focus, so it does nothing when neither field is focused.
     */
    private void hideKeyboard() {
        if (passwordField.isFocused()) {
            App.hideKeyboardFor(((ProtectedFragmentsActivity) getActivity()), passwordField);
        }

        if (confirmField.isFocused()) {
            App.hideKeyboardFor(((ProtectedFragmentsActivity) getActivity()), confirmField);
        }
    }

    public void onAcceptClicked() {
        // The comparison is exact, so two empty fields match and are accepted: "" and "" go on to
        // the listener.
        if (!passwordField.getText().toString().equals(confirmField.getText().toString())) {
            // Unlike MasterPasswordDialog, a mismatch keeps both entries; the error text is set
            // before showFields makes it visible.
            errorView.setText(R.string.temp_confirmation_unequals_error);
            showFields(true);
            return;
        }

        hideKeyboard();
        if (acceptListener != null) {
            // The listener is called before dismissDialog; the dialog closes whether or not a
            // listener is set.
            acceptListener.onAccept(outString, passwordField.getText().toString());
        }
        dismissDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout passwordRequestLayout = (LinearLayout) inflater.inflate(R.layout.send_via_email, null, false);

        setTitle2(R.string.send_email_title);
        setCustomView(passwordRequestLayout);
        setDismissListener(() -> {
            //stub
        });
        // Cancel hides the keyboard and dismisses without calling any listener.
        setNegativeButton(android.R.string.cancel, view1 -> {
            hideKeyboard();
            dismissDialog();
        });
        setPositiveButton(android.R.string.ok, view1 -> onAcceptClicked());

        passwordField = (EditText) passwordRequestLayout.findViewById(R.id.email_password_field);
        passwordField.requestFocus();

        confirmField = (EditText) passwordRequestLayout.findViewById(R.id.email_confirm_password_field);

        errorView = (TextView) passwordRequestLayout.findViewById(R.id.error_hint_view);

        passwordField.requestFocus();
        showFields(false);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Shows the keyboard while the view is still being built; the cast requires the host
        // activity to be a ProtectedFragmentsActivity.
        App.showKeyboard(((ProtectedFragmentsActivity) getActivity()), passwordField);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments().containsKey("com.evvitia.roboform.dialog.ChangePasswordDialog.out_str")) {
            outString = getArguments().getString("com.evvitia.roboform.dialog.ChangePasswordDialog.out_str");
        }
    }

}
