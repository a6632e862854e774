package unnamed;

import android.text.Editable;

import kotlin.jvm.functions.Function1;

/**
 * TextWatcher that hands the edited text (a String) to a one-argument callback after each change
 * (ContentUtils.attachTextWatcher registers it). The kind number tells the call sites apart.
 */
public final class TextChangeWatcher extends SimpleTextWatcher {
    public final int kind;
    public final Function1 callback;

    public TextChangeWatcher(int kind, Function1 callback) {
        super(0);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        callback.invoke(String.valueOf(editable));
    }
}
