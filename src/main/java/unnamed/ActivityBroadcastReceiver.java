/*
 * Lets one BroadcastReceiver class drive a ProtectedFragmentsActivity in five ways, chosen once by
 * the actionType given to the constructor. Mode 0 finishes the activity or sends its task to the
 * background. Mode 1 turns duplicate-handling broadcasts into HandleDuplicatesActivity launches.
 * Mode 2 records the foreground activity and opens a URL. Mode 3 handles purchase verification
 * results. Any other value runs the SMS Retriever consent flow. Each mode reads only its own
 * action strings and extras. A broadcast that lacks a required extra ends without any effect.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.api.Status;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.handleduplicate.HandleDuplicatesActivity;
import com.evvitia.roboform.handleduplicate.fragments.DuplicatesFragment;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.io.Serializable;

public final class ActivityBroadcastReceiver extends BroadcastReceiver {
    /**
     * Fixed for the receiver's life: 0 is finish or background, 1 is duplicate dialogs, 2 is URL
     * opening, 3 is purchase result, and any other value is SMS consent.
     */
    public final int actionType;
    /**
     * The activity that every branch acts on, by finishing it, starting activities from it or
     * reading its lifecycle and intent.
     */
    public final ProtectedFragmentsActivity activity;

    public ActivityBroadcastReceiver(ProtectedFragmentsActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (actionType) {
            case 0:
                // Both action checks run in turn, but an intent carries one action, so at most one
                // of them matches.
                if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "com.evvitia.roboform.action_finish")) {
                    // A restarted activity is not finished. Instead its flag is cleared on the
                    // activity's intent, so the next finish broadcast will close the
                    // activity.
                    if (!activity.getIntent().getBooleanExtra("com.evvitia.roboform.StarterActivity.RestartedBundle", false)) {
                        ProtectedFragmentsActivity finishingActivity = this.activity;
                        finishingActivity.finish();
                    } else {
                        activity.getIntent().putExtra("com.evvitia.roboform.StarterActivity.RestartedBundle", false);
                    }
                }

                // moveTaskToBack(true) moves the whole task back even when this activity is not
                // the task's root.
                if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "com.evvitia.roboform.action_move_to_background")) {
                    ProtectedFragmentsActivity backgroundActivity = this.activity;
                    backgroundActivity.moveTaskToBack(true);
                }
                break;
            case 1:
                Lifecycle lifecycle = activity.getLifecycle();
                // Dialogs open only while the activity is at least started, and nothing happens without the
                // duplicates JSON.
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED) && !activity.isNotStarted()) {
                    String jsonDuplicates = intent.getStringExtra("json_duplicates_extra");
                    if (jsonDuplicates != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            String actionName;
                            Intent duplicatesIntent;
                            String newName;
                            // The hashCode switch only narrows the candidates. Each case still
                            // confirms with equals because different strings can share a hash. An
                            // action outside the three leaves without starting anything.
                            switch (action.hashCode()) {
                                case -2013372192:
                                    if (!action.equals("show_rename_duplicates_dialog")) {
                                        return;
                                    }

                                    // Rename also needs the new name; without it no dialog is
                                    // started.
                                    newName = intent.getStringExtra("new_name_extra");
                                    if (newName == null) {
                                        return;
                                    }

                                    // The outgoing intent carries the values under longer
                                    // namespaced keys, which differ from the short keys of the
                                    // incoming broadcast, plus the enum that selects the
                                    // operation.
                                    duplicatesIntent = new Intent(activity, HandleDuplicatesActivity.class);
                                    duplicatesIntent.setAction("show_rename_duplicates_dialog");
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle",
                                            DuplicatesFragment.OperationOnDuplicate.RENAME);
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra",
                                            jsonDuplicates);
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.new_name_extra",
                                            newName);
                                    activity.startActivity(duplicatesIntent);
                                    break;
                                case -1067960917:
                                    actionName = "show_update_duplicates_dialog";
                                    String itemPath;
                                    if (!action.equals(actionName)) {
                                        return;
                                    }

                                    // Update also needs the path of the changed item; a missing
                                    // path means no dialog.
                                    itemPath = intent.getStringExtra("updated_item_path_extra");
                                    if (itemPath == null) {
                                        return;
                                    }
                                    duplicatesIntent = new Intent(activity, HandleDuplicatesActivity.class);
                                    duplicatesIntent.setAction("show_update_duplicates_dialog");
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle",
                                            DuplicatesFragment.OperationOnDuplicate.UPDATE);
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra",
                                            jsonDuplicates);
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.updated_item_path_extra",
                                            itemPath);
                                    activity.startActivity(duplicatesIntent);
                                    break;
                                case 984469005:
                                    actionName = "show_delete_duplicates_dialog";
                                    if (!action.equals(actionName)) {
                                        return;
                                    }
                                    // Delete forwards only the operation and the duplicates JSON,
                                    // with no extra field to check.
                                    duplicatesIntent = new Intent(activity, HandleDuplicatesActivity.class);
                                    duplicatesIntent.setAction("show_delete_duplicates_dialog");
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.operation_on_duplicate_bundle",
                                            DuplicatesFragment.OperationOnDuplicate.DELETE);
                                    duplicatesIntent.putExtra("com.evvitia.roboform.handleduplicate.fragments.json_duplicates_extra",
                                            jsonDuplicates);
                                    activity.startActivity(duplicatesIntent);
                                    break;
                            }
                        }

                        return;
                    }
                }
                break;
            case 2:
                // Without the URL extra nothing is stored and nothing is opened.
                String targetUrl = intent.getStringExtra("url_for_custom_tab");
                if (targetUrl != null) {
                    String name = "";
                    // The class name of the current activity is recorded. When the tracker reports
                    // none, the fallback lookup is used instead. If both are null, an empty name
                    // is stored.
                    Activity activity2 = ActivityLifecycleTracker.getCurrentActivity();
                    if (activity2 == null) {
                        activity2 = dev.tornelor.common.contextprovider.a.a();
                    }
                    if (activity2 != null) {
                        name = activity2.getClass().getName();
                    }
                    // apply() saves asynchronously, and the preference is written before the URL
                    // is opened.
                    Preferences.sharedPreferences.edit().putString("PREF_CALLED_URL_ACTIVITY", name).apply();
                    com.evvitia.roboform.util.ContextExtensionsKt.openUrl(activity, Uri.parse(targetUrl));
                }

                return;
            case 3:
                // The secure lock is cleared for every broadcast in this mode, before the action
                // is checked, so an unrelated action clears it too.
                activity.secureLockLiveData.setValue(Boolean.FALSE);
                Serializable errorObj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "PurchaseService.PURCHASE_VERIFIED")) {
                    activity.onReadyForUi();
                } else if (kotlin.jvm.internal.Intrinsics.areEqual(intent.getAction(), "PurchaseService.PURCHASE_NOT_VERIFIED")) {
                    SibErrorInfo errorInfo = null;
                    // Only an ERROR extra of type SibErrorInfo leads to a toast; a missing or
                    // differently typed extra is ignored, and a null message is shown as an empty
                    // string.
                    errorObj =intent.getSerializableExtra("ERROR");
                    if (errorObj instanceof SibErrorInfo) {
                        errorInfo = (SibErrorInfo) errorObj;
                    }

                    if (errorInfo != null) {
                        String errorMessage = errorInfo.getMessage();
                        if (errorMessage == null) {
                            errorMessage = "";
                        }
                        ToastHelper.showError(context, errorMessage);
                    }
                }
                break;
            default:
                // SMS Retriever result: status code 0 (success) comes with a consent intent to
                // launch, 15 (timeout) is only logged, and any other code does nothing.
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {

                    RfLogger.logDebug(activity.getLogTag(), "verificationReceiver: ");
                    Bundle bundle = intent.getExtras();
                    Status status = null;

                    // The status is cast straight from the bundle entry; a missing bundle leaves
                    // it null, so neither status branch runs.
                    status = (Status) (bundle != null ? bundle.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") : null);
                    Integer statusCode = status != null ? status.getStatusCode() : null;
                    if (statusCode != null && statusCode == 0 && bundle != null) {
                        RfLogger.logDebug(activity.getLogTag(), "onReceive, get consent request");
                        Intent consentIntent = (Intent) bundle.getParcelable("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT");
                        if (consentIntent != null) {
                            try {
                                // Request code 1301 identifies the consent result when it returns
                                // to the activity. If no activity can handle the intent, the error
                                // is logged rather than thrown.
                                activity.startActivityForResult(consentIntent, 1301);
                                return;
                            } catch (ActivityNotFoundException e) {
                                RfLogger.logErrorToCloud("ProtectedFragmentsActivity", "onReceive: activity not found for sms consent request", (Throwable)e);
                                return;
                            }
                        }
                    } else {
                        if (statusCode != null && statusCode == 15) {
                            RfLogger.logDebug(activity.getLogTag(), "onReceive: timeout waiting for sms");
                        }
                    }
                }
                break;
        }




    }
}
