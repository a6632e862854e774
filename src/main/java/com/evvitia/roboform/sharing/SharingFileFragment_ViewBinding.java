/*
 * Butter Knife binding for SharingFileFragment: the constructor finds nine views inside the source
 * view by id and assigns them to the fragment's fields, and unbind nulls the same nine fields and
 * drops the target reference. The binding must be created after the fragment's layout exists and
 * unbound only once.
 */
package com.evvitia.roboform.sharing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.doodle.android.chips.ChipsView;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class SharingFileFragment_ViewBinding implements Unbinder {
    private SharingFileFragment target;

    public SharingFileFragment_ViewBinding(SharingFileFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the field in the message,
        // when an id is missing from source or its view is not of the given class. A layout
        // lacking any of these ids or types therefore fails at bind time, not later.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
        target.mSenderInfo = Utils.findRequiredViewAsType(source, R.id.sender_info, "field 'mSenderInfo'", TextView.class);
        target.mPermissionsInfo = Utils.findRequiredViewAsType(source, R.id.permissions_info, "field 'mPermissionsInfo'", TextView.class);
        target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", ImageView.class);
        target.mChipsView = Utils.findRequiredViewAsType(source, R.id.chips_view, "field 'mChipsView'", ChipsView.class);
        target.mRecipientsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipients_recycler, "field 'mRecipientsRecyclerView'", BaseRecyclerView.class);
        target.mUIHolder = Utils.findRequiredViewAsType(source, R.id.sharing_ui_holder, "field 'mUIHolder'", LinearLayout.class);
        target.mHasAccess = Utils.findRequiredViewAsType(source, R.id.has_access, "field 'mHasAccess'", TextView.class);
        target.mAddRecipientView = Utils.findRequiredViewAsType(source, R.id.add_recipient, "field 'mAddRecipientView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SharingFileFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.mTitleTextView = null;
        target.mSenderInfo = null;
        target.mPermissionsInfo = null;
        target.mIconImageView = null;
        target.mChipsView = null;
        target.mRecipientsRecyclerView = null;
        target.mUIHolder = null;
        target.mHasAccess = null;
        target.mAddRecipientView = null;
    }
}
