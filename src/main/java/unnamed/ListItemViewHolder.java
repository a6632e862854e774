/*
 * Binds list rows of three kinds through one view holder: the constructor used fixes viewType, and
 * bind casts the item and the three Object fields to match. Emergency-contact rows (type 1) pick
 * status text and accept/deny handlers from the item's status and access status, and apply an
 * enterprise policy that can block acceptance. Folder rows (type 2) show a folder name and an
 * input error. Invitation rows (type 3) show name and account text, an icon, and either action
 * buttons or an accepted/declined label. Click handlers receive this holder, the item, the
 * position and an action code.
 */
package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.data.FileType;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory;
import com.evvitia.roboform.listableitems.ConfirmSharedItem$ShareType;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.services.fileimage.FileImageRequest;
import com.evvitia.roboform.services.fileimage.FileImageRequest$Type;
import com.evvitia.roboform.services.fileimage.FileImageService;
import com.evvitia.roboform.sync.confirmationrequest.states.InvitationConfirmationState;
import com.evvitia.roboform.sync.confirmationrequest.states.SharedConfirmationState;

/**
 * One holder serves three layouts, and viewType is fixed by the constructor used. The three Object
 * fields hold different things per type (type 0, the blocked-domain row, is BlockedPasscardViewHolder
 * now). For type 1 they are the restriction manager, state and binding. For type 2 they are the
 * restriction manager, binding and listener. For type 3 they are the state, binding and image
 * service.
 */
public final class ListItemViewHolder extends BaseViewHolder {
	public final Object payload;
	public final Object primaryView;
	public final Object extra;
	/**
	 * Set by the constructor to 1, 2 or 3; bind does nothing for any other value.
	 */
	public final int viewType;

	public ListItemViewHolder(final FolderItemBinding binding, final EmailListener emailListener) {
		super(binding.root);
		viewType = 2;
		payload = (RestrictionManager) AppComponents2.getComponent().restrictionManagerProvider.get();
		// getClass() here only forces a NullPointerException when the listener is null.
		emailListener.getClass();
		primaryView = binding;
		extra = emailListener;
	}

	public ListItemViewHolder(final InvitationConfirmationState invitationConfirmationState, final Context context, final EmergencyItemBinding binding) {
		super(context, binding.root);
		viewType = 1;
		payload = (RestrictionManager) AppComponents2.getComponent().restrictionManagerProvider.get();
		invitationConfirmationState.getClass();
		primaryView = invitationConfirmationState;
		extra = binding;
	}


	public ListItemViewHolder(final SharedConfirmationState sharedConfirmationState, final Context context, final ItemInvitationBinding binding) {
		super(context, binding.root);
		viewType = 3;
		// Only this constructor fetches the image service, and it passes the context to the
		// component lookup.
		extra = (FileImageService) AppComponents2.getComponent(context).fileImageServiceProvider.get();
		sharedConfirmationState.getClass();
		primaryView = binding;
		payload = sharedConfirmationState;
	}

	 /**
	  * Valid only for type 1 holders, since extra is cast to the emergency binding. 8 is
	  * View.GONE, so the description and buttons disappear and only the status text remains.
	  */
	 public void showStatus(int textRes) {
		 final EmergencyItemBinding binding = (EmergencyItemBinding) extra;
		 binding.statusText.setText(textRes);
		 binding.descriptionText.setVisibility(8);
		 binding.buttonsLayout.setVisibility(8);
	}

