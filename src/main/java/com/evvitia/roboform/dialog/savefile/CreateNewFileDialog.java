/*
 * A dialog that lists the kinds of item to create or save as radio buttons: safenote, login,
 * bookmarks, contact, identity, folder, shared folder and shared group. onCreate reads two flags
 * from the arguments, addon mode and web-page origin, and gets the restriction manager injected.
 * onCreateView builds the body, disables the restricted options, checks a default and wires up OK
 * and Cancel. onResume takes the host activity as the SaveInfoInterface that OK calls into. After
 * a choice the dialog asks for a sync and closes, and in addon mode it also finishes the host
 * activity.
 */
package com.evvitia.roboform.dialog.savefile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.BindView;

import com.evvitia.lib_util.AttributeResolver;
import com.evvitia.roboform.R;
import com.evvitia.roboform.SaveInfoInterface;
import com.evvitia.roboform.autosync.AutosyncController;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.dialog.ButterBaseDialog;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;

import javax.inject.Inject;

public class CreateNewFileDialog extends ButterBaseDialog {

	@BindView(2131689742)
	RadioButton mCreateSafenoteRadioButton;

	@BindView(2131689743)
	RadioButton mCreateIdentityRadioButton;

	@BindView(2131689749)
	RadioButton mCreateSharedFolderRadioButton;

	@BindView(2131689750)
	RadioButton mCreateSharedGroupRadioButton;

    @BindView(2131689746)
    RadioButton mSavePasscardRadioButton;

    @BindView(2131689747)
    RadioButton mSaveBookmarksRadioButton;

	@BindView(2131689745)
	RadioButton mCreatePasscardRadioButton;

	@BindView(2131689744)
	RadioButton mCreateContactRadioButton;

	@BindView(2131689748)
	RadioButton mCreateFolderRadioButton;


	/**
	 * Argument key for the web-page flag, prefixed with the fully qualified class name; the addon
	 * flag is read with the plain key "ADDON_DIALOG" instead.
	 */
	public static final String FROM_WEB_PAGE_KEY = CreateNewFileDialog.class.getName() + ".FROM_WEB_PAGE";

    /**
     * Both flags stay false when no arguments are given; either one makes the save-passcard and
     * save-bookmarks options usable.
     */
    private boolean addonDialog = false;
    private boolean fromWebPage = false;

	@Inject
	RestrictionManager restrictionManager;

	/**
	 * Assigned in onResume, so it is null until the dialog has resumed at least once.
	 */
	private SaveInfoInterface saveInfo;

