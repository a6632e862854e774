package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher handing each text change to a bound listener (TextWatcherBinding); mode tells the
 * binding it was made for.
 */
public final class ModeTextWatcher implements TextWatcher {
    public final int mode;
    public final TextChangedListener listener;

    public ModeTextWatcher(int mode, TextChangedListener listener) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
