/*
 * Binds FillFormDialog's recycler view and empty-fields checkbox from an inflated view when
 * constructed and sets both back to null on unbind, which may be called only once.
 */
package com.evvitia.roboform.dialog.fillform;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class FillFormDialog_ViewBinding implements Unbinder {
  private FillFormDialog target;

  public FillFormDialog_ViewBinding(FillFormDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the view with that id is absent or not of the given type, so
    // the layout must contain both views.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131296993, "field 'mRecyclerView'", BaseRecyclerView.class);
    target.mEmptyFieldsCheckBox = Utils.findRequiredViewAsType(source, R.id.check_box_empty_fields, "field 'mEmptyFieldsCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FillFormDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyFieldsCheckBox = null;
  }
}
