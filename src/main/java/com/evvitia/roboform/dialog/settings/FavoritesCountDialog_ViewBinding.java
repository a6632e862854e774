/*
 * Connects the count edit field of a FavoritesCountDialog to its field and later clears it. The
 * constructor binds it from the source view, and unbind sets it back to null.
 */
package com.evvitia.roboform.dialog.settings;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class FavoritesCountDialog_ViewBinding implements Unbinder {
  private FavoritesCountDialog target;

  public FavoritesCountDialog_ViewBinding(FavoritesCountDialog target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not an EditText.
    target.mValueEditText = Utils.findRequiredViewAsType(source, R.id.value_edittext,
            "field 'mValueEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    FavoritesCountDialog target = this.target;
    // A second unbind call throws because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mValueEditText = null;
  }
}
