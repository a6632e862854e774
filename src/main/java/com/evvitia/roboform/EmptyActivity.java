/*
 * Activity with no screen of its own that handles incoming SSO authentication links. When the
 * intent URL starts with the SSO auth prefix, the URL goes to RFlib.RedirectUrl. The activity last
 * recorded in preferences is then relaunched with two redirect extras, and this activity finishes.
 * A locked state also finishes it.
 */
package com.evvitia.roboform;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.os.Bundle;

import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.setup.SetupActivity;
import com.evvitia.roboform.setup.webauth.SsoExternalAuthForegroundService;
import com.evvitia.roboform.sync.SyncActivity;


import runtime.DefaultArgsMarker;
import runtime.Preconditions;

public class EmptyActivity extends StarterActivity {

	/**
	 * Value returned by getTag, fixed in the constructor.
	 */
	public final String tag;

	public EmptyActivity() {
		tag = "EmptyActivity";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String data = getIntent().getDataString();
		// Null intent data becomes an empty string so the prefix test needs no null check; the
		// false argument makes the comparison case-sensitive.
		if (StringsKt.startsWith(data != null ? data : "", SsoExternalAuthForegroundService.SSO_AUTH_URL, false)) {
			String redirectData = getIntent().getDataString();
			RFlib.INSTANCE.RedirectUrl(redirectData != null ? redirectData : "");

			// Resume the activity that was in progress before the SSO redirect
			Class activityClass;
			String lastActivity = Preferences.INSTANCE.getLastActivityName();
			// The saved name is compared with each candidate's fully qualified class name; any
			// other or missing value falls back to MainActivity.
			if (Preconditions.areEqual(lastActivity, RecryptDataActivity.class.getName())) {
				activityClass = RecryptDataActivity.class;
			} else if (Preconditions.areEqual(lastActivity, SetupActivity.class.getName())) {
				activityClass = SetupActivity.class;
			} else if (Preconditions.areEqual(lastActivity, SyncActivity.class.getName())) {
				activityClass = SyncActivity.class;
			} else if (Preconditions.areEqual(lastActivity, AutofillAuthActivity.class.getName())) {
				activityClass = AutofillAuthActivity.class;
			} else {
				activityClass = MainActivity.class;
			}
			Intent intent = new Intent(getApplicationContext(), activityClass);
			intent.putExtra("SetupActivity.PROCESS_REDIRECT_DONE", true);
			intent.putExtra("PROGRESS_SSO", true);
			launchAndFinish(intent);
		}

		// Checked after the redirect branch as well, so the activity finishes when locked even if
		// no redirect was handled.
		if (Preferences.isLocked()) {
			finish();
		}
	}
	
	public final void launchAndFinish(Intent intent) {
		// These flags are added to any the intent already carries; finishing right after the start
		// keeps this activity out of the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public String getTag() {
		return tag;
	}

	public static final class Companion {

		public Companion(DefaultArgsMarker marker) {
			this();
		}
		
		public Companion() {
		}
	}

	public static final EmptyActivity.Companion companion = new EmptyActivity.Companion((DefaultArgsMarker) null);
}
