/*
 * Binds the fragment's progress bar from its layout and clears it again. The constructor looks the
 * view up by id with a required type, and unbind nulls the field.
 */
package com.evvitia.roboform.updatecache;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.uielements.canvas.CircleProgressBar;

public class UpdateCacheFragment_ViewBinding implements Unbinder {
  private UpdateCacheFragment target;

  @UiThread
  public UpdateCacheFragment_ViewBinding(UpdateCacheFragment target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCacheFragment target = this.target;
    // unbind can run once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
