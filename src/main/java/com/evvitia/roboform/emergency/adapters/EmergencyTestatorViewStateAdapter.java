/*
 * Sets the buttons and status line of one testator row from an EmergencyDataItem, mirroring the
 * contact row state adapter. bind sets the progress state, then picks the invited, no-access or
 * default layout, checking invitation before access. The status color depends on access alone.
 * Taps go to OnTestatorItemListener as request responses, access responses or an item click.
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

public class EmergencyTestatorViewStateAdapter
{
    private EmergencyTestatorsAdapter.OnTestatorItemListener listener;

    @BindView(com.evvitia.roboform.R.id.negative_button)
    Button mNegativeButton;
    @BindView(com.evvitia.roboform.R.id.positive_button)
    Button mPositiveButton;
    @BindView(com.evvitia.roboform.R.id.status)
    TextView mStatusTextView;
    @BindView(com.evvitia.roboform.R.id.progress_view)
    View mProgressView;

    private Context context;
    private View view;

    public EmergencyTestatorViewStateAdapter(View view, EmergencyTestatorsAdapter.OnTestatorItemListener listener)
    {
        context = view.getContext();
        this.view = view;
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    public void bind(EmergencyDataItem dataItem, int position)
    {
        updateProgressState(dataItem);
        // Unlike the contact row, REJECTED and REQUESTED have no layout of their own here. They
        // fall to bindDefault unless access is NO_ACCESS.
        if (dataItem.getStatus() == EmergencyStatus.INVITED)
            bindInvited(dataItem, position);
        else if (dataItem.getAccessStatus() == EmergencyAccessStatus.NO_ACCESS)
            bindNoAccess(dataItem, position);
        else
            bindDefault(dataItem, position);

        // Only GRANTED access gets the fixed color; invitation status plays no part in the color.
        if (dataItem.getAccessStatus() == EmergencyAccessStatus.GRANTED)
            mStatusTextView.setTextColor(context.getResources().getColor(2131099856));
        else
            mStatusTextView.setTextColor(AttributeResolver.resolveColor(context, R.attr.secondaryTextColor));
    }

    private void bindInvited(EmergencyDataItem dataItem, int position)
    {
        // Both buttons answer the invitation through onRequestResponse. The negative button's text
        // is never set in this class, so it keeps the text from the layout.
        mNegativeButton.setOnClickListener((view -> listener.onRequestResponse(dataItem, false, position)));
        mPositiveButton.setOnClickListener((view -> listener.onRequestResponse(dataItem, true, position)));
        mStatusTextView.setText(2131755572);
        mPositiveButton.setText(2131755048);
        mPositiveButton.setVisibility(View.VISIBLE);
    }

    private void bindNoAccess(EmergencyDataItem dataItem, int position)
    {
        // The two buttons use different callbacks: the negative one calls onRequestResponse with
        // false, and the positive one calls onAccessResponse with true.
        mNegativeButton.setOnClickListener((view -> listener.onRequestResponse(dataItem, false, position)));
        mPositiveButton.setOnClickListener((view -> listener.onAccessResponse(dataItem, true, position)));
        mPositiveButton.setText(2131755530);
        mStatusTextView.setText(2131755734);
        mPositiveButton.setVisibility(View.VISIBLE);
    }

    private void bindDefault(EmergencyDataItem dataItem, int position)
    {
        // With GRANTED access the positive button shows and reports onItemClick, and the status
        // shows a fixed string. With any other access the positive button is invisible and the
        // status embeds the request status text; for example, REQUESTED access gives a hidden
        // positive button and the formatted request text.
        mNegativeButton.setOnClickListener((view -> listener.onAccessResponse(dataItem, false, position)));
        mPositiveButton.setOnClickListener((view -> listener.onItemClick(dataItem, position)));
        mStatusTextView.setText(dataItem.getAccessStatus() == EmergencyAccessStatus.GRANTED ? context.getString(2131755051) : getStatusText(dataItem));
        mPositiveButton.setVisibility(dataItem.getAccessStatus() == EmergencyAccessStatus.GRANTED ? View.VISIBLE : View.INVISIBLE);
        mPositiveButton.setText(2131755332);
    }

    private String getStatusText(EmergencyDataItem dataItem)
    {
        return context.getString(2131755362, dataItem.getRequestStatusText(context));
    }

    /**
     * Same rule as the contact row: PROGRESS shows the spinner and disables the row and both
     * buttons, and any other state turns them back on.
     */
    private void updateProgressState(EmergencyDataItem dataItem)
    {
        boolean isInProgress = dataItem.getItemState() == RecyclerViewItemState.PROGRESS;
        mProgressView.setVisibility(isInProgress ? View.VISIBLE : View.GONE);
        view.setEnabled(!isInProgress);
        mNegativeButton.setEnabled(!isInProgress);
        mPositiveButton.setEnabled(!isInProgress);
    }
}
