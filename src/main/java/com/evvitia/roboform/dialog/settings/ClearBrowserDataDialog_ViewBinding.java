/*
 * Butter Knife binding for ClearBrowserDataDialog. The constructor finds the progress view and
 * three checkboxes by id in the source view and assigns them to the dialog's fields. Utils throws
 * if a required view is absent, naming the field. unbind nulls those fields and allows only one
 * call.
 */
package com.evvitia.roboform.dialog.settings;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public final class ClearBrowserDataDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ClearBrowserDataDialog target;

  public ClearBrowserDataDialog_ViewBinding(ClearBrowserDataDialog target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
    target.historyCheckBox = Utils.findRequiredViewAsType(source, R.id.history_checkBox,
            "field 'historyCheckBox'", CheckBox.class);
    target.cookiesCheckBox = Utils.findRequiredViewAsType(source, R.id.cookies_checkBox,
            "field 'cookiesCheckBox'", CheckBox.class);
    target.cacheCheckBox = Utils.findRequiredViewAsType(source, R.id.cache_checkBox, "field 'cacheCheckBox'",
            CheckBox.class);
  }

  @Override
  public void unbind() {
    ClearBrowserDataDialog target = this.target;
    // A repeated unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.historyCheckBox = null;
    target.cookiesCheckBox = null;
    target.cacheCheckBox = null;
  }
}
