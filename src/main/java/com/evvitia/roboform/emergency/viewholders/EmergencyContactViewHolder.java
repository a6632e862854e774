/*
 * Recycler row for an emergency contact. The constructor binds the name view and builds a
 * view-state adapter tied to the row and the contact listener. Each bind call runs the base setup,
 * writes the item's name, then hands the item and position to that adapter.
 */
package com.evvitia.roboform.emergency.viewholders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.emergency.adapters.EmergencyContactViewStateAdapter;
import com.evvitia.roboform.emergency.adapters.EmergencyContactsAdapter;
import com.evvitia.roboform.emergency.data.EmergencyDataItem;

public class EmergencyContactViewHolder extends BaseViewHolder<EmergencyDataItem> {
    @BindView
    TextView mNameTextView;

    private EmergencyContactViewStateAdapter viewStateAdapter;

    public EmergencyContactViewHolder(EmergencyContactsAdapter.OnContactItemListener contactItemListener,
                                      Context context, View itemView) {
        super(context, itemView);
        // Fills mNameTextView through the matching view binding, so it must run before any bind
        // call touches the name view.
        ButterKnife.bind(this, itemView);
        // The view-state adapter lives as long as this holder and is reused for every item the
        // recycled row shows.
        viewStateAdapter = new EmergencyContactViewStateAdapter(itemView, contactItemListener);
    }

    @Override
    public void bind(EmergencyDataItem item, RecyclerItemClickListener<EmergencyDataItem> itemClickListener, int position) {
        super.bind(item, itemClickListener, position);

        mNameTextView.setText(item.getName());

        viewStateAdapter.bind(item, position);
    }
}
