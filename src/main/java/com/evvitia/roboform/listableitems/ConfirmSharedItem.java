/*
 * Shows one pending share as a row with the shared item's name, its sender, and accept and discard
 * buttons. createViewHolder inflates the row and wraps it in the inner ViewHolder, whose bind
 * fills in the two texts and attaches a handler to each button. Each handler sends the answer
 * through RFlibSync, choosing the account call or the file call by the entry's shareType. On
 * success it marks the ShareEntry answered and passes the row to the list's click listener. On
 * failure it shows an error toast and leaves the entry unchanged.
 */
package com.evvitia.roboform.listableitems;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvitia.lib_util.Toster;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.listableitems.filelist.FileItemCommandsListener;
import com.evvitia.roboform.listview.ListableItem;
import com.evvitia.roboform.sync.RFlibSync;

import unnamed.ShareEntry;

public class ConfirmSharedItem extends ListableItem {

    /**
     * Kinds of share an entry can carry. Only SHARED_ACCOUNT gets its own confirm call in bind;
     * every other kind, EMERGENCY_ACCESS and COMPANY_INVITATIONS included, goes through
     * confirmSharedFile.
     */
    public enum ShareType {
        SHARED_ACCOUNT,
        SHARED_FILE,
        EMERGENCY_ACCESS,
        COMPANY_INVITATIONS
    }

    // A ShareEntry holds the id under name, the shared item's name under email and the sender
    // under target; shared marks an answered entry.
    private ShareEntry sharedItem;

    /**
     * Empty: this row runs no file commands.
     */
    @Override
    public void dispatchCommand(FileItemCommandsListener fic) {
    }

    /**
     * Adds no entries, so the row offers no context menu items.
     */
    @Override
    public void populateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent) {
        // Inflated with attachToRoot false so the parent's layout params apply, while the list
        // itself attaches the view.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.listableitem_confirm_shared, parent, false);
        return new ConfirmSharedItem.ViewHolder(context, view);
    }


    class ViewHolder extends BaseViewHolder<ConfirmSharedItem> {

        private TextView titleView;
        private TextView senderView;
        private Button acceptButton;
        private Button discardButton;


        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            senderView = (TextView) itemView.findViewById(R.id.sender);
            acceptButton = (Button) itemView.findViewById(R.id.accept_btn);
            discardButton = (Button) itemView.findViewById(R.id.discard_btn);
        }

        public void bind(ConfirmSharedItem confirmItem, RecyclerItemClickListener listener, int position) {
            super.bindItemClick(confirmItem, listener, position);

            titleView.setText(confirmItem.sharedItem.email);
            senderView.setText(confirmItem.sharedItem.target);
            // Accept passes true as the answer. The entry is marked and the listener is told only
            // after the sync call reports success; a failed call returns early and leaves the row
            // as it was.
            acceptButton.setOnClickListener((view) -> {
                String id = confirmItem.sharedItem.name;
                if (confirmItem.sharedItem.shareType == ShareType.SHARED_ACCOUNT) {
                    if (!RFlibSync.confirmSharedAccount(id, true)) {
                        Toster.showError(context, "Shared item " + confirmItem.sharedItem.email + " can't accept");
                        return;
                    }
                } else {
                    if (!RFlibSync.confirmSharedFile(id, true)) {
                        Toster.showError(context, "Shared item " + confirmItem.sharedItem.email + " can't accept");
                        return;
                    }
                }
                // Set before notifying, so the listener already sees the entry as answered.
                confirmItem.sharedItem.shared = true;
                listener.onItemClick(confirmItem, position);
            });

            // Reject mirrors accept but passes false. A rejected entry gets the same shared flag
            // as an accepted one, so the flag alone does not tell the two outcomes apart.
            discardButton.setOnClickListener((view) -> {
                String id = confirmItem.sharedItem.name;

                if (confirmItem.sharedItem.shareType == ShareType.SHARED_ACCOUNT) {
                    if (!RFlibSync.confirmSharedAccount(id, false)) {
                        Toster.showError(context, "Shared item " + confirmItem.sharedItem.email + " can't reject");
                        return;
                    }
                } else {
                    if(!RFlibSync.confirmSharedFile(id, false)) {
                        Toster.showError(context, "Shared item " + confirmItem.sharedItem.email + " can't reject");
                        return;
                    }
                }
                confirmItem.sharedItem.shared = true;
                listener.onItemClick(confirmItem, position);
            });
        }
    }
}
