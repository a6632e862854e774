package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows an error message in a container under a form's fields and hides it again as soon as one
 * of the fields is edited (EnterPasswordForCredentialFragment's password error).
 */
public final class ErrorNotificationAdapter {
    private final View container;
    private final TextView errorView;

    public ErrorNotificationAdapter(View container, TextView errorView, EditText[] fields) {
        this.container = container;
        this.errorView = errorView;
        for (EditText field : fields) {
            field.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    hideError();
                }
            });
        }
        hideError();
    }

    /** An empty or null message hides the error. */
    public void displayError(String message) {
        if (TextUtils.isEmpty(message)) {
            hideError();
            return;
        }
        errorView.setText(message);
        container.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        container.setVisibility(View.GONE);
    }
}
