package com.evvitia.roboform.recryptdata.fragment.onefile;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvitia.roboform.R;

public class EnterServerPasswordFragment_ViewBinding implements Unbinder {
	private EnterServerPasswordFragment target;

	/**
	 * Binds the password field from the inflated view. unbind() works once, and a second call
	 * throws IllegalStateException.
	 */
	public EnterServerPasswordFragment_ViewBinding(EnterServerPasswordFragment target, View source) {
		this.target = target;

		target.mPasswordEditText = Utils.findRequiredViewAsType(source,
				R.id.password_enter_current_pass_field, "field 'mPasswordEditText'",
				EditText.class);
	}

	@Override
	public void unbind() {
		EnterServerPasswordFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPasswordEditText = null;
	}
}