	@Override
	public final void bind(final Object item, final kotlin.jvm.functions.Function2 listener, final int n) {
		switch (viewType){
			case 1:
				final EmergencyDataItem emergencyItem = (EmergencyDataItem)item;
				emergencyItem.getClass();
				final EmergencyItemBinding emergencyBinding = (EmergencyItemBinding) extra;
				super.bind(emergencyItem, listener, n);
				final RestrictionManager restrictionManager = (RestrictionManager) payload;
				// payload comes from the component provider; if it returned null, binding stops
				// with an uninitialized-property exception.
				if (restrictionManager == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
					throw null;
				}
				// Only enterprise accounts with the emergency-access policy flag get the
				// not-allowed label and a disabled accept button.
				if (restrictionManager.isEnterpriseAccount()
						&& RFlib.INSTANCE.getPolicyDisableEmergencyAccess()) {
					emergencyBinding.notAllowedLabel.setText(StringResourceIds2.cm_Iphone_Emergency_Access_Not_Allowed_By_Policy);
					final TextView iyConfirmationAdminNotAllowedLabel = emergencyBinding.notAllowedLabel;
					iyConfirmationAdminNotAllowedLabel.getClass();
					com.evvitia.roboform.util.ViewHelperKt.setVisible(iyConfirmationAdminNotAllowedLabel, true);
					emergencyBinding.acceptButton.setEnabled(false);
				}
				final TextView nameTextView;
				final Button denyButton = emergencyBinding.denyButton;
				final Button acceptButton = emergencyBinding.acceptButton;
				final TextView statusTextView = emergencyBinding.statusText;
				String itemName;
				nameTextView = emergencyBinding.nameText;
				// An empty name shows just the email; name N with email E shows "N (E)".
				if (emergencyItem.name.length() == 0) {
					itemName = emergencyItem.email;
				} else {
					itemName = emergencyItem.name + " (" + emergencyItem.email + ")";
				}
				nameTextView.setText(itemName);
				// 0 is View.VISIBLE. Both views are restored because showStatus hides them and the
				// holder may be reused for an item with another status.
				emergencyBinding.descriptionText.setVisibility(0);
				emergencyBinding.buttonsLayout.setVisibility(0);
				// Status ordinal 0 offers accept and reject of the invitation (action codes 2 and
				// 3), and ordinal 2 shows the rejected status. Every other ordinal is decided by
				// the access status below.
				switch (emergencyItem.getStatus().ordinal()) {
					case 0:
						statusTextView.setText(StringResourceIds2.cm_EmergencyAccess_ContactInvited_Status);
						emergencyBinding.descriptionText.setText(StringResourceIds2.cm_EmergencyAccessContactConfirmationDescription_Text);
						acceptButton.setText(StringResourceIds2.cm_EmergencyAccess_Accept_Invitation_Text);
						acceptButton.setOnClickListener(new EmergencyActionClickListener(this, emergencyItem, n, 2));
						denyButton.setText(StringResourceIds2.cm_EmergencyAccess_Reject_Invitation_Text2);
						denyButton.setOnClickListener(new EmergencyActionClickListener(this, emergencyItem, n, 3));
						break;
					case 2:
						showStatus(StringResourceIds2.cm_EmergencyAccess_ContactRejected_Status);
						break;
					default:
						// Access ordinal 0 shows the accepted status, and ordinal 1 shows the
						// remaining request time with grant (code 0) and deny (code 1). Any other
						// ordinal shows the granted status.
						switch (emergencyItem.getAccessStatus().ordinal()) {
							case 0:
								showStatus(StringResourceIds2.cm_EmergencyAccess_ContactAccepted_Status);
								break;
							case 1:
								statusTextView.setText(this.itemView.getContext().getString(StringResourceIds2.emergency_request_time_message, new Object[]{emergencyItem.getRemainingTimeText(this.itemView.getContext())}));
								emergencyBinding.descriptionText.setText(this.itemView.getContext().getString(StringResourceIds2.cm_EmergencyAccessDataAccessConfirmationDescription_Text));
								acceptButton.setText(StringResourceIds2.cm_EmergencyAccess_GrantAccess_Title);
								acceptButton.setOnClickListener(new EmergencyActionClickListener(this, emergencyItem, n, 0));
								denyButton.setText(StringResourceIds2.cm_EmergencyAccess_DenyAccess_Text);
								denyButton.setOnClickListener(new EmergencyActionClickListener(this, emergencyItem, n, 1));
								break;
							default:
								showStatus(StringResourceIds2.cm_EmergencyAccess_AccessGranted_Status);
								break;
						}
						break;
				}
				break;

			case 2:
				final EmailItem emailItem = (EmailItem)item;
				final FolderItemBinding binding = (FolderItemBinding) primaryView;
				emailItem.getClass();
				super.bind(emailItem, listener, n);
				final RestrictionManager restrictionManager2 = (RestrictionManager) payload;
				if (restrictionManager2 == null) {
					kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("restrictionManager");
					throw null;
				}
				// With non-group data disabled, the folder name is shown only for shared group folders
				boolean showFolderName = true;
				if (restrictionManager2.getDisabledNonGroupData()) {
					final String k = emailItem.path;
					final SibErrorInfo errorInfo = new SibErrorInfo();
					showFolderName = RFlib.INSTANCE.GetSharedGroup(k, errorInfo);
					// A failed lookup is logged, but its result is still used to decide whether
					// the name is shown.
					if (!errorInfo.isOk()) {
						AppLog.log(12, "FileItemInfoHelper",
								StringHelper.concat("FileItemInfoHelper::isSharedGroup: result:", "  error:", showFolderName, errorInfo));
					}
				}
				String fileName;
				if (showFolderName) {
					// The empty path shows the localized home folder name; any other path shows
					// the name of the item FileItemFactory builds from it.
					if (kotlin.jvm.internal.Intrinsics.areEqual(emailItem.path, "")) {
						fileName = context.getString(StringResourceIds2.home_folder_name);
					} else {
						fileName = FileItemFactory.createFromPath(emailItem.path).getName();
					}
				} else {
					fileName = "";
				}
				binding.folderEditText.setText(fileName);
				final TextInputLayout inputLayout = binding.folderInputLayout;
				// A non-empty error is shown on the input layout and focus moves to the field;
				// otherwise the error area is turned off.
				if (emailItem.error.length() > 0) {
					inputLayout.setError(emailItem.error);
					inputLayout.setErrorEnabled(true);
					binding.folderEditText.requestFocus();
				} else {
					inputLayout.setErrorEnabled(false);
				}

				// Row clicks use action code 0, and clicks on the folder field use code 1.
				binding.root.setOnClickListener(new InvokeClickListener(this, 0));

				binding.folderEditText.setOnClickListener(new InvokeClickListener(this, 1));
				break;

			case 3:
				final ShareEntry shareEntry = (ShareEntry)item;
				shareEntry.getClass();
				super.bind(shareEntry, listener, n);
				final ItemInvitationBinding binding2 = (ItemInvitationBinding) primaryView;
				final TextView nameText = binding2.nameText;
				final View declineButton = binding2.declineButton;
				final View acceptButton2 = binding2.acceptButton;


				// The name line is derived from the entry's email through
				// PathUtils.getTopLevelName. The account line falls back to the target when the
				// note is empty.
				nameText.setText(PathUtils.getTopLevelName(shareEntry.email));
				binding2.accountText.setText((shareEntry.note.length() == 0) ? shareEntry.target : shareEntry.note);
				// Accept uses action code 0 and decline uses code 1.
				acceptButton2.setOnClickListener( (View.OnClickListener)new ShareActionClickListener(this, shareEntry, n,0));
				declineButton.setOnClickListener( (View.OnClickListener)new ShareActionClickListener(this, shareEntry, n,1));



				FileType fileType;
				// Shared-account entries get a folder icon; others resolve a file type from the
				// suffix PathUtils takes after a dot in the email field.
				if (shareEntry.shareType == ConfirmSharedItem$ShareType.SHARED_ACCOUNT) {
					fileType = FileType.FOLDER;
				} else {

					fileType = FileTypeResolver.fromExtension(
							PathUtils.getSuffixAfterDot(shareEntry.email)
					);

				}
				fileType.getClass();
				// The FileItem only carries the type into the icon request.
				final FileItem fileItem = new FileItem(0);
				fileItem.type = fileType;
				final ImageView iconView = binding2.iconView;
				iconView.getClass();
				final FileImageService fileImageService = (FileImageService) extra;
				// Without an image service, the icon view is left unchanged.
				if (fileImageService != null) {
					final FileImageRequest request = fileImageService.createRequest(fileItem, false);
					request.type = FileImageRequest$Type.ICON;
					request.setIconSize();
					request.intoImageView(iconView);
				}
				final View viewById = acceptButton2;
				final View viewById2 = declineButton;
				final boolean shared = shareEntry.shared;
				// 8 is View.GONE and 0 is View.VISIBLE. Shared entries hide both buttons and show
				// the status text, and unshared ones do the opposite.
				for (final View visibility : new View[] { viewById, viewById2 }) {
					visibility.setVisibility(shared ? 8 : 0);
				}
				final boolean shared2 = shareEntry.shared;

				final TextView declinedTextView = binding2.statusText;
				declinedTextView.getClass();
				for (final View visibility2 : new View[] { declinedTextView }) {
					visibility2.setVisibility(shared2 ? 0 : 8);
				}

				if (shareEntry.shared) {
					// readOnly selects the green accepted label; otherwise the red declined label
					// is shown.
					if(shareEntry.readOnly) {
						declinedTextView.setText(StringResourceIds2.accepted);
						declinedTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources2.green_400));
					} else {
						declinedTextView.setText(StringResourceIds2.declined);
						declinedTextView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources2.status_red));
					}
				}
				break;

		}
	}

}
