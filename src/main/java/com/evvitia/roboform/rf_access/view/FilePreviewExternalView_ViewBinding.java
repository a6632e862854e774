/*
 * Looks up the preview screen's views inside source, stores them in the FilePreviewExternalView's
 * fields, and routes clicks on four views (fill, back, copy login and copy password) to the
 * target's handlers. The two copy layouts get listeners only, with no field on the target, so this
 * binding is the only holder of them. unbind nulls the fields, detaches all four listeners, and
 * throws if it is called a second time.
 */
package com.evvitia.roboform.rf_access.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class FilePreviewExternalView_ViewBinding implements Unbinder {
  private FilePreviewExternalView target;

  /**
   * The click views are kept here because unbind nulls the target's fields before it detaches the
   * listeners.
   */
  private View fillView;

  private View backButtonView;

  private View copyLoginView;

  private View copyPasswordView;

  public FilePreviewExternalView_ViewBinding(final FilePreviewExternalView target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mLoginTextView = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'mLoginTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_layout, "field 'mFillView' and method 'onFillClicked'");
    target.mFillView = view;
    fillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFillClicked();
      }
    });
    target.mPasswordTextView = Utils.findRequiredViewAsType(source, R.id.password_text, "field 'mPasswordTextView'", TextView.class);
    // This lookup uses a bare numeric id rather than an R.id constant, and the view must be an
    // ImageView or a subclass of it, or Utils throws.
    target.mTriangleHeaderImageButton = Utils.findRequiredViewAsType(source, 2131297256, "field 'mTriangleHeaderImageButton'", ImageView.class);
    target.mHeaderView = Utils.findRequiredView(source, R.id.header, "field 'mHeaderView'");
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIconImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackImageButton' and method 'onBackClicked'");
    target.mBackImageButton = Utils.castView(view, R.id.back, "field 'mBackImageButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // In this view onBackClicked takes no argument.
        target.onBackClicked();
      }
    });
    target.mPasswordVisibilityCheckBox = Utils.findRequiredViewAsType(source, R.id.password_visibility_checkbox, "field 'mPasswordVisibilityCheckBox'", CheckBox.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.copy_login_layout, "method 'onCopyLoginClicked'");
    copyLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.copy_password_layout, "method 'onCopyPasswordClicked'");
    copyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyPasswordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FilePreviewExternalView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mLoginTextView = null;
    target.mFillView = null;
    target.mPasswordTextView = null;
    target.mTriangleHeaderImageButton = null;
    target.mHeaderView = null;
    target.mIconImageView = null;
    target.mBackImageButton = null;
    target.mPasswordVisibilityCheckBox = null;

    // Detaching works through the views kept in the constructor, since the target's fields were
    // already nulled above.
    fillView.setOnClickListener(null);
    fillView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    copyLoginView.setOnClickListener(null);
    copyLoginView = null;
    copyPasswordView.setOnClickListener(null);
    copyPasswordView = null;
  }
}
