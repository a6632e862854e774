// Stand-in for ru.tinkoff.decoro (not served by the registry): a TextWatcher that formats a text
// view's text by a mask after every change.
package ru.tinkoff.decoro.watchers;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

import ru.tinkoff.decoro.FormattedTextChangeListener;
import ru.tinkoff.decoro.MaskImpl;

public abstract class FormatWatcher implements TextWatcher {
    private TextView textView;
    private FormattedTextChangeListener callback;
    private boolean selfEdit;
    private String textBefore = "";

    public abstract MaskImpl getMask();

    public void installOn(TextView view) {
        if (textView != null) {
            removeFromTextView();
        }
        textView = view;
        view.addTextChangedListener(this);
        CharSequence current = view.getText();
        if (current != null && current.length() > 0 && current instanceof Editable) {
            afterTextChanged((Editable) current);
        }
    }

    public void removeFromTextView() {
        if (textView != null) {
            textView.removeTextChangedListener(this);
            textView = null;
        }
    }

    public void setCallback(FormattedTextChangeListener callback) {
        this.callback = callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!selfEdit) {
            textBefore = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfEdit) {
            return;
        }
        MaskImpl mask = getMask();
        String entered = s.toString();
        int cursor = Selection.getSelectionEnd(s);
        mask.clear();
        int newCursor = mask.insertAt(0, entered.substring(0, Math.max(0,
                Math.min(cursor < 0 ? entered.length() : cursor, entered.length()))));
        mask.clear();
        mask.insertAt(0, entered);
        String formatted = mask.toString();
        if (callback != null && callback.beforeFormatting(textBefore, formatted)) {
            return;
        }
        if (!formatted.equals(entered)) {
            selfEdit = true;
            try {
                s.replace(0, s.length(), formatted);
            } finally {
                selfEdit = false;
            }
            Selection.setSelection(s, Math.min(newCursor, s.length()));
        }
        textBefore = formatted;
        if (callback != null) {
            callback.onTextFormatted(this, formatted);
        }
    }
}
