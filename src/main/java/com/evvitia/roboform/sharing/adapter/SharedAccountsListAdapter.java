/*
 * RecyclerView adapter that lists SharedAccountRecipientInfo entries. createItemView inflates
 * v_recipient_list_item into a RecipientViewHolder built with the injected sharingActivity as its
 * context. Each bind draws a LetterBitmap tile from the recipient email and fills the email,
 * permission and status texts, and the click listener is handed to the base view holder.
 * sharingActivity must be injected through SharedAccountsListAdapter_MembersInjector before the
 * first view is created.
 */
package com.evvitia.roboform.sharing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.SharingActivity;
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.util.view.LetterBitmap;

public class SharedAccountsListAdapter extends BaseRecyclerAdapter<SharedAccountRecipientInfo> {

    /**
     * Package-private so the injector in this package can set them; all three stay null until
     * injectMembers runs.
     */
    FileImageService fileImageService;
    SharedInfoKeeper sharedInfoKeeper;
    SharingActivity sharingActivity;

    public SharedAccountsListAdapter(Context context, RecyclerItemClickListener<SharedAccountRecipientInfo> clickListener) {
        super(context, clickListener);
    }

    @Override
    public BaseViewHolder createItemView(ViewGroup parent, int viewType) {
        // Uses sharingActivity rather than the adapter's constructor context, so without prior
        // injection a null context is passed to the holder.
        return new RecipientViewHolder(sharingActivity, LayoutInflater.from(parent.getContext()).inflate(R.layout.v_recipient_list_item, parent, false));
    }

    private class RecipientViewHolder extends BaseViewHolder<SharedAccountRecipientInfo> {
        private ImageView iconImageView;
        private TextView emailTextView;
        private TextView permissionTextView;
        private TextView statusTextView;

        public RecipientViewHolder(Context context, View itemView) {
            super(context, itemView);

            iconImageView = itemView.findViewById(R.id.icon);
            emailTextView = itemView.findViewById(R.id.email);
            // In this adapter the layout's secondary text view holds the permission label.
            permissionTextView = itemView.findViewById(R.id.secondary);
            statusTextView = itemView.findViewById(R.id.status);
        }

        @Override
        public void bindItemClick(SharedAccountRecipientInfo recipientInfo, RecyclerItemClickListener clickListener, int position) {
            super.bindItemClick(recipientInfo, clickListener, position);

            //load icon
            LetterBitmap letterBitmap = new LetterBitmap(context, MetricsConverter.dpToPx(context, 18.0F));
            // One dimension for both width and height gives a square tile; the 18 dp value goes to
            // the LetterBitmap constructor instead.
            int iconDimension = MetricsConverter.dpToPx(context, 36.0F);
            Bitmap bitmap = letterBitmap.createLetterTile(recipientInfo.getRecipientEmail(), recipientInfo.getRecipientEmail(), iconDimension, iconDimension);
            iconImageView.setImageBitmap(bitmap);

            //other fields
            if(recipientInfo.getAccepted()) {
                statusTextView.setText("");
            } else {
                statusTextView.setText(R.string.sharing_pending_invitation);
            }

            permissionTextView.setText(recipientInfo.getPermissionsTypeString());
            emailTextView.setText(recipientInfo.getRecipientEmail());
        }
    }
}
