/*
 * An editable URL row for a passcard, bound to a PasscardData and to the FileFragment that tracks
 * unsaved edits. Binding shows the stored gotoUrl under the target hint and installs a watcher. On
 * each edit the watcher strips typed line breaks and normalizes the text into a URL. It then
 * stores that URL in both gotoUrl and matchUrl and flags the fragment as changed. With no
 * fragment, the watcher stores nothing.
 */
package com.evvitia.roboform.listableitems.passcardfields;

import android.content.Context;
import com.google.android.material.textfield.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.FileFragment;
import com.evvitia.roboform.rffs.PasscardData;

public class EditableTargetItem extends PasscardFieldListableItem {
    private PasscardData passcardData;
    /**
     * May be null; in that case edits in this row are never written to passcardData.
     */
    private FileFragment fileFragment;

    public EditableTargetItem(FileFragment fileFragment, PasscardData passcardData) {
        super();
        this.passcardData = passcardData;
        this.fileFragment = fileFragment;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_editable_target, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<EditableTargetItem> {

        private EditText urlField;
        private TextInputLayout inputLayout;
        private TextWatcher textWatcher;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            urlField = (EditText) itemView.findViewById(R.id.item_editview);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.item_inputView);
        }

        @Override
        public void bindItemClick(EditableTargetItem field, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(field, listener, position);

            inputLayout.setOnClickListener(v -> {
                urlField.requestFocus();
            });

            inputLayout.setHint(context.getString(R.string.card_target));
            // Removed before setText, so the previous item's watcher does not react to this item's
            // URL being loaded.
            if (textWatcher != null)
                urlField.removeTextChangedListener(textWatcher);
            // Loaded before the new watcher exists, so showing the stored URL does not mark the
            // fragment changed.
            urlField.setText(field.passcardData.gotoUrl);
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable editable) {
                    // drop the last line break typed into the field
                    int editLength = editable.length();
                    // Removes the last "\n". That change re-enters the watcher, which removes any
                    // other breaks before the URL is handled.
                    for (int i = editLength; i > 0; i--) {
                        String symbol = editable.subSequence(i - 1, i).toString();
                        if (symbol.equals("\n")) {
                            editable.replace(i - 1, i, "");
                            break;
                        }
                    }

                    String value = urlField.getText().toString();
                    // Compares the raw field text with the stored, already normalized gotoUrl.
                    // Text lacking a scheme or a trailing slash never matches, so each such edit
                    // is stored again and sets changed; text equal to the stored URL is skipped.
                    if(field.fileFragment != null && !value.equals(field.passcardData.gotoUrl)) {
                        if(!value.isEmpty() && !value.contains("://"))
                            value = "http://" + value;
                        if(!value.isEmpty() && !value.endsWith("/"))
                            value = value + "/";
                        // Only the stored URLs get the normalized form; the text shown in the
                        // field is not rewritten.
                        field.passcardData.gotoUrl = value;
                        field.passcardData.matchUrl = value;
                        field.fileFragment.setChanged(true);
                    }
                }
            };
            urlField.addTextChangedListener(textWatcher);
        }
    }
}
