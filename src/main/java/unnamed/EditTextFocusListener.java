package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.evvitia.roboform.settings.fragment.NewTicketFragment;

public final class EditTextFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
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
            view.post(new SwitchRunnable2(1, view, this.fragment));
        }
    }
}
