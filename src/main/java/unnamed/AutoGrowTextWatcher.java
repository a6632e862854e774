/*
 * Keeps the line count of an EditText inside a TextInputLayout and lets the field shrink. After
 * each edit it first calls back into the layout, then compares the text's line count with the
 * count seen last time. When lines were lost, the minimum height is reset to the layout's A1
 * value.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class AutoGrowTextWatcher implements TextWatcher {
    public final EditText editText;
    public int lineCount;
    public final TextInputLayout layout;

    public AutoGrowTextWatcher(TextInputLayout textInputLayout, EditText editText) {
        this.layout = textInputLayout;
        this.editText = editText;
        // Seeds the count from the current text, so the first edit is compared with the real
        // starting line count and not with zero.
        this.lineCount = editText.getLineCount();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        TextInputLayout textInputLayout = this.layout;
        textInputLayout.w(!textInputLayout.H1, false);
        if (textInputLayout.u0) {
            textInputLayout.p(editable);
        }
        if (textInputLayout.C0) {
            textInputLayout.x(editable);
        }
        EditText editText = this.editText;
        int lineCount = editText.getLineCount();
        int i = this.lineCount;
        if (lineCount != i) {
            // Only a drop in lines resets the minimum height, and a gain just updates the stored
            // count. Example: going from 4 lines to 2 resets it, while going from 2 to 4 does not.
            if (lineCount < i) {
                int minHeight = editText.getMinimumHeight();
                int i2 = textInputLayout.A1;
                if (minHeight != i2) {
                    editText.setMinimumHeight(i2);
                }
            }
            this.lineCount = lineCount;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
