/*
 * Decides whether the app leaves its private not-connected state because the native library
 * reports an account. tryRecover does nothing until sync readiness is resolved, then combines the
 * native account email with a stored explicit-disconnect flag. Only a non-blank email without that
 * flag clears the not-connected preference and returns true. Both outcomes are logged verbosely,
 * together with the inputs that led to them.
 */
package unnamed;

import android.content.Context;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.PrivateNotConnectedRecoveryDecision;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;

import kotlin.Result;

public abstract class NativeAccountRecovery {
    public static final PreferencesSerializer DISCONNECT_READINESS_GATE = new PreferencesSerializer(16);

    public static final boolean tryRecover(Context context, String tag, boolean synchronizationReadinessResolved, boolean canCompleteUserActions) {
        if (!synchronizationReadinessResolved) {
            return false;
        }
        Object email;
        // Any throwable from the native read is wrapped as a failure, logged locally and replaced
        // by an empty email, so an error ends in the skip path instead of propagating.
        try {
            email = RFlib.INSTANCE.getRFOAccountEmail(new SibErrorInfo());
        } catch (Throwable e) {
            email = new Result.Failure(e);
        }
        Throwable error = email instanceof Result.Failure ? ((Result.Failure) email).exception : null;
        if (error != null) {
            RfLogger.logToCloud(tag, "Private-not-connected recovery: failed to read native account email", RfLogger.Type.LOCAL_ONLY, error);
            email = "";
        }
        String str = (String) email;
        // The flag defaults to false when the preference was never written, so a missing entry
        // does not block recovery.
        boolean explicitDisconnect = context.getSharedPreferences("setup_preferences", 0).getBoolean("pref_private_not_connected_recovery_blocked", false);
        PrivateNotConnectedRecoveryDecision decision = !synchronizationReadinessResolved
                ? PrivateNotConnectedRecoveryDecision.KEEP_NOT_CONNECTED
                : explicitDisconnect ? PrivateNotConnectedRecoveryDecision.KEEP_NOT_CONNECTED
                : str != null && !kotlin.text.StringsKt.isBlank(str) ? PrivateNotConnectedRecoveryDecision.RECOVER_CONNECTED
                : PrivateNotConnectedRecoveryDecision.KEEP_NOT_CONNECTED;
        if (decision != PrivateNotConnectedRecoveryDecision.RECOVER_CONNECTED) {
            StringBuilder sb = new StringBuilder();
            sb.append("Private-not-connected recovery skipped: nativeAccountPresent=");
            sb.append(str != null && !kotlin.text.StringsKt.isBlank(str));
            sb.append(" blockedByExplicitDisconnect=");
            sb.append(explicitDisconnect);
            // canCompleteUserActions appears only in the log lines and has no effect on the
            // decision.
            sb.append(" appUnlocked=");
            sb.append(canCompleteUserActions);
            AuthLog.logVerbose(tag, sb.toString());
            return false;
        }
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Private-not-connected recovery: connected native account detected, nativeAccountPresent=");
        sb2.append(!kotlin.text.StringsKt.isBlank(str));
        sb2.append(" appUnlocked=");
        sb2.append(canCompleteUserActions);
        String sb3 = sb2.toString();
        AuthLog.logVerbose(tag, sb3);
        // The preference changes only on the recovery path, after the decision has been logged.
        Preferences.setNotConnected(false);
        return true;
    }
}
