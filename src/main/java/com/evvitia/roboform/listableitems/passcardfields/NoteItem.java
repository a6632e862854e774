/*
 * A read-only note row. The constructor turns each literal backslash-n pair in the stored note
 * into a real line break, and binding shows the result under the localized note hint. A long press
 * on the row or on the field copies the converted note to the clipboard and shows a copied toast.
 * The item serves as the long-click listener for both views.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import android.content.Context;
import com.google.android.material.textfield.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public class NoteItem extends PasscardFieldListableItem implements View.OnLongClickListener {
    /**
     * Package-private. It stays null when the constructor gets null, and the field then shows no
     * text.
     */
    String note = null;

    public NoteItem(String note) {
        super();
        if(note != null) {
            // Each backslash followed by n becomes a single newline, so the four characters a, \,
            // n, b become three: a, a line break, b.
            this.note = note.replace("\\n", "\n");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Copies the converted note with its real line breaks, not the stored form; returning true
        // consumes the long press.
        Compatibility.copyToClipboard(v.getContext(), note);
        Toster.showCopied(v.getContext(), note);
        return true;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_common_field, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<NoteItem> {

        private RFTextInputEditText textField;
        private TextInputLayout inputLayout;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            textField = (RFTextInputEditText) itemView.findViewById(R.id.item_editview);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.item_inputView);
        }

        @Override
        public void bindItemClick(NoteItem noteItem, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(noteItem, listener, position);
            String hint = getContext().getString(R.string.pcard_note);
            inputLayout.setHint(hint);
            textField.setText(noteItem.note);
            // Set on both views, so a long press anywhere on the row, the field included, copies
            // the note.
            itemView.setOnLongClickListener(noteItem);
            textField.setOnLongClickListener(noteItem);
        }

    }

}
