/*
 * Routes one callback type to seven actions on a ShowAllLoginsDialog, chosen by the int given at
 * construction: 0 to 5 each have a case and any other value takes the default. Each action casts
 * the argument to the type it expects, acts on the dialog or its view models, and returns
 * VoidResult.INSTANCE. The dialog-result actions post to AuditViewModel fields and then call
 * onStartGuarded.
 */
package unnamed;

import com.evvitia.roboform.filefragments.login.LoginFileActivity;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.fillform.login.dialog.ShowAllLoginsDialog;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;

// Handles the dialog's callbacks; the action picks which one.
public final class ShowAllLoginsCallback implements Callback4 {
    /**
     * The action never changes after construction, so one instance always runs the same branch.
     */
    public final int action;
    public final ShowAllLoginsDialog dialog;

    public ShowAllLoginsCallback(ShowAllLoginsDialog showAllLoginsDialog, int i) {
        this.action = i;
        this.dialog = showAllLoginsDialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        VoidResult unit = VoidResult.INSTANCE;
        ShowAllLoginsDialog showAllLoginsDialog = this.dialog;
        switch (i) {
            case 0:
                // The argument must be a FileItem; getClass throws on null before the intent is
                // built.
                FileItem fileItem = (FileItem) obj;
                fileItem.getClass();
                AtomicCallbackForwarder atomicCallbackForwarder = showAllLoginsDialog.resultLauncher;
                int i2 = LoginFileActivity.DEFAULT_RESULT_CODE;
                atomicCallbackForwarder.launch(FileIntentFactory.createIntent(showAllLoginsDialog.requireContext(), fileItem, true));
                return unit;
            case 1:
                showAllLoginsDialog.showEmptyState();
                return unit;
            case 2:
                String str = (String) obj;
                str.getClass();
                // The password dialog result is consumed through onDialogResult even when no item
                // is selected, but only a selected item is posted to compromisedItem.
                if (str.equals("CompromisedPasswordDialog")) {
                    showAllLoginsDialog.getActivityViewModel().onDialogResult();
                    FileItem fileItem2 = showAllLoginsDialog.getLoginViewModel().selectedItem;
                    if (fileItem2 != null) {
                        showAllLoginsDialog.getAuditViewModel().compromisedItem.postValue(fileItem2);
                        showAllLoginsDialog.onStartGuarded();
                    }
                } else if (str.equals("CompromisedEmailDialog")) {
                    showAllLoginsDialog.getActivityViewModel().onDialogResult();
                    // The email branch does nothing more unless the dialog is currently added.
                    if (showAllLoginsDialog.isAdded()) {
                        FileItem fileItem3 = showAllLoginsDialog.getLoginViewModel().selectedItem;
                        if (fileItem3 != null) {
                            PasscardDataCommon.Credentials credentials = fileItem3.getCredentials();
                            String str2 = credentials.login;
                            // A null or empty login falls back to a PasscardData rebuilt from the
                            // file item and decoded from its raw data with an empty string. If
                            // that is not a PasscardData or its login is null, an empty string is
                            // posted.
                            if (str2 == null || str2.length() == 0) {
                                PasscardDataFactory2 passcardDataFactory2 = PasscardDataCommon.FACTORY;
                                PasscardDataCommon passcardDataCommonFromFileItem = PasscardDataFactory2.fromFileItem(fileItem3);
                                PasscardData data = passcardDataCommonFromFileItem instanceof PasscardData ? (PasscardData) passcardDataCommonFromFileItem : null;
                                if (data != null) {
                                    data.decode(data.rawData, "");
                                }
                                if (data == null || (str2 = data.getCredentials().login) == null) {
                                    str2 = "";
                                }
                            } else {
                                // A login that is present is posted in its display form.
                                str2 = credentials.loginForDisplay();
                            }
                            showAllLoginsDialog.getAuditViewModel().compromisedEmail.postValue(str2);
                            showAllLoginsDialog.onStartGuarded();
                        }
                    }
                }
                return unit;
            case 3:
                String str3 = (String) obj;
                str3.getClass();
                // Only the password dialog tag is handled here; any other string is ignored.
                if (str3.equals("CompromisedPasswordDialog")) {
                    showAllLoginsDialog.getActivityViewModel().onDialogResult();
                    showAllLoginsDialog.getAuditViewModel().passwordDialogResult.postValue(unit);
                    showAllLoginsDialog.onStartGuarded();
                }
                return unit;
            case 4:
                // The argument must be a non-null Boolean; unboxing null throws
                // NullPointerException.
                showAllLoginsDialog.setProgressVisible(((Boolean) obj).booleanValue());
                return unit;
            case 5:
                String str4 = (String) obj;
                // A failure message hides the progress indicator, shows the empty state and shows
                // the message as a short toast.
                showAllLoginsDialog.setProgressVisible(false);
                showAllLoginsDialog.showEmptyState();
                ToastHelper.showShortToast(showAllLoginsDialog.requireContext(), str4);
                return unit;
            default:
                String str5 = ((AuditMessage) obj).message;
                AuditViewModel auditViewModel = showAllLoginsDialog.getAuditViewModel();
                // A null message throws here, before anything is posted or onStartGuarded runs.
                str5.getClass();
                auditViewModel.messageEvent.postValue(str5);
                showAllLoginsDialog.onStartGuarded();
                return unit;
        }
    }
}
