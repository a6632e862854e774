package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.wearable.Node;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.main.ui.MainUiClickListener;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sync.SyncActivity;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.snackbar.SnackbarManager;
import com.evvitia.roboform.web.snackbar.SyncFailedNotificationSnackbar;

import java.util.Collection;
import java.util.Iterator;

public final class MainActivityCallback implements Callback4 {
    public final int caseId;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int i) {
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        String string;
        int caseId = this.caseId;
        final MainActivity mainActivity = this.activity;
        switch (caseId) {
            case 0:
                int initMarker = MainActivity.NO_FLAGS;
                if (mainActivity.getWearViewModel().getConnectedNode() != null) {
                    Node node = mainActivity.getWearViewModel().getConnectedNode();
                    String message = HashUtils2.concat("we can communicate with wearOs: ", node != null ? node.getDisplayName() : null, " ");
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    AuthLog.logVerbose("MainActivity", message);
                }
                mainActivity.invalidateOptionsMenu();
                return kotlin.Unit.INSTANCE;
            case 1:
                int initMarker2 = MainActivity.NO_FLAGS;
                RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
                AuthLog.logVerbose("MainActivity", "Autosync done");
                SharedPreferences preferences = Preferences.sharedPreferences;
                if (preferences.getBoolean("pref_autosync_share_request_for_user", false)) {
                    // The shared delegate, made once under a lock on its class.
                    SyncDelegate syncDelegate = SyncDelegate.Companion.getInstance();
                    if (SyncDelegate.SyncState.STATE_CONFIRM == syncDelegate.getSyncState().getValue()) {
                        mainActivity.showDialogById(75);
                    }
                }
                SyncDelegate delegate = SyncDelegate.Companion.getInstance();
                // Dialog 76 is the storage conversion dialog.
                if (delegate.isNeedConvert()) {
                    mainActivity.showDialogById(76);
                }
                if (preferences.getBoolean("pref_need_show_sync_error_notification", false)) {
                    String string2 = "";
                    if ((string = preferences.getString("pref_last_sync_error_message", "")) != null) {
                        string2 = string;
                    }
                    Iterable knownMessages = (Iterable) CollectionsKt.listOf(new String[]{mainActivity.getString(StringRes.cm_RFOSync_AutoSyncPendingReceivedItems_Balloon_Text), mainActivity.getString(StringRes.notification_message)});
                    boolean matched = false;
                    if (!(knownMessages instanceof Collection) || !((Collection) knownMessages).isEmpty()) {
                        Iterator it = knownMessages.iterator();
                        while (it.hasNext()) {
                            String str = (String) it.next();
                            if (StringsKt.contains(string2, str, true)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                    if (!matched) {
                        if (string2.length() == 0) {
                            string2 = mainActivity.getString(StringRes.sync_canceled);
                        }
                    } else if (androidx.core.app.NotificationManagerCompat.from(mainActivity).areNotificationsEnabled()) {
                        // With notifications on, the user is told through them instead.
                        return kotlin.Unit.INSTANCE;
                    } else {
                        string2 = mainActivity.getString(StringRes.notification_message);
                    }
                    MainLayoutBinding coordinatorBinding = mainActivity.viewBind;
                    if (coordinatorBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewBind");
                        throw null;
                    }
                    CoordinatorLayout coordinatorLayout = coordinatorBinding.coordinatorLayout;
                    // The sync error snackbar: tapping it retries the sync (MainUiClickListener kind 2).
                    SyncFailedNotificationSnackbar qi = new SyncFailedNotificationSnackbar(coordinatorLayout, string2, null, new MainUiClickListener(2, mainActivity));
                    qi.setMessage("sync_failed_tag");
                    SnackbarManager snackbarManager = mainActivity.mSnackbarManager;
                    if (snackbarManager != null) {
                        snackbarManager.enqueue(qi);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mSnackbarManager");
                        throw null;
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                String str2 = (String) obj;
                int initMarker3 = MainActivity.NO_FLAGS;
                if (str2.equals("confirmAutosyncSharesDialog")) {
                    // The pressed dialog is being dismissed; BaseDialog consumes the flag as it goes.
                    mainActivity.getMainViewModel2().setDismissPending(true);
                    Intent intent = new Intent(mainActivity, SyncActivity.class);
                    intent.addFlags(603979776);
                    mainActivity.startActivityForResult(intent, 21);
                }
                return kotlin.Unit.INSTANCE;
            case 3:
                String str3 = (String) obj;
                int initMarker4 = MainActivity.NO_FLAGS;
                if (str3.equals("confirmAutosyncSharesDialog")) {
                    // The pressed dialog is being dismissed; BaseDialog consumes the flag as it goes.
                    mainActivity.getMainViewModel2().setDismissPending(true);
                    Preferences preferencesInstance = Preferences.INSTANCE;
                    Preferences.sharedPreferences.edit().putBoolean("pref_autosync_share_request_for_user", false).apply();
                }
                return kotlin.Unit.INSTANCE;
            default:
                int initMarker5 = MainActivity.NO_FLAGS;
                mainActivity.getWearViewModel().checkIfWearHasApp();
                return kotlin.Unit.INSTANCE;
        }
    }
}
