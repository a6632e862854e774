/*
 * Single-line editable row for one identity field; its edit box starts with the item's value,
 * shows the field title as hint, and copies every change back into the item.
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

public class IdentityNormalEditableFieldItemViewHolder extends BaseViewHolder<IdentityFieldItem> {

    TextInputEditText valueEditText;
    TextInputLayout textInputLayout;
    private TextWatcher textWatcher;

    public IdentityNormalEditableFieldItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);

        // Lets a tap on the input layout itself focus the edit box.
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

        // Bound to the item of this call; the whole current text, not just the changed span, is
        // saved on each change.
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

        // Text is set while no watcher is attached, so the initial value is not written back into
        // the item.
        valueEditText.setText(item.getValue());
        textInputLayout.setHint(item.getTitle());
        valueEditText.addTextChangedListener(textWatcher);

        // A read-only or locked field stays visible but cannot be edited.
        valueEditText.setEnabled(!item.isReadOnly() && !item.isLocked());
    }
}
