/*
 * Dialog on ProtectedBaseDialog with two password fields (temp_password and temp_password_confirm)
 * and an error text. onCreateView inflates send_via_email as the content and sets the title and
 * the Cancel and OK buttons. It then looks up the views and starts with the error hidden and the
 * keyboard on the first field. onViewCreated observes the activity view model's resultData and
 * statusData with SendViaEmailCallback kinds 0 and 1.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class SendViaEmailDialog extends ProtectedBaseDialog {
    public EditText passwordEditText;
    public EditText confirmPasswordEditText;
    public TextView errorTextView;

    /**
     * Hides the keyboard only for whichever field holds focus. Fields are null before onCreateView
     * has run, and null fields are skipped.
     */
    public final void hideKeyboard() {
        EditText editText = passwordEditText;
        if (editText != null && editText.isFocused()) {
            com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(passwordEditText);
        }
        EditText editText2 = confirmPasswordEditText;
        if (editText2 != null && editText2.isFocused()) {
            com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(confirmPasswordEditText);
        }
    }

    /**
     * True shows the error text and false removes it. Both fields are always made visible, and
     * focus returns to the first field.
     */
    public final void updateErrorVisibility(boolean z) {
        TextView textView = errorTextView;
        if (textView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden error takes no space.
            textView.setVisibility(z ? 0 : 8);
        }
        EditText editText = passwordEditText;
        if (editText != null) {
            editText.setVisibility(0);
        }
        EditText editText2 = confirmPasswordEditText;
        if (editText2 != null) {
            editText2.setVisibility(0);
        }
        EditText editText3 = passwordEditText;
        if (editText3 != null) {
            editText3.requestFocus();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = requireArguments();
        String str = "com.evvitia.roboform.dialog.ChangePasswordDialog.out_str";
        if (arguments.containsKey(str)) {
            requireArguments().getString(str);
        }
    }

    @Override
    public final String getDialogName() {
        return "SendViaEmailDialog";
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // The returned view comes from the base class. The inflated layout reaches the screen only
        // through setContent.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // Inflated without a parent, so layout params on the XML root are not applied.
        View inflate = layoutInflater.inflate(LayoutIds.send_via_email, null, false);
        inflate.getClass();
        LinearLayout linearLayout = (LinearLayout) inflate;
        setTitleRes(StringResourceIds2.send_email_title);
        setContent(linearLayout);
        this.backHandler = new TypeSerializer(13);
        setNegativeButton(StringResourceIds2.cancel);
        setPositiveButton(StringResourceIds2.ok);
        EditText editText = (EditText) linearLayout.findViewById(ViewIds2.temp_password);
        passwordEditText = editText;
        if (editText != null) {
            editText.requestFocus();
        }
        confirmPasswordEditText = (EditText) linearLayout.findViewById(ViewIds2.temp_password_confirm);
        errorTextView = (TextView) linearLayout.findViewById(ViewIds2.errorTextView);
        EditText editText2 = passwordEditText;
        if (editText2 != null) {
            editText2.requestFocus();
        }
        // Runs after all three lookups so that it can reach every view.
        updateErrorVisibility(false);
        shouldRefreshOnResume(false);
        com.evvitia.roboform.util.KeyboardExtensionsKt.showKeyboard(passwordEditText, false);
        return onCreateView;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Both observers are tied to the view lifecycle owner, so they are scoped to this dialog's
        // view rather than to the fragment.
        getActivityViewModel().resultData.observe(getViewLifecycleOwner(), new ObserverWrapper2(13, new SendViaEmailCallback(this, 0)));
        getActivityViewModel().statusData.observe(getViewLifecycleOwner(), new ObserverWrapper2(13, new SendViaEmailCallback(this, 1)));
    }
}
