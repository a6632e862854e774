/*
 * An editable note row for a passcard, bound to the whole PasscardDataCommon rather than to one
 * field. The constructor turns a null note into "", so binding and comparison always have a
 * string. Each bind shows the note under the localized note hint, replaces the previous
 * TextWatcher with one for the current item, and writes edits back through setNote after removing
 * typed line breaks. Tapping the input layout focuses the text field.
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
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public class EditableNoteItem extends PasscardFieldListableItem {

    private PasscardDataCommon passcardData = null;

    public EditableNoteItem(PasscardDataCommon passcardData) {
        super();
        this.passcardData = passcardData;
        // Normalized only at construction, so getNote is non-null by the first bind.
        if (this.passcardData.getNote() == null)
            this.passcardData.setNote("");
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_editable_sitem, parent, false);
        return new ViewHolder(context, view);
    }

    /**
     * Returns the same object that this row's edits are written into.
     */
    public PasscardDataCommon getPasscardData() {
        return passcardData;
    }

    class ViewHolder extends BaseViewHolder<EditableNoteItem> {

        private RFTextInputEditText textField;
        private TextInputLayout inputLayout;
        private TextWatcher noteWatcher;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            textField = (RFTextInputEditText) itemView.findViewById(R.id.item_editview);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.item_inputView);
        }

        @Override
        public void bindItemClick(EditableNoteItem field, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(field, listener, position);

            inputLayout.setHint(getContext().getString(R.string.pcard_note));

            // A tap on the surrounding layout moves focus into the note field.
            inputLayout.setOnClickListener(v -> {
                textField.requestFocus();
            });

            // Detaches the watcher left by the previous bind before setText, so loading this note
            // does not write into the previously bound item's data.
            if (noteWatcher != null)
                textField.removeTextChangedListener(noteWatcher);
            textField.setText(field.getPasscardData().getNote());

            // Created after setText and tied to this bind's item; it is the only path by which
            // typing reaches the note.
            noteWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // drop the last line break typed into the field
                    int editLength = editable.length();
                    // Walks back from the end and deletes the last "\n" it finds. The edit
                    // re-enters this watcher, which removes any earlier break, so text typed or
                    // pasted here ends with no line breaks.
                    for (int i = editLength; i > 0; i--) {
                        String symbol = editable.subSequence(i - 1, i).toString();
                        if (symbol.equals("\n")) {
                            editable.replace(i - 1, i, "");
                            break;
                        }
                    }

                    String value = textField.getText().toString();
                    // Unlike EditableCommonItem, no empty flag is kept here; only the note text is
                    // updated, and only when it changed.
                    if (!TextUtils.equals(value, field.getPasscardData().getNote()))
                        field.getPasscardData().setNote(value);
                }
            };
            textField.addTextChangedListener(noteWatcher);
        }

    }


}
