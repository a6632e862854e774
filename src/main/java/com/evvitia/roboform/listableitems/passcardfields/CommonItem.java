/*
 * A read-only passcard field row that shows a hint and a value in a text input. A long press on
 * the row or on the field copies the value to the clipboard and shows a copied toast. The item
 * itself is the long-click listener, so bindItemClick only hands it to both views. The value
 * copied is always the one from the item last bound to that holder.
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

public class CommonItem extends PasscardFieldListableItem implements View.OnLongClickListener {
    /**
     * Set once in the constructor. It is both the shown text and the text copied on long press.
     */
    private String value = null;
    private String hint = null;

    public CommonItem(String hint, String value) {
        super();
        this.value = value;
        this.hint = hint;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so no further long-click handling runs for it.
        Compatibility.copyToClipboard(v.getContext(), value);
        Toster.showCopied(v.getContext(), value);
        return true;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_common_field, parent, false);
        return new ViewHolder(context, view);
    }

    class ViewHolder extends BaseViewHolder<CommonItem> {

        private RFTextInputEditText textField;
        private TextInputLayout inputLayout;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            textField = (RFTextInputEditText) itemView.findViewById(R.id.item_editview);
            inputLayout = (TextInputLayout) itemView.findViewById(R.id.item_inputView);
        }

        @Override
        public void bindItemClick(CommonItem commonItem, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(commonItem, listener, position);
            String hint = commonItem.hint;
            // Only the exact hint "User ID$" loses its "$" and is shown as "User ID"; any other
            // hint is shown unchanged, "$" included.
            if (hint.equals("User ID$"))
                hint = hint.replace("$", "");
            inputLayout.setHint(hint);
            textField.setText(commonItem.value);
            // Set on both the row and the text field, so the long press copies whether it lands on
            // the field or on the rest of the row.
            itemView.setOnLongClickListener(commonItem);
            textField.setOnLongClickListener(commonItem);
        }

    }


}
