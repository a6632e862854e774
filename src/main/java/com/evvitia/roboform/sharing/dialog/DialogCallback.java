/*
 * Routes the tag string of a confirmed dialog to the handler picked by kind: 0 drives the
 * change-permissions dialog, 1 the shared-folder creation dialog, and any other value the
 * stop-sharing dialog. Each branch casts target to the matching dialog type, so kind and target
 * must be paired when constructing. Server work runs in coroutines launched on the dialog's
 * lifecycle scope, so it is cancelled with that lifecycle. The permissions branch is re-entered:
 * it shows confirmation dialogs whose tags come back here, carrying the chosen recipient between
 * calls in the view model's pendingRecipient. Tags matching no branch are ignored and Unit is
 * returned.
 */
package com.evvitia.roboform.sharing.dialog;

import android.content.res.Resources;

import androidx.lifecycle.LifecycleKt;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;

import unnamed.DStopSharedFolderBinding;
import unnamed.FileNameSanitizer;
import unnamed.Logger2;
import unnamed.NameFieldBinding;
import unnamed.PermissionItemBinding;
import unnamed.ProtectedBaseDialog;
import unnamed.SharedFolderCreateDialog;
import unnamed.StopSharedFolderDialog;
import unnamed.StringIds;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class DialogCallback implements Function1 {
	/**
	 * Selects the branch in invoke and must match the runtime type of target.
	 */
	public final int kind;
	public final ProtectedBaseDialog target;

	/**
	 * Stores the dialog and the branch selector; nothing is checked here.
	 */
	public DialogCallback(ProtectedBaseDialog protectedBaseDialog, int i) {
		this.kind = i;
		this.target = protectedBaseDialog;
	}

	@Override
	public final Object invoke(Object value) {
		int i = this.kind;
		Unit unit = Unit.INSTANCE;
		ProtectedBaseDialog protectedBaseDialog = this.target;
		switch (i) {
			case 0:
				ChangePermissionsDialog dialog = (ChangePermissionsDialog) protectedBaseDialog;
				String option = (String) value;
				// Each hash comparison is only a fast filter; equals then confirms the exact tag.
				int hashCode = option.hashCode();
				if (hashCode != -2023508398) {
					if (hashCode != -1779481348) {
						// Second step of the self-revoke flow: the recipient stored when the
						// warning was shown goes to the coroutine, and pending state is cleared
						// whether or not it was set.
						if (hashCode == 933360636 && option.equals("ConfirmRemoveMyAccessDialog")) {
							SharedAccountRecipientInfo sharedAccountRecipientInfo = dialog.getViewModel().pendingRecipient;
							if (sharedAccountRecipientInfo != null) {
								// Loading is switched on before the launch; the coroutine receives
								// the recipient directly, so clearing pendingRecipient right
								// afterwards does not affect it.
								dialog.setLoading(true);
								BuildersKt.launch(LifecycleKt.getCoroutineScope(dialog.getLifecycle()),
        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
										new ChangePermissionsDialog$rejectSelfAccess$1(dialog,
												sharedAccountRecipientInfo, null));
							}
							dialog.getViewModel().pendingRecipient = null;
							dialog.getDialogViewModel().clear();
						}
					} else if (option.equals("ChangePermissionsDialog")) {
						PermissionItemBinding permissionItemBinding = dialog.binding;
						if (permissionItemBinding == null) {
							// Intrinsics throws here; the throw null after it only satisfies
							// Java's flow analysis.
							Intrinsics.throwUninitializedPropertyAccessException("binding");
							throw null;
						}
						SharedAccountRecipientInfo sharedAccountRecipientInfo2 = dialog.currentSharedAccount;
						// Removing another recipient needs confirmation, so the recipient is
						// parked in pendingRecipient and a dialog tagged confirmDialogTag is
						// shown; its answer returns through the confirmDialogTag branch.
						if (permissionItemBinding.rejectRadio.isChecked()) {
							if (sharedAccountRecipientInfo2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("currentSharedAccount");
								throw null;
							}
							dialog.getViewModel().pendingRecipient = sharedAccountRecipientInfo2;
							// Builds the label as the name followed by the email in parentheses.
							String recipient = sharedAccountRecipientInfo2.getRecipientName() + " (" +
									sharedAccountRecipientInfo2.getRecipientEmail() +
									")";
							Resources resources = dialog.getResources();
							BaseDialog.BuilderDialog confirmDialog = Logger2.newBuilderDialog(resources);
							confirmDialog.builderConfig.cancelable = true;
							confirmDialog.builderConfig.tag = "confirmDialogTag";
							confirmDialog.builderConfig.message = dialog.getString(
									StringIds.confirm_revoke_access_sharing_folder_message,
									recipient,
									sharedAccountRecipientInfo2.getName());
							confirmDialog.builderConfig.positiveButtonText = resources.getString(StringIds.remove_access);
							confirmDialog.builderConfig.negativeButtonText = resources.getString(StringIds.cancel);
							ProtectedFragmentsActivity protectedActivity = dialog.getProtectedActivity();
							// Without a protected activity the confirmation is not shown, but
							// pendingRecipient stays set.
							if (protectedActivity != null) {
								protectedActivity.showDialogFragment(confirmDialog);
							}
						} else {
							if (sharedAccountRecipientInfo2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("currentSharedAccount");
								throw null;
							}
							// The edit is made on a copy, so the original stays available for the
							// unchanged check and for the update call.
							SharedAccountRecipientInfo sharedAccountRecipientInfo3 =
									new SharedAccountRecipientInfo(sharedAccountRecipientInfo2);
							// Each checked radio overwrites all three flags: admin and regular
							// give manager, writable and visible passwords; limited drops only
							// manager; the manager radio gives read-only with passwords hidden. If
							// none is checked, the copy keeps the original flags.
							if (permissionItemBinding.adminRadio.isChecked()) {
								sharedAccountRecipientInfo3.setManager(true);
								sharedAccountRecipientInfo3.setReadOnly(false);
								sharedAccountRecipientInfo3.setShowPassword(true);
							}
							if (permissionItemBinding.regularRadio.isChecked()) {
								sharedAccountRecipientInfo3.setManager(true);
								sharedAccountRecipientInfo3.setReadOnly(false);
								sharedAccountRecipientInfo3.setShowPassword(true);
							}
							if (permissionItemBinding.limitedRadio.isChecked()) {
								sharedAccountRecipientInfo3.setManager(false);
								sharedAccountRecipientInfo3.setReadOnly(false);
								sharedAccountRecipientInfo3.setShowPassword(true);
							}
							if (permissionItemBinding.managerRadio.isChecked()) {
								sharedAccountRecipientInfo3.setManager(false);
								sharedAccountRecipientInfo3.setReadOnly(true);
								sharedAccountRecipientInfo3.setShowPassword(false);
							}
							// Revoking goes through a warning dialog tagged
							// ConfirmRemoveMyAccessDialog, which is handled by the branch above.
							if (permissionItemBinding.revokeRadio.isChecked()) {
								if (sharedAccountRecipientInfo2 == null) {
									Intrinsics.throwUninitializedPropertyAccessException("currentSharedAccount");
									throw null;
								}
								dialog.getViewModel().pendingRecipient = sharedAccountRecipientInfo2;
								Resources resources = dialog.getResources();
								BaseDialog.BuilderDialog confirmDialog =
										Logger2.newBuilderDialog(resources);
								confirmDialog.builderConfig.cancelable = true;
								confirmDialog.builderConfig.tag = "ConfirmRemoveMyAccessDialog";
								confirmDialog.builderConfig.title =
										resources.getString(StringIds.warning);
								confirmDialog.builderConfig.message = dialog.getString(
										StringIds.confirm_revoke_my_access_sharing_folder_message,
										sharedAccountRecipientInfo2.getName());
								confirmDialog.builderConfig.positiveButtonText = resources.getString(StringIds.remove_access);
								confirmDialog.builderConfig.negativeButtonText = resources.getString(StringIds.cancel);
								ProtectedFragmentsActivity protectedActivity2 =
										dialog.getProtectedActivity();
								if (protectedActivity2 != null) {
									protectedActivity2.showDialogFragment(confirmDialog);
								}
							} else if (sharedAccountRecipientInfo2 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("currentSharedAccount");
								throw null;
							} else if (sharedAccountRecipientInfo2.isManager() ==
									sharedAccountRecipientInfo3.isManager() &&
									sharedAccountRecipientInfo3.getReadOnly() ==
											sharedAccountRecipientInfo2.getReadOnly() &&
									sharedAccountRecipientInfo3.getShowPassword() ==
											sharedAccountRecipientInfo2.getShowPassword()) {
								dialog.getViewModel().pendingRecipient = null;
								dialog.U0();
							} else {
								// Otherwise the old and new recipient records go to the update
								// coroutine, with the dialog put in loading state first.
								dialog.setLoading(true);
								BuildersKt.launch(LifecycleKt.getCoroutineScope(dialog.getLifecycle()),
        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
										new ChangePermissionsDialog$updateSharedFolder$1(dialog,
												sharedAccountRecipientInfo2, sharedAccountRecipientInfo3,
												null));
							}
						}
					}
				} else if (option.equals("confirmDialogTag")) {
					// Second step of removing another recipient; a null pending recipient, such as
					// after a repeated tag once state was cleared, launches nothing.
					SharedAccountRecipientInfo sharedAccountRecipientInfo4 = dialog.getViewModel().pendingRecipient;
					if (sharedAccountRecipientInfo4 != null) {
						dialog.setLoading(true);
						BuildersKt.launch(LifecycleKt.getCoroutineScope(dialog.getLifecycle()),
        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
								new ChangePermissionsDialog$removeAccess$1(dialog, sharedAccountRecipientInfo4, null));
					}
					dialog.getViewModel().pendingRecipient = null;
					dialog.getDialogViewModel().clear();
				}
				return unit;
			case 1:
				SharedFolderCreateDialog createDialog = (SharedFolderCreateDialog) protectedBaseDialog;
				String option2 = (String) value;
				if (option2.equals("SharedFolderCreateDialo")) {
					NameFieldBinding nameFieldBinding = createDialog.viewBinding;
					if (nameFieldBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
						throw null;
					}
					// The keyboard is hidden before validation, so it is out of the way when an
					// error is shown.
					com.evvitia.roboform.util.KeyboardExtensionsKt.hideKeyboard(nameFieldBinding.nameEditText);
					NameFieldBinding nameFieldBinding2 = createDialog.viewBinding;
					if (nameFieldBinding2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
						throw null;
					}
					String folderName = String.valueOf(nameFieldBinding2.nameEditText.getText());
					// Validation stops at the first failure: an empty name, then characters
					// RFlib.IsGoodFileName rejects, then an existing entry at the root path /name;
					// each shows its own error.
					if (folderName.length() == 0) {
						createDialog.showNameError(StringIds.wrong_move_length);
					} else {
						String[] values = FileNameSanitizer.values;
						if (!RFlib.IsGoodFileName(
								folderName)) {
							createDialog.showNameError(StringIds.wrong_rename_invalid_chars);
						} else if (RFlib.FileExists("/" + folderName, new SibErrorInfo())) {
							createDialog.showNameError(StringIds.wrong_move_fd);
						} else {
							NameFieldBinding nameFieldBinding3 = createDialog.viewBinding;
							if (nameFieldBinding3 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
								throw null;
							}
							// The switch state is read now and passed to the coroutine as the
							// server-only flag.
							boolean isChecked = nameFieldBinding3.serverOnlySwitch.isChecked();
							NameFieldBinding nameFieldBinding4 = createDialog.viewBinding;
							if (nameFieldBinding4 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
								throw null;
							}
							// Progress is shown and the positive button, name field and switch are
							// disabled, blocking edits and a second submission while the request
							// runs.
							nameFieldBinding4.progressBar.setVisibility(0);
							createDialog.setPositiveEnabled(false);
							NameFieldBinding nameFieldBinding5 = createDialog.viewBinding;
							if (nameFieldBinding5 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
								throw null;
							}
							nameFieldBinding5.nameEditText.setEnabled(false);
							NameFieldBinding nameFieldBinding6 = createDialog.viewBinding;
							if (nameFieldBinding6 == null) {
								Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
								throw null;
							}
							nameFieldBinding6.serverOnlySwitch.setEnabled(false);
							BuildersKt.launch(LifecycleKt.getCoroutineScope(createDialog.getLifecycle()),
        kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
									new SharedFolderCreateDialog$requestSharedFolderCreation$1(createDialog, folderName, isChecked,
											null));
						}
					}
				}
				return unit;
			default:
				StopSharedFolderDialog stopDialog = (StopSharedFolderDialog) protectedBaseDialog;
				String option3 = (String) value;
				if (option3.equals("stop_shared_folder_dialog")) {
					DStopSharedFolderBinding dStopSharedFolderBinding = stopDialog.binding;
					if (dStopSharedFolderBinding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// The progress bar is shown, then the stop-sharing coroutine is launched on
					// the main dispatcher within the dialog's lifecycle scope.
					dStopSharedFolderBinding.progressBar.setVisibility(0);
					CoroutineScope scope = LifecycleKt.getCoroutineScope(stopDialog.getLifecycle());
					CoroutineDispatcher dispatcher = Dispatchers.getDefault();
					BuildersKt.launch(scope, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT,
							new StopSharedFolderDialog$onActivityCreated$1$1(stopDialog, null));
				}
				return unit;
		}
	}
}
