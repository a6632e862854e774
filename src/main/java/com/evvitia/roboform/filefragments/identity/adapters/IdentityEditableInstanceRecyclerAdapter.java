/*
 * Recycler adapter that renders identity fields for editing, choosing a view holder per row from
 * the item's input type. Each position's view type is the raw value from getInputType, so those
 * values must line up with the TYPE constants used when holders are created. Normal and sectional
 * rows share the one-line layout but get different holders.
 */
package com.evvitia.roboform.filefragments.identity.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter;
import com.evvitia.lib_util.recyclerview.BaseViewHolder;
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filefragments.identity.data.IdentityFieldItem;
import com.evvitia.roboform.filefragments.identity.viewholders.IdentityEditInstanceNameViewHolder;
import com.evvitia.roboform.filefragments.identity.viewholders.editable.IdentityMultilineEditableFieldItemViewHolder;
import com.evvitia.roboform.filefragments.identity.viewholders.editable.IdentityNormalEditableFieldItemViewHolder;
import com.evvitia.roboform.filefragments.identity.viewholders.editable.IdentitySectionalEditableFieldItemViewHolder;
import com.evvitia.roboform.filefragments.identity.viewholders.editable.IdentitySelectEditableFieldItemViewHolder;

public class IdentityEditableInstanceRecyclerAdapter extends BaseRecyclerAdapter<IdentityFieldItem> {

    /**
     * These values are matched against IdentityFieldItem.getInputType, not assigned by the
     * adapter; for example, an item whose input type is 2 gets the multiline holder.
     */
    public static final int TYPE_NORMAL = 0;
    private static final int TYPE_COMBO = 1;
    private static final int TYPE_INPUT = 2;
    public static final int TYPE_SECTIONS = 3;
    public static final int TYPE_TITLE = 4;

    public IdentityEditableInstanceRecyclerAdapter(Context context, RecyclerItemClickListener<IdentityFieldItem> itemClickListener) {
        super(context, itemClickListener);
    }

    @Override
    public int getViewType(int position) {
        // No mapping is applied, so an input type outside 0 to 4 reaches createItemViewHolder
        // unmatched.
        return getItem(position).getInputType();
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                return new IdentityNormalEditableFieldItemViewHolder(inflateView(viewGroup, R.layout.v_identity_edit_one_line_item));
            case TYPE_COMBO:
                View viewCombo = inflateView(viewGroup, R.layout.v_identity_select_editable_field_item);
                return new IdentitySelectEditableFieldItemViewHolder(viewCombo);
            case TYPE_INPUT:
                View viewMultiline = inflateView(viewGroup, R.layout.v_identity_edit_multiline_item);
                return new IdentityMultilineEditableFieldItemViewHolder(viewMultiline);
            // Same layout as TYPE_NORMAL; only the holder differs.
            case TYPE_SECTIONS:
                View viewSection = inflateView(viewGroup, R.layout.v_identity_edit_one_line_item);
                return new IdentitySectionalEditableFieldItemViewHolder(viewSection);
            case TYPE_TITLE:
                return new IdentityEditInstanceNameViewHolder(inflateView(viewGroup, R.layout.v_identity_edit_instance_name_item));
        }
        return null;
    }


    /**
     * Scans the items and returns true at the first one whose isChanged is set; an empty list
     * yields false.
     */
    public boolean hasSelectedItems() {
        for (IdentityFieldItem item : getItems()) {
            if (item.isChanged()) return true;
        }
        return false;
    }
}
