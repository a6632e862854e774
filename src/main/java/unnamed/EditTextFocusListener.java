package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.evvitia.roboform.settings.fragment.NewTicketFragment;

/**
 * Puts the caret at the end of a NewTicketFragment field and shows the keyboard for it: at once
 * when posted as a Runnable, or once the field's window gains focus.
 */
public final class EditTextFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener, Runnable {
    public final EditText editText;
    public final NewTicketFragment fragment;

    public EditTextFocusListener(EditText editText, NewTicketFragment newTicketFragment) {
        this.editText = editText;
        this.fragment = newTicketFragment;
    }

    @Override
    public final void onWindowFocusChanged(boolean z) {
        if (z) {
            View view = this.editText;
            view.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            view.post(this);
        }
    }

    @Override
    public final void run() {
        EditText editText = this.editText;
        // Focus comes first, then the caret moves to the end of the existing text, then the
        // keyboard is requested. showSoftInput acts only on a focused view, and 2 is
        // SHOW_FORCED.
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
        Object systemService = this.fragment.requireContext().getSystemService("input_method");
        // If the service is missing or of another type, the keyboard request is skipped.
        final InputMethodManager inputMethodManager = systemService instanceof InputMethodManager
                ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, 2);
        }
    }
}