	/**
	 * Returns a new dialog with no arguments, so both flags stay false unless the caller sets
	 * arguments before showing it.
	 */
	public static CreateNewFileDialog computeDialogWidth() {
		CreateNewFileDialog cnfd = new CreateNewFileDialog();
		return cnfd;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle args = getArguments();
		if (args != null) {
			addonDialog = args.getBoolean("ADDON_DIALOG", false);
			fromWebPage = args.getBoolean(FROM_WEB_PAGE_KEY, false);
		}
		ComponentHolder.getVoidComponents().a(this); //Inject fields from Dagger
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		View body = View.inflate(getActivity(), R.layout.fragment_create_new_file, null);

		setTitleRes(R.string.create_new_dialog_title);
		setContent(body);
		initComponents(rootView);

		//hide create passcard option
		mCreatePasscardRadioButton.setVisibility(View.GONE);

		// Safenote, passcard, bookmarks, contact, identity: the first unrestricted, usable one in
		// this order gets checked. If all five are restricted, nothing is checked here.
		boolean radioButtonIsChecked = false;
		//disable restricted options, check the first allowed one
		if (restrictionManager.getCreateSafenotesRestriction().isRestricted()){
			disableRadioButtonWithBackground(mCreateSafenoteRadioButton);
		} else {
			mCreateSafenoteRadioButton.setChecked(true);
			radioButtonIsChecked = true;
		}

		if (restrictionManager.getCreateLoginsRestriction().isRestricted()) {
            disableRadioButtonWithBackground(mSavePasscardRadioButton);
        } else if (!radioButtonIsChecked && (addonDialog || fromWebPage)) {
            // Passing !radioButtonIsChecked here always passes true, because this branch runs only
            // while nothing is checked yet. Example: safenotes restricted, logins allowed,
            // fromWebPage true, so save passcard is checked and bookmarks is then left unchecked.
            mSavePasscardRadioButton.setChecked(!radioButtonIsChecked);
            radioButtonIsChecked = true;
        }

        if (restrictionManager.getCreateBookmarksRestriction().isRestricted()) {
            disableRadioButtonWithBackground(mSaveBookmarksRadioButton);
        } else if (!radioButtonIsChecked && (addonDialog || fromWebPage)) {
            mSaveBookmarksRadioButton.setChecked(!radioButtonIsChecked);
            radioButtonIsChecked = true;
        }

        if (restrictionManager.getCreateContactsRestriction().isRestricted()) {
			disableRadioButtonWithBackground(mCreateContactRadioButton);
		} else if (!radioButtonIsChecked) {
			mCreateContactRadioButton.setChecked(!radioButtonIsChecked);
			radioButtonIsChecked = true;
		}

		if (restrictionManager.getCreateIdentitiesRestriction().isRestricted()) {
			disableRadioButtonWithBackground(mCreateIdentityRadioButton);
		} else if (!radioButtonIsChecked) {
			mCreateIdentityRadioButton.setChecked(!radioButtonIsChecked);
		}

		//Disable shared folder option if sharing is restricted
		if (restrictionManager.getSharingRestriction().isDisabled()){
			disableRadioButtonWithBackground(mCreateSharedFolderRadioButton);
		}

		//Show "shared group" option only for account one file users who are company admins
		mCreateSharedGroupRadioButton.setVisibility(Preferences.isAccountOneFile(getContext()) &&
																restrictionManager.isCompanyAdmin() ? View.VISIBLE : View.GONE);

		// Outside addon and web-page mode these two are greyed out without the restricted
		// background. The default logic above never checks them in that mode, so no disabled
		// button is left checked.
		if (!addonDialog && !fromWebPage) {
			disableRadioButton(mSavePasscardRadioButton);
            disableRadioButton(mSaveBookmarksRadioButton);
        }

        setNegativeButton(getActivity().getString(android.R.string.cancel), this::onCancelClicked);

        // OK runs isRecentlyClicked, which saves the selection; with setCancelable(false) the two
        // buttons are the only way to close the dialog.
        setPositiveButtonRes(android.R.string.ok, this::isRecentlyClicked);
        setCancelable(false);
		return rootView;
	}

	void onCancelClicked(View v){
		this.dismiss();
		// In addon mode the host activity is finished as well, as after a save.
		if (addonDialog) {
			getActivity().finish();
		}
	}

	void isRecentlyClicked(View v) {
		saveSelectedFile();
	}

	/**
	 * Greys an option and blocks selecting it. The variant below also paints the theme's
	 * restrictedBackground colour to mark a restriction.
	 */
	private void disableRadioButton(RadioButton radioButton) {
		radioButton.setEnabled(false);
		radioButton.setTextColor(getResources().getColor(R.color.disabled_text_grey));
	}

	private void disableRadioButtonWithBackground(RadioButton radioButton) {
		disableRadioButton(radioButton);
		radioButton.setBackgroundColor(AttributeResolver.resolveColor(getActivity(),R.attr.restrictedBackground));
	}

	@Override
	public void onResume() {
		super.onResume();

		// Done on each resume; the cast throws ClassCastException if the host activity does not
		// implement SaveInfoInterface.
		saveInfo = (SaveInfoInterface)getActivity();
	}

	/**
	 * The first checked button in this order decides the action. If none is checked, for example
	 * all defaults were restricted and the user picked nothing, no item is created, but the sync,
	 * dismiss and finish below still run.
	 */
	public void saveSelectedFile(){
		if (mCreateSafenoteRadioButton.isChecked()) {
			saveInfo.createSafenote();
		} else if (mSavePasscardRadioButton.isChecked()) {
			saveInfo.savePasscard();
		} else if (mSaveBookmarksRadioButton.isChecked()) {
            saveInfo.saveBookmarks();
        } else if (mCreateIdentityRadioButton.isChecked()) {
			saveInfo.createIdentity();
		} else if (mCreateContactRadioButton.isChecked()) {
			saveInfo.createContact();
		} else if (mCreateFolderRadioButton.isChecked()) {
            saveInfo.createFolder();
        } else if (mCreateSharedFolderRadioButton.isChecked()) {
			saveInfo.createSharedFolder();
		} else if (mCreateSharedGroupRadioButton.isChecked()) {
            saveInfo.createSharedGroup();
        }

        // Runs after the create or save call in every case, including no selection.
        AutosyncController.getInstance().syncNow();
		dismiss();
		if (addonDialog) {
			getActivity().finish();
		}
	}

	@Override
	public String getDialogTag() {
		return "com.evvitia.roboform.create_new_file_dialog";
	}
}
