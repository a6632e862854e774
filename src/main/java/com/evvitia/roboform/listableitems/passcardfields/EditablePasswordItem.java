/*
 * An editable password row bound to a FieldData. The holder prepares its input once with
 * App.setupPasswordField. Each bind sets the hint from the field name, loads the value and
 * installs a watcher that strips typed line breaks and writes changed text into the FieldData. The
 * previous bind's watcher is removed first, so a recycled holder only edits the item it currently
 * shows.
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
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.rffs.PasscardDataCommon.FieldData;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public class EditablePasswordItem extends PasscardFieldListableItem {
    private FieldData fieldData = null;

    public EditablePasswordItem(FieldData fieldData) {
        super();
        this.fieldData = fieldData;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_editable_password, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<EditablePasswordItem> {

        private RFTextInputEditText passwordField;
        private TextInputLayout inputLayout;
        private TextWatcher textWatcher;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            passwordField = (RFTextInputEditText) itemView.findViewById(R.id.item_editview);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.item_inputView);

            // Done once per holder in the constructor, not per bind, so it applies to every item
            // this holder later shows.
            App.setupPasswordField(passwordField);

        }

        @Override
        public void bindItemClick(EditablePasswordItem field, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(field, listener, position);

            String cardName = field.fieldData.getName();
            // The internal name "Password$" is shown as the localized password label. Any other
            // name is shown as stored, and fieldData.getName() is never changed.
            if (cardName.equals("Password$"))
                cardName = getContext().getString(R.string.inputtype_password);

            // Lets a tap on the surrounding layout focus the password input.
            inputLayout.setOnClickListener(v -> {
                passwordField.requestFocus();
            });

            inputLayout.setHint(cardName);
            // The old watcher refers to the item bound before this one; removing it stops the
            // setText below from copying this value into that item.
            if (textWatcher != null)
                passwordField.removeTextChangedListener(textWatcher);
            // Set while no watcher is attached, so loading the stored password is not treated as
            // an edit.
            passwordField.setText(field.fieldData.getValue());

            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // drop the last line break typed into the field
                    int editLength = editable.length();
                    // Same break stripping as the other editable fields: the last "\n" is removed,
                    // and the re-entrant call for that change removes any others, so a pasted
                    // "p\nw" is stored as "pw".
                    for (int i = editLength; i > 0; i--) {
                        String symbol = editable.subSequence(i - 1, i).toString();
                        if (symbol.equals("\n")) {
                            editable.replace(i - 1, i, "");
                            break;
                        }
                    }

                    String value = passwordField.getText().toString();
                    // Writes only changed text. Unlike EditableCommonItem, this row does not
                    // update an empty flag.
                    if(!TextUtils.equals(value, field.fieldData.getValue()))
                        field.fieldData.setValue(value);
                }
            };
            passwordField.addTextChangedListener(textWatcher);
        }

    }

}
