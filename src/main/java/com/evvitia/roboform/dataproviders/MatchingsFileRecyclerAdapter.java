/*
 * Recycler adapter for matched files. Each row is a ListViewHolder on the card_file_item layout,
 * and a click turns the row's FileItem into passcard data with PasscardDataCommon.fromFileItem and
 * opens it with the activity.
 */
package com.evvitia.roboform.dataproviders;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.roboform.R;
import com.evvitia.roboform.dataproviders.viewholders.ListViewHolder;
import com.evvitia.roboform.rffs.PasscardDataCommon;

public class MatchingsFileRecyclerAdapter extends BaseRecyclerAdapter {

    public MatchingsFileRecyclerAdapter(FragmentActivity activity) {
        super(activity, (listItem, position) -> PasscardDataCommon.fromFileItem(listItem, activity, false).open(activity));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder gets the adapter's inherited context, while the layout is inflated from the
        // parent's context.
        return new ListViewHolder(context, LayoutInflater.from(parent.getContext()).inflate(R.layout.card_file_item, parent, false), false);
    }
}
