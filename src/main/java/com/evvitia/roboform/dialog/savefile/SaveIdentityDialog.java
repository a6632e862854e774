/*
 * Saves an identity or contact record as a file. The record arrives serialized under one key in
 * the arguments or the saved state, and restoreState hands it to an IdentityHelper whose full name
 * then fills the name field. performSave writes the record with IdentityEditor at the full path
 * plus an extension chosen by isContact, and reports a newly created item to analytics.
 */
package com.evvitia.roboform.dialog.savefile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.R;
import com.evvitia.roboform.filesystem.fileitem.FileType;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.rffs.identity.Identity;
import com.evvitia.roboform.rffs.identity.IdentityHelper;
import com.evvitia.roboform.rffs.identity.editor.IdentityEditor;
import com.evvitia.roboform.util.statistics.FirebaseEventSender;

public class SaveIdentityDialog extends SaveFileDialog
{
	private Identity identity = null;
	private IdentityHelper identityHelper;

	public SaveIdentityDialog() {}

	public static SaveIdentityDialog newInstance(Bundle optionalExtras)
	{
		SaveIdentityDialog dlg = new  SaveIdentityDialog();
		dlg.setArguments(optionalExtras);
		return dlg;
	}

	/**
	 * Reports whether the file already exists with its extension; the base class uses this to
	 * decide whether to show the replace prompt.
	 */
	@Override
	boolean logLifecycle(String name)
	{
		return HomeDir.fileExists( getFullFileName( name ) );
	}

	/**
	 * isContact picks the extension, so "Work/Me" becomes "Work/Me." followed by either the
	 * contact or the identity extension.
	 */
	protected String getFullFileName( String name )
	{
		if ( identity.isContact() )
			return name + "." + FileType.CONTACT.getExtension();
		return name + "." + FileType.IDENTITY.getExtension();
	}

	@Override
	public Bundle buildResultBundle()
	{
		Bundle res = super.buildResultBundle();
		if ( identity != null )
			res.putSerializable( "com.sibre.roboform.dialog.savefile.identity_data", identity );
		return res;
	}

	@Override
	String getDialogTitle()
	{
		if ( identity.isContact() )
			return getResources().getString( R.string.save_contact_dialog_title );
		else
			return getResources().getString( R.string.save_identity_dialog_title );
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Assigned before super.onCreateView because the base class reads all its widgets from
		// dialogView.
		dialogView = View.inflate(getActivity(), R.layout.save_safenote_dialog, null);
		View v = super.onCreateView(inflater, container, savedInstanceState);
		return v;
	}

	@Override
	protected Bundle createSaveArguments() {
		Bundle bundle = super.createSaveArguments();

		if (identity != null)
			bundle.putSerializable("com.sibre.roboform.dialog.savefile.identity_data", identity);

		return bundle;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The helper must exist before super.onActivityCreated, because that call runs
		// restoreState, which calls identityHelper.setIdentity.
		identityHelper = new IdentityHelper();
		super.onActivityCreated(savedInstanceState);

		// Replaces the name set by the base class with the identity's full name, once restoreState
		// has handed the identity to the helper. This text is not run through validateFileName here.
		fileNameField.setText(identityHelper.getFullName());
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (identity != null)
			outState.putSerializable("com.sibre.roboform.dialog.savefile.identity_data", identity);
	}

	/**
	 * By this point the base class has set fileName to the folder-relative path, so only the
	 * extension is added. The method returns true unless saveAs throws.
	 */
	@Override
	boolean performSave(Bundle saveArguments ) throws SibErrorInfo
	{
		((PasscardDataCommon)identity).filePath = getFullFileName( fileName );
		IdentityEditor editor = new IdentityEditor(identity);
		editor.saveAs( ((PasscardDataCommon)identity).filePath );

		if ( newFile )
			FirebaseEventSender.Companion.getInstance( getActivity() ).
				sendItemCreated( identity.isContact() ? FileType.CONTACT
					: FileType.IDENTITY, true );

		return true;
	}

	@Override
	protected void restoreState(Bundle bundle)
	{
		super.restoreState(bundle);
		// The same key is written by buildResultBundle, createSaveArguments and
		// onSaveInstanceState, so the identity survives each round trip.
		if (bundle != null && bundle.containsKey("com.sibre.roboform.dialog.savefile.identity_data")) {
			identity = (Identity) bundle.getSerializable("com.sibre.roboform.dialog.savefile.identity_data");
			identityHelper.setIdentity(identity);
		}
	}

	@Override
	public String getDialogTag() {
		return "com.evvitia.roboform.dialog.savefile.save_passcard_dialog";
	}
}
