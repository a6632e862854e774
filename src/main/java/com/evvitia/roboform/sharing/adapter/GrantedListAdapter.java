/*
 * RecyclerView adapter that shows GrantedFileInfo entries as recipient rows. createItemView
 * inflates v_recipient_list_item into a RecipientViewHolder. Each bind draws a square LetterBitmap
 * tile from the recipient email, fills the email and status texts, hides the secondary line and
 * wires the row's action button to the click listener. The sharedInfoKeeper field must be injected
 * through GrantedListAdapter_MembersInjector before any row is bound.
 */
package com.evvitia.roboform.sharing.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sharing.data.GrantedFileInfo;
import com.evvitia.roboform.sharing.data.SharedAccountInfo;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;
import com.evvitia.roboform.util.view.LetterBitmap;

public class GrantedListAdapter extends BaseRecyclerAdapter<GrantedFileInfo> {

    /**
     * Package-private so the members injector in this package can assign them; both stay null
     * until injectMembers runs.
     */
    FileImageService fileImageService;
    SharedInfoKeeper sharedInfoKeeper;

    public GrantedListAdapter(Context context, RecyclerItemClickListener<GrantedFileInfo> clickListener) {
        super(context, clickListener);
    }

    @Override
    public BaseViewHolder createItemView(ViewGroup parent, int viewType) {
        return new RecipientViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.v_recipient_list_item, parent, false));
    }

    private class RecipientViewHolder extends BaseViewHolder<GrantedFileInfo> {
        private ImageView iconImageView;
        private TextView emailTextView;
        private TextView secondaryTextView;
        private TextView statusTextView;
        private Button actionButton;

        public RecipientViewHolder(Context context, View itemView) {
            super(context, itemView);

            iconImageView = itemView.findViewById(R.id.icon);
            emailTextView = itemView.findViewById(R.id.email);
            secondaryTextView = itemView.findViewById(R.id.secondary);
            statusTextView = itemView.findViewById(R.id.status);
            actionButton = itemView.findViewById(R.id.action);
            // Every row made by this adapter shows the action button.
            actionButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void bindItemClick(GrantedFileInfo grantedFileInfo, RecyclerItemClickListener clickListener, int position) {
            // The listener is not passed to the base class; it reaches the user only through the
            // action button below.
            super.bindItemClick(grantedFileInfo, null, position);

            //load icon
            LetterBitmap letterBitmap = new LetterBitmap(context, MetricsConverter.dpToPx(context, 18.0F));
            int iconDimension = MetricsConverter.dpToPx(context, 36.0F);
            // The email is passed as both arguments and iconDimension as both width and height, so
            // the tile is square.
            Bitmap bitmap = letterBitmap.createLetterTile(grantedFileInfo.getRecipientEmail(), grantedFileInfo.getRecipientEmail(), iconDimension, iconDimension);
            iconImageView.setImageBitmap(bitmap);

            //other fields
            String status = getContext().getString(grantedFileInfo.getStatusResourceID());
            // When the row's recipient email equals the keeper's account email exactly
            // (case-sensitive String.equals), the status resource text is replaced by
            // resolvePermissionString(false, 3). A null account email throws NullPointerException
            // here.
            if(sharedInfoKeeper.getAccountEmail().equals(grantedFileInfo.getRecipientEmail())) {
                status = SharedAccountInfo.resolvePermissionString(false, 3);
            }

            statusTextView.setText(status);
            secondaryTextView.setVisibility(View.GONE);
            emailTextView.setText(grantedFileInfo.getRecipientEmail());
            // The lambda captures the item and the position given at bind time, so a click reports
            // those values.
            actionButton.setOnClickListener(v -> clickListener.onItemClick(grantedFileInfo, position));
        }
    }
}
