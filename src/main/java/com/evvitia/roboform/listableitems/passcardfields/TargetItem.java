/*
 * Represents a passcard's target as a list row and copies its goto URL to the clipboard on long
 * press. The constructor keeps the title and the passcard's gotoUrl. The ViewHolder shows the
 * title in the text field under a fixed target hint. The long-press path copies url, so the copied
 * text is the URL rather than the shown title.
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
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.uielements.RFTextInputEditText;

public class TargetItem extends PasscardFieldListableItem implements View.OnLongClickListener {
    private String url;
    private String title;

    public TargetItem(String title, PasscardData passcardData) {
        // Only gotoUrl is read, once, at construction; passcardData is not kept, so later changes
        // to its gotoUrl field don't reach this item.
        url = passcardData.gotoUrl;
        this.title = title;
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        return new ViewHolder(context,LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_list_passcard_url, parent, false));
    }

    @Override
    public boolean onLongClick(View v) {
        copyUrl(v.getContext());
        return true;
    }

    private void copyUrl(Context context) {
        Compatibility.copyToClipboard(context, url);
        Toster.showCopied(context, url);
    }

    class ViewHolder extends BaseViewHolder<TargetItem> {

        private RFTextInputEditText urlField;
        private TextInputLayout titleLayout;

        public ViewHolder(Context context,View v) {
            super(context,v);
            urlField = (RFTextInputEditText)v.findViewById(R.id.input_password);
            titleLayout = (TextInputLayout)v.findViewById(R.id.input_password_wrapper);
            // This listener points at the creating item; bindItemClick re-points it at the bound
            // item, so a recycled holder copies the right URL.
            v.setOnLongClickListener(TargetItem.this);
        }

        @Override
        public void bindItemClick(TargetItem item, RecyclerItemClickListener clickListener, int position) {
            super.bindItemClick(item, clickListener, position);
            // The field shows title, not url, and the hint is reloaded from a string resource on
            // every bind.
            urlField.setText(item.title);
            titleLayout.setHint(getContext().getString(R.string.target));

            itemView.setOnLongClickListener(item);
            urlField.setOnLongClickListener(item);
        }
    }
}
