/*
 * Input filter that never alters typed text and only uses each edit to enable or disable a button
 * depending on whether the field holds text.
 */
package com.evvitia.roboform.uielements;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Button;
import android.widget.EditText;

public class UserIdInputFilter implements InputFilter {
    Button button = null;
    EditText editText = null;

    public UserIdInputFilter(Button button, EditText editText){
        this.button = button;
        this.editText = editText;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        int keep = dest.length();
        int add = source.length();

        int textLen = 0;
        if (editText != null){
            textLen = editText.getText().length();
        }

        if (button != null) {

            // Filters run before the edit is applied, so textLen is the old length; deleting one
            // character from a field of at most one character disables the button.
            if (add == 0 && (dend-dstart == 1) && keep <=1){
                button.setEnabled(false);
            } else if (textLen == 0){
                button.setEnabled(false);
            }

            // With "ab" in the field, typing "c" gives add 1 and textLen 2, which enables the
            // button.
            if (add > 0 && (keep + add) > 0 && textLen > 0)
                button.setEnabled(true);
        }
        // Returning null accepts the source as typed.
        return null;
    }
}
