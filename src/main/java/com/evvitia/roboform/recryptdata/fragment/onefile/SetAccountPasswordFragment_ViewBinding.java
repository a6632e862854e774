/*
 * Looks up the views of SetAccountPasswordFragment in an inflated layout and writes them into its
 * fields, and nulls them on unbind. Binding happens in the constructor, so the fields are set as
 * soon as this object exists.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class SetAccountPasswordFragment_ViewBinding implements Unbinder {
	private SetAccountPasswordFragment target;

	/**
	 * Each lookup is required, so a layout missing any of these ids fails at bind time, with the
	 * field name in the error.
	 */
	public SetAccountPasswordFragment_ViewBinding(SetAccountPasswordFragment target, View source) {
		this.target = target;

		target.mPasswordEditText = Utils.findRequiredViewAsType(source,
				R.id.password_enter_current_pass_field, "field 'mPasswordEditText'",
				EditText.class);
		target.mNewPasswordEditText = Utils.findRequiredViewAsType(source,
				R.id.password_enter_new_pass_field, "field 'mNewPasswordEditText'",
				EditText.class);
		target.mConfirmEditText = Utils.findRequiredViewAsType(source,
				R.id.password_enter_confirm_pass_field, "field 'mConfirmEditText'",
				EditText.class);
		target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.select_description,
				"field 'mDescriptionTextView'", TextView.class);
		// The container, error view and ok view are kept as plain View, so no type cast is checked
		// for them. The others are checked against their widget class.
		target.mNewPasswordContainerView = Utils.findRequiredView(source,
				R.id.password_enter_new_pass_container, "field "
						+ "'mNewPasswordContainerView'");
		target.mErrorView = Utils.findRequiredView(source, R.id.error_msg_root,
				"field 'mErrorView'");
		target.mOkView = Utils.findRequiredView(source, R.id.set_next_button, "field 'mOkView'");
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field "
				+ "'mProgressBar'", ProgressBar.class);
		target.mStrengthImageView = Utils.findRequiredViewAsType(source, R.id.strength_icon,
				"field 'mStrengthImageView'", ImageView.class);
		target.mStrengthTitleTextView = Utils.findRequiredViewAsType(source, R.id.strength_title,
				"field 'mStrengthTitleTextView'", TextView.class);
	}

	/**
	 * Works only once. target is cleared before the fields, so a repeat call throws "Bindings
	 * already cleared." Every field set in the constructor is nulled here.
	 */
	@Override
	public void unbind() {
		SetAccountPasswordFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPasswordEditText = null;
		target.mNewPasswordEditText = null;
		target.mConfirmEditText = null;
		target.mDescriptionTextView = null;
		target.mNewPasswordContainerView = null;
		target.mErrorView = null;
		target.mOkView = null;
		target.mProgressBar = null;
		target.mStrengthImageView = null;
		target.mStrengthTitleTextView = null;
	}
}
