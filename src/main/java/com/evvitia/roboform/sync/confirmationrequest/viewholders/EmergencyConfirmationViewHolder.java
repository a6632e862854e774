/*
 * Shows one emergency-contact row and picks one of four layouts from the item's two statuses. The
 * emergency status is checked first, so an INVITED item gets the invite buttons whatever its
 * access status. Otherwise, a REQUESTED access status gets grant/reject buttons and a NO_ACCESS
 * access status shows the emergency status alone. Any other access status shows the access status.
 * Taps go to the adapter's listener with the item, the row position and a flag that is true for
 * the positive button.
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
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;
import com.evvitia.roboform.sync.confirmationrequest.adapters.EmergencyConfirmationAdapter;

public class EmergencyConfirmationViewHolder extends BaseViewHolder<EmergencyDataItem> {

    TextView mNameTextView;
    Button mNegativeButton;
    Button mPositiveButton;
    TextView mStatusTextView;

    private EmergencyConfirmationAdapter.OnEmergencyConfirmedListener confirmListener;

    public EmergencyConfirmationViewHolder(EmergencyConfirmationAdapter.OnEmergencyConfirmedListener confirmListener, Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
        this.confirmListener = confirmListener;
    }

    @Override
    public void bindItemClick(EmergencyDataItem item, RecyclerItemClickListener<EmergencyDataItem> onItemClick, int position) {
        super.bindItemClick(item, onItemClick, position);

        mNameTextView.setText(item.getDisplayName());
        // Example: emergency status INVITED with access status GRANTED still goes to bindInvited,
        // because this test runs before any access-status test.
        if (item.getEmergencyStatus() == EmergencyStatus.INVITED) {
            bindInvited(item, position);
        } else if (item.getAccessStatus() == EmergencyAccessStatus.REQUESTED) {
            bindRequested(item, position);
        } else if (item.getAccessStatus() == EmergencyAccessStatus.NO_ACCESS) {
            bindStatusOnly(item);
        } else {
            bindAccessStatus(item);
        }
    }

    /**
     * Both buttons here report through onRejected, not onConfirmed, passing true from the positive
     * button and false from the negative one.
     */
    private void bindInvited(EmergencyDataItem item, int position) {
        mPositiveButton.setOnClickListener(v -> confirmListener.onRejected(item, position, true));
        mNegativeButton.setOnClickListener(v -> confirmListener.onRejected(item, position, false));

        // Labels are set on every bind because the same positive button reads grant in the
        // requested layout and accept here.
        mPositiveButton.setText(R.string.accept);
        mNegativeButton.setText(R.string.reject);
        mPositiveButton.setVisibility(View.VISIBLE);
        mNegativeButton.setVisibility(View.VISIBLE);
        mStatusTextView.setText(item.getEmergencyStatus().getLabelRes());
        mStatusTextView.setTextColor(AttributeResolver.getColor(getContext(), R.attr.secondaryTextColor));
    }

    /**
     * Reached only when the emergency status is not INVITED and access is REQUESTED; taps report
     * through onConfirmed.
     */
    private void bindRequested(EmergencyDataItem item, int position) {
        mPositiveButton.setOnClickListener(v -> confirmListener.onConfirmed(item, position, true));
        mNegativeButton.setOnClickListener(v -> confirmListener.onConfirmed(item, position, false));

        mPositiveButton.setText(R.string.grant);
        mNegativeButton.setText(R.string.reject);
        mPositiveButton.setVisibility(View.VISIBLE);
        mNegativeButton.setVisibility(View.VISIBLE);
        mStatusTextView.setText(item.getAccessStatus().getLabelRes());
        mStatusTextView.setTextColor(AttributeResolver.getColor(getContext(), R.attr.secondaryTextColor));
    }

    /**
     * Reached when the emergency status is not INVITED and access is NO_ACCESS. The label is green
     * only for an ACCEPTED emergency status and red for every other status.
     */
    private void bindStatusOnly(EmergencyDataItem item) {
        // GONE removes the buttons' space, so the row collapses to name and status.
        mPositiveButton.setVisibility(View.GONE);
        mNegativeButton.setVisibility(View.GONE);
        mStatusTextView.setText(item.getEmergencyStatus().getLabelRes());
        if (item.getEmergencyStatus() == EmergencyStatus.ACCEPTED) {
            mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_green));
        } else {
            mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_red));
        }
    }

    /**
     * Covers every access status other than REQUESTED and NO_ACCESS once the emergency status is
     * not INVITED; only GRANTED is green, all others are red.
     */
    private void bindAccessStatus(EmergencyDataItem item) {
        mPositiveButton.setVisibility(View.GONE);
        mNegativeButton.setVisibility(View.GONE);
        mStatusTextView.setVisibility(View.VISIBLE);
        mStatusTextView.setText(item.getAccessStatus().getLabelRes());
        if (item.getAccessStatus() == EmergencyAccessStatus.GRANTED) {
            mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_green));
        } else {
            mStatusTextView.setTextColor(getContext().getResources().getColor(R.color.status_red));
        }
    }

}
