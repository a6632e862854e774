/*
 * Broadcast receiver whose behaviour is fixed by the kind given at construction. Kind 0 inspects
 * the action string. Kind 1 starts an activity that matches the received action. Any other kind
 * calls RaspManager.updateLiveData. Both action checks first compare the action's hashCode and
 * then confirm with equals, so a string with a colliding hash but different text falls through.
 * The constructor that takes a MainActivity fixes kind at 0.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.license.activity.AccountSuspendedActivity;
import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.rasp.RaspManager;
import com.evvitia.roboform.settings.SettingsActivity;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.uielements.NativeWarningActivity;

public final class MainBroadcastReceiver extends BroadcastReceiver {
    public static final int STABLE;
    /**
     * Chooses the onReceive branch and does not change after construction.
     */
    public final int kind;

    static {
        STABLE = 0;
    }

    public MainBroadcastReceiver(MainActivity activity) {
        super();
        kind = 0;
    }

    /**
     * context and intent may both be null. Each branch that uses them checks first, and a missing
     * intent or action ends the call with no effect.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        int kind = this.kind;
        String receivedAction = null;
        switch (kind) {
            case 0:
                if (intent != null) {
                    receivedAction = intent.getAction();
                }
                if (receivedAction != null) {
                    int hashCode = receivedAction.hashCode();
                    String expected;
                    if (hashCode != -555343544) {
                        if (hashCode == -35775092) {
                            if (!receivedAction.equals("ProtectedFragmentsActivity.ACTION_ON_LOGOFF")) {
                                return;
                            }
                            int stable = MainActivity.NO_FLAGS;
                            return;
                        }
                        if (hashCode != 2081036019) {
                            return;
                        }
                        expected = "ProtectedFragmentsActivity.ACTION_SHOW_SPECIAL_OFFER";
                    } else {
                        expected = "ProtectedFragmentsActivity.ACTION_ON_LOGIN";
                    }
                    receivedAction.equals(expected);
                }
                return;
            case 1:
                {
                    RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                    // Every kind-1 broadcast is logged under the ShowNotification tag before its
                    // action is examined, even when the intent is null.
                    DebugLog.log("ShowNotification", "On received change MP");
                    try {
                        RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
                    } catch (Throwable ignored) {}
                    String action;
                    if (intent != null) {
                        action = intent.getAction();
                    } else {
                        action = null;
                    }
                    // A null action skips all three handlers, and an unknown action also falls
                    // through to the return.
                    if (action != null) {
                        int hashCode = action.hashCode();
                        if (hashCode != -2032599479) {
                            if (hashCode != -475160716) {
                                // Expiry branch: both the hash and the exact text must match
                                // before the settings intent is prepared.
                                if (hashCode == 289661911 && action.equals("master_password_expired_action")) {
                                    Intent settingsIntent = new Intent(context, SettingsActivity.class);
                                    Bundle bundle = new Bundle();
                                    // lazily created singleton
                                    if (SyncDelegate.mInstance == null) {
                                        // The instance is checked again inside the class lock, so
                                        // two threads arriving together create only one
                                        // SyncDelegate.
                                        synchronized (SyncDelegate.class) {
                                            if (SyncDelegate.mInstance == null) {
                                                SyncDelegate.mInstance = new SyncDelegate();
                                            }
                                        }
                                    }
                                    SyncDelegate delegate = SyncDelegate.mInstance;
                                    // If mInstance is still null, the Kotlin
                                    // uninitialized-property exception is thrown and no activity
                                    // starts.
                                    if (delegate == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mInstance");
                                        throw null;
                                    }
                                    SyncDelegate.PasswordExpiryInfo info = delegate.passwordExpiryInfo();
                                    // Without expiry info the bundle stays empty, but the settings
                                    // activity still opens with the re-encrypt extra set.
                                    if (info != null) {
                                        bundle.putInt("RecryptDataActivity.PASSWORD_AGE", info.graceDays);
                                        bundle.putInt("RecryptDataActivity.PASSWORD_LEFT", info.daysLeft);
                                        bundle.putBoolean("RecryptDataActivity.PASSWORD_EXPIRED", info.expired);
                                        bundle.putBoolean("RecryptDataActivity.FORCE_PASSWORD_CHANGE", info.notified);
                                        // message is cast to String, so a value of another type
                                        // would throw ClassCastException.
                                        bundle.putString("RecryptDataActivity.PASSWORD_EXPIRED_ERROR_MESSAGE",
                                                (String) info.message);
                                    }
                                    // The re-encrypt flag goes on the intent directly, and the
                                    // bundle's entries are merged in afterwards.
                                    settingsIntent.putExtra("SettingsActivity.EXTRA_REENCRYPT_DATA", true);
                                    settingsIntent.putExtras(bundle);
                                    settingsIntent.addFlags(268435456);
                                    // With no context the prepared intent is dropped and nothing
                                    // starts.
                                    if (context != null) {
                                        context.startActivity(settingsIntent);
                                    }
                                }
                            } else if (action.equals("native_warning") && context != null) {
                                // The received intent object is reused, so its extras reach the
                                // warning activity; only its target class and flags change.
                                intent.setClass(context, NativeWarningActivity.class);
                                intent.addFlags(268435456);
                                context.startActivity(intent);
                            }
                        } else if (action.equals("account_suspended") && context != null) {
                            // Same reuse as the native warning branch, aimed at the
                            // suspended-account activity.
                            intent.setClass(context, AccountSuspendedActivity.class);
                            intent.addFlags(268435456);
                            context.startActivity(intent);
                        }
                    }
                    return;
                }
            default:
                {
                    // Every kind other than 0 and 1 ends here, ignoring both context and intent.
                    RaspManager.updateLiveData();
                    return;
                }
        }
    }

    /**
     * Any int is accepted; values other than 0 and 1 select the default branch.
     */
    public MainBroadcastReceiver(int kind) {
        super();
        this.kind = kind;
    }
}
