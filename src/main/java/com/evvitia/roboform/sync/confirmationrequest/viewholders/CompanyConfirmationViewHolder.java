/*
 * Shows one company invitation row: the company name, a coloured status label, and accept/decline
 * buttons that are visible only while the status is INVITED. Button taps go to the adapter's
 * confirm listener with the item, the choice (true for the positive button) and the row position.
 * The holder never changes the item itself, so the row looks different only after the item's
 * status changes and the row is bound again.
 */
package com.evvitia.roboform.sync.confirmationrequest.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.sync.confirmationrequest.adapters.CompanyConfirmationAdapter;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyConfirmationDataItem;
import com.evvitia.roboform.sync.confirmationrequest.data.CompanyStatus;

public class CompanyConfirmationViewHolder extends BaseViewHolder<CompanyConfirmationDataItem> {

    TextView mNameTextView;
    Button mNegativeButton;
    Button mPositiveButton;
    TextView mStatusTextView;

    private CompanyConfirmationAdapter.OnCompanyConfirmListener confirmListener;

    public CompanyConfirmationViewHolder(CompanyConfirmationAdapter.OnCompanyConfirmListener confirmListener, Context context, View view) {
        super(context, view);
        // ButterKnife.bind fills the four view fields through the matching _ViewBinding class, so
        // they are usable as soon as the constructor returns.
        ButterKnife.bind(this, view);
        this.confirmListener = confirmListener;
    }

    @Override
    public void bindItemClick(CompanyConfirmationDataItem item, RecyclerItemClickListener<CompanyConfirmationDataItem> onItemClick, int position) {
        super.bindItemClick(item, onItemClick, position);

        // Listeners are replaced on every bind because holders are recycled; each lambda captures
        // the item and position of the latest bind.
        mNegativeButton.setOnClickListener(v -> confirmListener.onItemConfirmed(item, false, position));
        mPositiveButton.setOnClickListener(v -> confirmListener.onItemConfirmed(item, true, position));
        // INVISIBLE rather than GONE keeps the buttons' space, so invited and settled rows keep
        // the same layout.
        mNegativeButton.setVisibility(item.getStatus() == CompanyStatus.INVITED ? View.VISIBLE : View.INVISIBLE);
        mPositiveButton.setVisibility(item.getStatus() == CompanyStatus.INVITED ? View.VISIBLE : View.INVISIBLE);

        mNameTextView.setText(item.name);
        updateStatus(item);
    }

    private void updateStatus(CompanyConfirmationDataItem item) {
        switch (item.getStatus()) {
            case INVITED:
                mStatusTextView.setText(R.string.invited);
                mStatusTextView.setTextColor(AttributeResolver.getColor(getContext(), R.attr.secondaryTextColor));
                break;
            case ACCEPTED:
                mStatusTextView.setText(R.string.accepted);
                mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_green));
                break;
            case REJECTED:
                mStatusTextView.setText(R.string.declined);
                mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_red));
                break;
            // Any other status leaves the label's text and colour as the previous bind of this
            // recycled holder set them.
            default:
                break;
        }
    }
}
