/*
 * Sets the buttons and status line of one contact row from an EmergencyDataItem. bind first sets
 * the progress state, then picks exactly one button layout and status text, checking invitation
 * status before access status, and finally colors the status line. Taps report back to
 * OnContactItemListener: invited, rejected and no-access rows answer through onInviteResponse,
 * while requested and default rows answer through onAccessResponse. The row view passed to the
 * constructor must contain all four bound ids.
 */
package com.evvitia.roboform.emergency.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.lib_util.R;
import com.evvitia.lib_util.recyclerview.RecyclerViewItemState;
import com.evvitia.roboform.emergency.data.EmergencyAccessStatus;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;
import com.evvitia.roboform.emergency.data.EmergencyStatus;

public class EmergencyContactViewStateAdapter
{
    /**
     * Receives every button tap. Each callback carries the item and the position it was bound at,
     * so the handler can update that row.
     */
    private EmergencyContactsAdapter.OnContactItemListener listener;

    @BindView(com.evvitia.roboform.R.id.negative_button)
    Button mNegativeButton;
    @BindView(com.evvitia.roboform.R.id.positive_button)
    Button mPositiveButton;
    @BindView(com.evvitia.roboform.R.id.status)
    TextView mStatusTextView;
    @BindView(com.evvitia.roboform.R.id.progress_view)
    View mProgressView;

    /**
     * Taken from the row view and used to resolve strings and colors.
     */
    private Context context;
    private View view;

    public EmergencyContactViewStateAdapter(View view, EmergencyContactsAdapter.OnContactItemListener listener)
    {
        context = view.getContext();
        this.view = view;
        // Fills the four annotated fields from the row view; they stay null until this runs.
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    /**
     * Order matters. INVITED and REJECTED win over any access status, so a REJECTED item whose
     * access is REQUESTED still gets the rejected layout. Every branch sets the negative button's
     * listener and text again, so binding the same row to another item never keeps the earlier
     * item's handler.
     */
    public void bind(EmergencyDataItem dataItem, int position)
    {
        updateProgressState(dataItem);
        if (dataItem.getStatus() == EmergencyStatus.INVITED)
            bindInvited(dataItem, position);
        else if (dataItem.getStatus() == EmergencyStatus.REJECTED)
            bindRejected(dataItem, position);
        else if (dataItem.getAccessStatus() == EmergencyAccessStatus.NO_ACCESS)
            bindNoAccess(dataItem, position);
        else if (dataItem.getAccessStatus() == EmergencyAccessStatus.REQUESTED)
            bindRequested(dataItem, position);
        else
            bindDefault(dataItem, position);

        // The color comes after the text and is chosen separately by getStatusColor from the same
        // item.
        mStatusTextView.setTextColor(getStatusColor(dataItem));
    }

    private void bindInvited(EmergencyDataItem dataItem, int position)
    {
        // Only the negative action is offered. INVISIBLE hides the positive button but keeps its
        // space, and although its old listener stays attached, an invisible view receives no taps.
        mNegativeButton.setOnClickListener((view -> listener.onInviteResponse(dataItem, false, position)));
        mNegativeButton.setText(2131755290);
        mPositiveButton.setVisibility(View.INVISIBLE);
        mStatusTextView.setText(2131755572);
    }

    private void bindRejected(EmergencyDataItem dataItem, int position)
    {
        // Both buttons answer the invitation, false to decline and true to accept. The positive
        // button is made visible again because an earlier bind may have hidden it.
        mNegativeButton.setOnClickListener((view -> listener.onInviteResponse(dataItem, false, position)));
        mPositiveButton.setOnClickListener((view -> listener.onInviteResponse(dataItem, true, position)));
        mNegativeButton.setText(2131755290);
        mPositiveButton.setText(2131755571);
        mPositiveButton.setVisibility(View.VISIBLE);
        mStatusTextView.setText(2131755365);
    }

    private void bindNoAccess(EmergencyDataItem dataItem, int position)
    {
        // This still reports through onInviteResponse with false, not through onAccessResponse.
        mNegativeButton.setOnClickListener((view -> listener.onInviteResponse(dataItem, false, position)));
        mNegativeButton.setText(2131755957);
        mPositiveButton.setVisibility(View.INVISIBLE);
        mStatusTextView.setText(2131755734);
    }

    private void bindRequested(EmergencyDataItem dataItem, int position)
    {
        // The access request is answered with false or true, and the status text embeds the item's
        // own request status text through getStatusText.
        mNegativeButton.setOnClickListener((view -> listener.onAccessResponse(dataItem, false, position)));
        mPositiveButton.setOnClickListener((view -> listener.onAccessResponse(dataItem, true, position)));
        mNegativeButton.setText(2131755941);
        mPositiveButton.setText(2131755538);
        mPositiveButton.setVisibility(View.VISIBLE);
        mStatusTextView.setText(getStatusText(dataItem));
    }

    private void bindDefault(EmergencyDataItem dataItem, int position)
    {
        // Reached when the status is neither INVITED nor REJECTED and the access is neither
        // NO_ACCESS nor REQUESTED, for example GRANTED. Only the negative access action is
        // offered.
        mNegativeButton.setOnClickListener((view -> listener.onAccessResponse(dataItem, false, position)));
        mNegativeButton.setText(2131755941);
        mPositiveButton.setVisibility(View.INVISIBLE);
        mStatusTextView.setText(2131755051);
    }

    private String getStatusText(EmergencyDataItem dataItem)
    {
        // Formats the string resource with the item's request status text as its one argument.
        return context.getString(2131755362, dataItem.getRequestStatusText(context));
    }

    /**
     * While the item is in PROGRESS, the spinner shows and the row and both buttons are disabled,
     * so a second tap cannot start another action. Any other state reverses all four. The branch
     * methods run after this and never change the enabled state.
     */
    private void updateProgressState(EmergencyDataItem dataItem)
    {
        boolean isInProgress = dataItem.getItemState() == RecyclerViewItemState.PROGRESS;
        mProgressView.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
        view.setEnabled(!isInProgress);
        mNegativeButton.setEnabled(!isInProgress);
        mPositiveButton.setEnabled(!isInProgress);
    }

    /**
     * When the item shows invitation status, the color follows the invitation: ACCEPTED and
     * REJECTED each use a fixed color resource, and everything else uses the theme's secondary
     * text color. Otherwise only GRANTED access gets a fixed color, the same one ACCEPTED uses.
     */
    private int getStatusColor(EmergencyDataItem dataItem)
    {
        if (dataItem.showsInvitationStatus())
        {
            switch (dataItem.getStatus())
            {
                case ACCEPTED:
                    return context.getResources().getColor(2131099856);
                case REJECTED:
                    return context.getResources().getColor(2131099857);
                case INVITED:
                    return AttributeResolver.resolveColor(context, R.attr.secondaryTextColor);
                default:
                    return AttributeResolver.resolveColor(context, R.attr.secondaryTextColor);
            }
        } else
            switch (dataItem.getAccessStatus())
            {
                case GRANTED:
                    return context.getResources().getColor(2131099856);
                default:
                    return AttributeResolver.resolveColor(context, R.attr.secondaryTextColor);
            }
    }

    /**
     * Reads the spinner rather than the item, so it reflects the state set by the last bind.
     */
    public boolean isInProgress()
    {
        return mProgressView.getVisibility() == View.VISIBLE;
    }
}
