/*
 * Dialog asking for local network access. Its message fills the rationale string with the host
 * taken from the "url" argument, and uses the whole url when no host can be found. Cancelling
 * records a false result for this dialog in the activity view model, unless the activity is only
 * changing configuration, and then dismisses the dialog.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Result;

public final class LocalNetworkPermissionDialog extends ProtectedBaseDialog {

	@Override
	public final String getDialogName() {
		return "LocalNetworkPermissionDialog";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		inflater.getClass();

		View view = super.onCreateView(inflater, container, savedInstanceState);
		this.setTitleRes(StringResourceIds2.local_network_access_title);
		int rationale = StringResourceIds2.local_network_access_rationale;
		String url = null;
		BaseBundle arguments = getArguments();
		if(arguments != null) {
			url = arguments.getString("url");
		}
		// A missing argument bundle or "url" key becomes an empty string, so Uri.parse never
		// receives null.
		if(url == null) {
			url = "";
		}

		Object hostResult;
		// Any exception from parsing is wrapped as Result.Failure, which the next step treats the
		// same as a null host.
		try {
			hostResult = Uri.parse(url).getHost();
		} catch (Throwable e) {
			hostResult = new Result.Failure(e);
		}

		String str = (String) (hostResult instanceof Result.Failure ? null : hostResult);
		if(str == null) {
			str = "";
		}

		this.setMessage(this.getString(rationale, !StringsKt.isBlank(str) ? str : url));
		this.setNegativeButton(StringResourceIds2.cancel);
		this.setPositiveButton(StringResourceIds2.cm_Install_Continue);
		return view;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.getClass();
		Activity activity = this.getHostActivity();
		// During a configuration change no result is reported, so recreating the activity is not
		// recorded as a refusal.
		if(activity == null || !activity.isChangingConfigurations()) {
			this.getActivityViewModel().setDialogResult("LocalNetworkPermissionDialog", false);
		}

		this.dismissSafely();
	}
}
