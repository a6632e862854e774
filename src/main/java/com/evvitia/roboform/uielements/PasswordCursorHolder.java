/*
 * Tracks an EditText's cursor position so it can be put back after the field's transformation
 * method changes. A text watcher records the cursor before and after each edit, and
 * restoreSelection moves the cursor to the last recorded position.
 */
package com.evvitia.roboform.uielements;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.widget.EditText;

public class PasswordCursorHolder {

    private EditText editText;
    private TransformationMethod lastTransformationMethod;

    private int selectionStart;

    public PasswordCursorHolder(final EditText editText) {
        this.editText = editText;
        lastTransformationMethod = this.editText.getTransformationMethod();
        rememberSelection(editText);

        this.editText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        selectionStart = PasswordCursorHolder.this.editText.getSelectionStart();
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        rememberSelection(PasswordCursorHolder.this.editText);
                    }
                });
    }

    public void restoreSelection() {
        editText.setSelection(selectionStart);
    }

    private void rememberSelection(EditText editText) {
        // The position is only taken when the transformation method matches the one seen last
        // time; on the first call after a switch, the earlier position is kept and the new method
        // becomes the reference.
        if (lastTransformationMethod == this.editText.getTransformationMethod()) {
            selectionStart = editText.getSelectionStart();
        }
        lastTransformationMethod = this.editText.getTransformationMethod();
    }
}
