/*
 * Binds the fourteen views of a sync difference row to the holder's fields. The constructor looks
 * up each one by id in the source view, checks its type where a specific class is needed, and
 * throws with the field's name if one is absent, so the layout must contain every id. unbind
 * reverses this by dropping the holder reference and nulling each field, which releases the views.
 * After that, the holder's bind must not run.
 */
package com.evvitia.roboform.sync.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.evvitia.roboform.R;

public class SyncDiffItemViewHolder_ViewBinding implements Unbinder {
  private SyncDiffItemViewHolder target;

  public SyncDiffItemViewHolder_ViewBinding(SyncDiffItemViewHolder target, View source) {
    this.target = target;

    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.spa_icon, "field 'mIconImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.spa_object, "field 'mNameTextView'", TextView.class);
    target.mActionTextView = Utils.findRequiredViewAsType(source, R.id.spa_action, "field 'mActionTextView'", TextView.class);
    target.mFolderTextView = Utils.findRequiredViewAsType(source, R.id.spa_folder, "field 'mFolderTextView'", TextView.class);
    target.mStateImageView = Utils.findRequiredViewAsType(source, R.id.state_icon, "field 'mStateImageView'", ImageView.class);
    target.mResolveExpandableLinearLayout = Utils.findRequiredViewAsType(source, R.id.expandableLayout, "field 'mResolveExpandableLinearLayout'", ExpandableLinearLayout.class);
    // Both panels are looked up as plain Views because the holder only sets click listeners on
    // them.
    target.fromServerView = Utils.findRequiredView(source, R.id.from_server, "field 'fromServerView'");
    target.serverDateTextView = Utils.findRequiredViewAsType(source, R.id.server_date_info, "field 'serverDateTextView'", TextView.class);
    target.serverSizeInfo = Utils.findRequiredViewAsType(source, R.id.server_size_info, "field 'serverSizeInfo'", TextView.class);
    target.serverRadioButton = Utils.findRequiredViewAsType(source, R.id.server_radio, "field 'serverRadioButton'", RadioButton.class);
    target.fromDeviceView = Utils.findRequiredView(source, R.id.from_device, "field 'fromDeviceView'");
    target.deviceDateTextView = Utils.findRequiredViewAsType(source, R.id.device_date_info, "field 'deviceDateTextView'", TextView.class);
    target.deviceSizeInfo = Utils.findRequiredViewAsType(source, R.id.device_size_info, "field 'deviceSizeInfo'", TextView.class);
    target.deviceRadioButton = Utils.findRequiredViewAsType(source, R.id.device_radio, "field 'deviceRadioButton'", RadioButton.class);
  }

  @Override
  public void unbind() {
    SyncDiffItemViewHolder target = this.target;
    // The reference is cleared before the fields, so a repeated unbind throws here rather than
    // nulling an already released holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is nulled so the holder stops keeping views from a layout that may be discarded.
    target.mIconImageView = null;
    target.mNameTextView = null;
    target.mActionTextView = null;
    target.mFolderTextView = null;
    target.mStateImageView = null;
    target.mResolveExpandableLinearLayout = null;
    target.fromServerView = null;
    target.serverDateTextView = null;
    target.serverSizeInfo = null;
    target.serverRadioButton = null;
    target.fromDeviceView = null;
    target.deviceDateTextView = null;
    target.deviceSizeInfo = null;
    target.deviceRadioButton = null;
  }
}
