/*
 * Shows a confirmation dialog with a fixed message. Confirm runs the caller's listener and then
 * closes the dialog, while cancel only closes it. Callers get an instance from the static factory
 * and pass the listener through setConfirmListener before confirm is tapped.
 */
package com.evvitia.roboform.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.BaseDialog;
import com.evvitia.lib_util.OnClickButtonListener;
import com.evvitia.roboform.R;

public class SyncDiffExcludeDialog extends BaseDialog
{
	private OnClickButtonListener confirmListener = null;

	public SyncDiffExcludeDialog()
	{

	}

	@Override
	public String getDialogTag()
	{
		return "com.evvitia.roboform.sync_diff_exlude_dialog";
	}

	/**
	 * Returns a new dialog with no listener set and computes no width.
	 */
	public static SyncDiffExcludeDialog computeDialogWidth()
	{
		return new SyncDiffExcludeDialog();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Gets the view from the base class, configures the message and buttons, then returns that
		// same view.
		View view = super.onCreateView(inflater, container, savedInstanceState);

		setMessage(getString(R.string.sync_diff_exclude_message));

		setPositiveButton(R.string.btn_confirm, new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The listener runs before dismiss, so its work happens while the dialog is still
				// showing.
				confirmListener.onButtonClick();
				dismiss();
			}
		});

		setNegativeButton(android.R.string.cancel, new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				dismiss();
			}
		});

		return view;
	}

	/**
	 * The stored listener is read on each confirm tap, and a later call replaces it.
	 */
	public void setConfirmListener(OnClickButtonListener confirmListener)
	{
		this.confirmListener = confirmListener;
	}
}
