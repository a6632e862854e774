/*
 * Butter Knife binding for HttpAuthDialog. The constructor finds the login and password fields,
 * the save-password checkbox, the empty-list text, the matches list and the progress layout. Each
 * is assigned to the dialog's field of the same name. A lookup that fails stops the binding with
 * an error from Utils. unbind clears every field and can run only once.
 */
package com.evvitia.roboform.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.lib_util.recyclerview.BaseRecyclerView;
import com.evvitia.roboform.R;

public class HttpAuthDialog_ViewBinding implements Unbinder {
  private HttpAuthDialog target;

  public HttpAuthDialog_ViewBinding(HttpAuthDialog target, View source) {
    this.target = target;

    target.mLoginEdit = Utils.findRequiredViewAsType(source, R.id.login_edit, "field 'mLoginEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    target.mSavePassword = Utils.findRequiredViewAsType(source, R.id.save_pass, "field 'mSavePassword'", CheckBox.class);
    // This id comes from the lib_util resources, not the app's own R, so the layout must include
    // that library view.
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, com.evvitia.lib_util.R.id.empty, "field 'mEmptyTextView'", TextView.class);
    // The list is bound as the library's BaseRecyclerView type. A view of any other class under
    // this id fails the typed lookup.
    target.mMatchingsReclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mMatchingsReclerView'", BaseRecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HttpAuthDialog target = this.target;
    // The target is cleared before the fields, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginEdit = null;
    target.mPasswordEdit = null;
    target.mSavePassword = null;
    target.mEmptyTextView = null;
    target.mMatchingsReclerView = null;
    target.mProgressLayout = null;
  }
}
