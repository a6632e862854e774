/*
 * An editable passcard text field bound to a FieldData. Binding shows the field name as the hint
 * and the value as the text. It then installs a fresh TextWatcher that strips typed line breaks,
 * writes changed text back into the FieldData and updates the FieldData's empty flag. The holder
 * keeps the current watcher so the next bind can remove it before setting new text. Tapping the
 * input layout moves focus into the text field.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import android.content.Context;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.rffs.PasscardDataCommon.FieldData;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public class EditableCommonItem extends PasscardFieldListableItem {
    private FieldData fieldData = null;

    public EditableCommonItem(FieldData fieldData) {
        super();
        this.fieldData = fieldData;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_editable_sitem, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<EditableCommonItem> {

        private RFTextInputEditText textField;
        private TextInputLayout inputLayout;
        /**
         * The watcher from the latest bind, kept so it can be detached before the holder is
         * rebound to another item.
         */
        private TextWatcher textWatcher;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            textField = (RFTextInputEditText) itemView.findViewById(R.id.item_editview);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.item_inputView);
        }

        @Override
        public void bindItemClick(EditableCommonItem field, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(field, listener, position);

            // Lets a tap anywhere on the layout start editing the text field.
            inputLayout.setOnClickListener(v -> {
                textField.requestFocus();
            });

            String name = field.fieldData.getName();
            // "User ID$" is shown as "User ID". Other names stay as stored, and the FieldData name
            // itself is never changed.
            if (name.equals("User ID$")) {
                name = name.replace("$", "");
            }

            inputLayout.setHint(name);
            // Removed before setText, because the old watcher still points at the previously bound
            // FieldData and setText would otherwise write this item's value into it.
            if (textWatcher != null) {
                textField.removeTextChangedListener(textWatcher);
            }
            textField.setText(field.fieldData.getValue());
            // Added only after setText, so filling in the stored value does not count as an edit.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // drop the last line break typed into the field
                    int editLength = editable.length();
                    // Scans from the end and removes one "\n". Changing the Editable calls this
                    // watcher again, so the nested calls strip any further breaks; pasting
                    // "a\nb\n" ends as "ab".
                    for (int i = editLength; i > 0; i--) {
                        String symbol = editable.subSequence(i - 1, i).toString();
                        if (symbol.equals("\n")) {
                            editable.replace(i - 1, i, "");
                            break;
                        }
                    }
                    String value = textField.getText().toString();
                    // setValue runs only when the text differs. setEmpty runs on every change and
                    // follows the stored value, so clearing the field marks the FieldData empty.
                    if (!TextUtils.equals(value, field.fieldData.getValue()))
                        field.fieldData.setValue(value);
                    field.fieldData.setEmpty(TextUtils.isEmpty(field.fieldData.getValue()));
                }
            };
            textField.addTextChangedListener(textWatcher);
        }

    }

}
