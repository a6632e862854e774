/*
 * Butter Knife binding for SharingFolderFragment: the constructor resolves ten views from the
 * source view and stores them on the fragment, and unbind sets those ten fields back to null and
 * forgets the target. Several ids differ from the file-sharing binding (sharing_title,
 * sharing_icon, recipients_folder_recycler), so the folder layout must define those ids, while
 * sender_info, permissions_info, chips_view and sharing_ui_holder use the same names.
 */
package com.evvitia.roboform.sharing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.doodle.android.chips.ChipsView;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class SharingFolderFragment_ViewBinding implements Unbinder {
    private SharingFolderFragment target;

    public SharingFolderFragment_ViewBinding(SharingFolderFragment target, View source) {
        this.target = target;

        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.sharing_title, "field 'mTitleTextView'", TextView.class);
        target.mSenderInfo = Utils.findRequiredViewAsType(source, R.id.sender_info, "field 'mSenderInfo'", TextView.class);
        // mAddRecipientCaption is looked up as a LinearLayout, not a TextView, so the
        // add_recipient_caption id must be a LinearLayout or a subclass.
        target.mAddRecipientCaption = Utils.findRequiredViewAsType(source, R.id.add_recipient_caption, "field 'mAddRecipientCaption'", LinearLayout.class);
        target.mPermissionsInfo = Utils.findRequiredViewAsType(source, R.id.permissions_info, "field 'mPermissionsInfo'", TextView.class);
        // recipient_permissions must be a Spinner; every lookup here throws IllegalStateException
        // if its id is absent or of another type.
        target.mRecipientPermissions = Utils.findRequiredViewAsType(source, R.id.recipient_permissions, "field 'mRecipientPermissions'", Spinner.class);
        target.recipientsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recipients_folder_recycler, "field 'recipientsRecyclerView'", BaseRecyclerView.class);
        target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.sharing_icon, "field 'mIconImageView'", ImageView.class);
        target.mChipsView = Utils.findRequiredViewAsType(source, R.id.chips_view, "field 'mChipsView'", ChipsView.class);
        target.mUIHolder = Utils.findRequiredViewAsType(source, R.id.sharing_ui_holder, "field 'mUIHolder'", LinearLayout.class);
        target.recipientsListCaption = Utils.findRequiredViewAsType(source, R.id.recipients_list_caption, "field 'recipientsListCaption'", TextView.class);
    }

    @Override
    public void unbind() {
        SharingFolderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields means a repeated unbind throws instead of
        // clearing twice.
        this.target = null;

        target.mTitleTextView = null;
        target.mSenderInfo = null;
        target.mAddRecipientCaption = null;
        target.mPermissionsInfo = null;
        target.mRecipientPermissions = null;
        target.recipientsRecyclerView = null;
        target.mIconImageView = null;
        target.mChipsView = null;
        target.mUIHolder = null;
        target.recipientsListCaption = null;
    }
}
