/*
 * Editable multiline row for one identity field: the text box shows the stored value under the
 * field title and writes each edit straight back into the item.
 */
package com.evvitia.roboform.filefragments.identity.viewholders.editable;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;

public class IdentityMultilineEditableFieldItemViewHolder extends BaseViewHolder<IdentityFieldItem> {

    TextInputEditText valueEditText;
    TextInputLayout textInputLayout;
    private TextWatcher textWatcher;

    public IdentityMultilineEditableFieldItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // Tapping anywhere on the input layout, such as its label, moves focus into the edit box.
        textInputLayout.setOnClickListener(v -> {
            valueEditText.requestFocus();
        });
    }

    @Override
    public void bind(IdentityFieldItem item, RecyclerItemClickListener<IdentityFieldItem> listener, int position) {
        super.bind(item, listener, position);

        // the view is reused, so drop the watcher bound to the previous item
        if (textWatcher != null) {
            valueEditText.removeTextChangedListener(textWatcher);
        }

        // The watcher captures this bind's item, so edits land in the item currently shown rather
        // than the one the holder was first bound to.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                item.setValue(String.valueOf(s));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        // The stored value is loaded before the watcher is attached, so filling the box does not
        // echo back through setValue.
        valueEditText.setText(item.getValue());
        textInputLayout.setHint(item.getTitle());
        valueEditText.addTextChangedListener(textWatcher);

        // Either flag alone disables the box, while the value stays displayed.
        valueEditText.setEnabled(!item.isReadOnly() && !item.isLocked());
    }
}
