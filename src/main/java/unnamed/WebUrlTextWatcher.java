package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvitia.roboform.uielements.WebUrlEditText;

/**
 * Attached to a WebUrlEditText only while it is in edit mode: any text change sets the field's
 * text-scrolled flag, so the next handleBack clears the flag instead of leaving edit mode.
 */
public final class WebUrlTextWatcher implements TextWatcher {
    public final int kind;
    public final WebUrlEditText target;

    public WebUrlTextWatcher(int kind, WebUrlEditText target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        WebUrlEditText.access$getTextScrolled(target).compareAndSet(false, true);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
