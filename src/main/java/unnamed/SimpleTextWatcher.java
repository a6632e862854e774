/*
 * Base TextWatcher whose three callbacks do nothing, so subclasses override only the events they
 * need. The constructor stores a minimum length in a public final field that subclasses and
 * callers can read.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class SimpleTextWatcher implements TextWatcher {

    public final int minLength;

    public SimpleTextWatcher(int minLength) {
        this.minLength = minLength;
    }

    private void logChange(int start, int before, int count, CharSequence s) {
    }

    private final void logUpdate(int start, int before, int count, CharSequence s) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int i = this.minLength;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
