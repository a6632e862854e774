/*
 * Shows a dialog for choosing one of the device's email-shaped account names and reports the
 * choice through an OnResultListener. The manager is held weakly, so showPicker returns false if
 * it has been collected or no matching accounts exist, and true once the dialog is handed over. A
 * title set beforehand travels to the dialog in its argument bundle.
 */
package com.evvitia.lib_util.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.DialogFragmentManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class EmailPicker {
	private WeakReference<DialogFragmentManager> managerRef;
    private String title;

	public EmailPicker(DialogFragmentManager manager) {
		this.managerRef = new WeakReference<>(manager);
	}

    public void setTitle(String title) {
        this.title = title;
    }

	public boolean showPicker(Context context, OnResultListener<String> listener) {
		List<String> list = UserAccountsManager.getAccounts2(context);
		DialogFragmentManager manager = managerRef.get();
		if(manager != null && list.size() > 0) {
			manager.showDialogFragment(createDialog(listener));
            return true;
		} else {
            return false;
        }
	}

	private BaseDialog createDialog(OnResultListener<String> listener) {
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(title)) {
            // PickUserEmailDialog reads this same key in onCreate; without an entry it uses its
            // own resource string as the title.
            bundle.putString("com.evvitia.roboform.dialog.bundle_title", title);
        }
        PickUserEmailDialog dialog = PickUserEmailDialog.newInstance(bundle);
        dialog.setListener2(listener);
		return dialog;
	}
}
