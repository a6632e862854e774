package unnamed;

import android.content.Context;
import com.evvitia.roboform.util.MediaNotificationHelper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.webkit.WebView;

import com.evvitia.roboform.recryptdata.RecryptDataActivity;
import com.evvitia.roboform.setup.fragments.NewLoginFragment;
import com.evvitia.roboform.setup.vm.NewLoginViewModel;
import com.evvitia.roboform.util.BaseDialog;

/**
 * Serves several login-fragment callbacks from one class. kind picks the branch, obj is read per
 * branch, and every branch returns kotlin.Unit.INSTANCE.
 */
public final class NewLoginFragmentAction implements Callback4 {
    public final int kind;
    public final NewLoginFragment fragment;

    public NewLoginFragmentAction(NewLoginFragment newLoginFragment, int i) {
        this.kind = i;
        this.fragment = newLoginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        NewLoginFragment newLoginFragment = this.fragment;
        switch (i) {
            case 0:
                String it = (String) obj;
                // getClass() throws NullPointerException on a null tag before the comparison.
                it.getClass();
                // Only the tag set on the dialog built in branch 4 starts the restore flow. Any
                // other tag is ignored.
                if (it.equals("StartRestoreDialog")) {
                    newLoginFragment.getSsoViewModel().onDialogResult();
                    AuthLog.logMethodEnter();
                    int i2 = RecryptDataActivity.DIALOG_CONFIRM_EXIT;
                    Intent intent = new Intent(newLoginFragment.requireContext(), RecryptDataActivity.class);
                    intent.putExtra("RecryptDataActivity.START_RESTORE_MP", true);
                    intent.putExtra("RecryptDataActivity.HANDLE_SECURE_STRING", false);
                    newLoginFragment.startActivity(intent);
                    AuthLog.logMethodExit();
                }
                return unit;
            case 1:
                newLoginFragment.getAuthViewModel().setLoading(true);
                return unit;
            case 2:
                String script = (String) obj;
                WebView activeWebView = newLoginFragment.getActiveWebView();
                // With no active web view the script is dropped without a null check on it.
                if (activeWebView != null) {
                    script.getClass();
                    NewLoginFragment.evaluateScript(activeWebView, script, null);
                }
                return unit;
            case 3:
                Boolean activityFlag = (Boolean) obj;
                activityFlag.getClass();
                newLoginFragment.setActivityFlag(activityFlag);
                return unit;
            case 4:
                AuthLog.logMethodEnter();
                Resources resources = newLoginFragment.getResources();
                resources.getClass();
                BaseDialog.BuilderDialog builderDialog = new BaseDialog.BuilderDialog();
                DialogConfig params = builderDialog.params;
                params.pending = true;
                params.getClass();
                // Must equal the tag checked in branch 0 and passed to show below, or confirming the
                // dialog starts nothing.
                params.requestKey = "StartRestoreDialog";
                String positiveText = resources.getString(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery_Action);
                positiveText.getClass();
                params.positiveButtonText = positiveText;
                String negativeText = resources.getString(StringResourceIds2.menu_cancel_select_folder_title);
                negativeText.getClass();
                params.negativeButtonText = negativeText;
                String title = resources.getString(StringResourceIds2.cm_Mobile_Prefs_Account_Recovery);
                title.getClass();
                params.title = title;
                // The message is the description, a blank line, then the hint.
                params.message = HashUtils2.concat(newLoginFragment.requireContext().getString(StringResourceIds2.cm_Account_Recovery_ProcedureDescription), "\n\n", newLoginFragment.requireContext().getString(StringResourceIds2.cm_Account_Recovery_Hint));
                params.link = Boolean.TRUE;
                params.textSelectable = Boolean.TRUE;
                builderDialog.show(newLoginFragment.getParentFragmentManager(), "StartRestoreDialog");
                AuthLog.logMethodExit();
                return unit;
            case 5:
                newLoginFragment.showDialog(new LoginHelpDialog());
                return unit;
            case 6:
                String it2 = (String) obj;
                Context context = newLoginFragment.requireContext();
                it2.getClass();
                MediaNotificationHelper.startActivityIfResolvable(context, new Intent(Intent.ACTION_VIEW, Uri.parse(it2)));
                return unit;
            case 7:
                AuthLog.logMethodEnter();
                NewLoginViewModel viewModel = newLoginFragment.getAuthViewModel();
                // Account data and the cache are cleared before the restart, so the new login does
                // not see the old state.
                viewModel.getStorage().RemoveAccountAndPasswordInfo();
                viewModel.getBridge().clearInitialState();
                newLoginFragment.loadPage(true, new NewLoginFragmentAction2(newLoginFragment, 2));
                AuthLog.logMethodExit();
                return unit;
            default:
                // Any kind outside 0 to 7 ignores obj and sets the activity flag to false.
                newLoginFragment.setActivityFlag(false);
                return unit;
        }
    }
}
