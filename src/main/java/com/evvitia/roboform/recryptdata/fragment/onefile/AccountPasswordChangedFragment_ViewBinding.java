/*
 * Binds the password field of AccountPasswordChangedFragment to its layout view, and clears it
 * again on unbind.
 */
package com.evvitia.roboform.recryptdata.fragment.onefile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class AccountPasswordChangedFragment_ViewBinding implements Unbinder {
	private AccountPasswordChangedFragment target;

	public AccountPasswordChangedFragment_ViewBinding(AccountPasswordChangedFragment target, View source) {
		this.target = target;

		target.mPasswordEditText = Utils.findRequiredViewAsType(source,
				R.id.password_enter_current_pass_field, "field 'mPasswordEditText'",
				EditText.class);
	}

	/**
	 * Clearing target first makes a second unbind throw instead of silently nulling the field
	 * again.
	 */
	@Override
	public void unbind() {
		AccountPasswordChangedFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPasswordEditText = null;
	}
}
