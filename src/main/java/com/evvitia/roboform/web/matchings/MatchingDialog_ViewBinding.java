/*
 * Binds MatchingDialog's eight view fields and later clears them. The constructor looks up each
 * view by id within the given root and casts it to the field's type. unbind sets every field back
 * to null and works only once.
 */
package com.evvitia.roboform.web.matchings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.R;
import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.listview.RecyclerViewFastScroller;

public class MatchingDialog_ViewBinding implements Unbinder {
  private MatchingDialog target;

  /**
   * findRequiredViewAsType throws when a view is missing or has another type, so the layout must
   * contain all eight ids. mEmptyTextView's id comes from com.evvitia.lib_util.R, while the other
   * seven come from com.evvitia.roboform.R.
   */
  public MatchingDialog_ViewBinding(MatchingDialog target, View source) {
    this.target = target;

    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyTextView'", TextView.class);
    target.mSubmitCheckBox = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.submit_after_fill_check, "field 'mSubmitCheckBox'", CheckBox.class);
    target.mFillEmptyCheckBox = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.fill_non_empty_checkbox, "field 'mFillEmptyCheckBox'", CheckBox.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.progress_layout, "field 'mProgressLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.matching_list, "field 'mRecyclerView'", BaseRecyclerView.class);
    target.mFastScroller = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.fastscroller, "field 'mFastScroller'", RecyclerViewFastScroller.class);
    target.mSettingsLayout = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.settings, "field 'mSettingsLayout'", LinearLayout.class);
    target.mSettingsImageButton = Utils.findRequiredViewAsType(source, com.evvitia.roboform.R.id.settings_button, "field 'mSettingsImageButton'", ImageButton.class);
  }

  /**
   * Clearing target first makes any second call throw IllegalStateException, and nulling the
   * fields stops the dialog from holding its views.
   */
  @Override
  public void unbind() {
    MatchingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTextView = null;
    target.mSubmitCheckBox = null;
    target.mFillEmptyCheckBox = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mFastScroller = null;
    target.mSettingsLayout = null;
    target.mSettingsImageButton = null;
  }
}
