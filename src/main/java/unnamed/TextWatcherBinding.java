package unnamed;

import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Binds a text-changed listener to a TextView for data binding, replacing the watcher stored under
 * the textWatcher view tag (moved out of DownloadTextUtils, whose callers use its download helpers).
 */
public abstract class TextWatcherBinding {
    public static void setTextWatcher(TextView textView, TextChangedListener listener) {
        ModeTextWatcher newWatcher;
        if (listener == null) {
            newWatcher = null;
        } else {
            newWatcher = new ModeTextWatcher(12, listener);
        }
        int i = ViewIds5.textWatcher;
        int i2 = ListenerTagConfig.value;
        Object tag = textView.getTag(i);
        textView.setTag(i, newWatcher);
        TextWatcher textWatcher = (TextWatcher) tag;
        if (textWatcher != null) {
            textView.removeTextChangedListener(textWatcher);
        }
        if (newWatcher != null) {
            textView.addTextChangedListener(newWatcher);
        }
    }
}
