/*
 * Butter Knife binding that finds the block, Not now and close buttons of a BlockAutosaveSnackbar
 * by id and stores them in its fields; unbind clears them.
 */
package com.evvitia.roboform.web.autosave;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class BlockAutosaveSnackbar_ViewBinding implements Unbinder {
  private BlockAutosaveSnackbar target;

  public BlockAutosaveSnackbar_ViewBinding(BlockAutosaveSnackbar target, View source) {
    this.target = target;

    // The block button is bound to the save_button id; a missing or mistyped view throws with the
    // field name in the message.
    target.mBlockAutosaveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'mBlockAutosaveButton'",
            Button.class);
    target.mNotNowButton = Utils.findRequiredViewAsType(source, R.id.not_now_button, "field 'mNotNowButton'", Button.class);
    target.mCloseImageButton = Utils.findRequiredViewAsType(source, R.id.close_image_button,
            "field 'mCloseImageButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    BlockAutosaveSnackbar target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBlockAutosaveButton = null;
    target.mNotNowButton = null;
    target.mCloseImageButton = null;
  }
}
