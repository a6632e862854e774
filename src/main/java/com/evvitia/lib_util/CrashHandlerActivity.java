/*
 * Activity that, when created, stops the rate dialog from being offered and shows an error-send
 * dialog for a fatal native error. Pressing the dialog's button finishes the activity. The paused
 * flag is set in onPause and cleared after onPostResume, so showErrorDialog starts no fragment
 * transaction while the activity is paused.
 */
package com.evvitia.lib_util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class CrashHandlerActivity extends FragmentActivity {
	private boolean paused = false;
	/**
	 * Returns true only when a dialog was actually shown. Any code other than 1 builds no dialog
	 * and returns false.
	 */
	public boolean showErrorDialog(int exitCode) {
		ErrorSendDialog dialog;
		String tag;

		switch (exitCode) {
			// show error send dialog after fatal error
			case 1:
				tag = "error_send_dialog";
				dialog = ErrorSendDialog.withErrorMessage("CalledFromNative code fatal error");
				dialog.setOnErrorSendListener(new OnClickButtonListener() {
					@Override
					public void onButtonClick() {
						finish();
                    }
				});
				break;
			default:
				tag = "";
				dialog = null;
				break;
		}

		if (dialog != null && !paused) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			// Removes any fragment already holding the tag, so a repeated call leaves just one
			// dialog.
			Fragment prev = getSupportFragmentManager().findFragmentByTag(tag);
			if (prev != null) {
				ft.remove(prev);
			}
			dialog.show(ft, tag);
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate so that it applies to the activity's window.
		setTheme(R.style.Theme_Siblib_Base_Light);
        super.onCreate(savedInstanceState);
        if (Preferences.isRateDialogAllowed(this)) {
            Preferences.setRateDialogAllowed(this, false);
        }
		 // Code 1 is the only case that builds a dialog.
		 showErrorDialog(1);
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
	}

	@Override
	protected void onPostResume() {
		Logger.log("CrashHandlerActivity", "onPostResume");
		super.onPostResume();
		// The flag is cleared only after the superclass has finished resuming.
		paused = false;
	}
}
