/*
 * Turns one reported error code and message into a failure report for the session identified by
 * token, and does nothing once that token is no longer current. The code is reduced, mapped to an
 * AuthenticationFailureReason, and may first trigger side effects: re-enrollment notices for 9 and
 * a session cancel for 7. The two cancel reasons produce one result per element of manager.p0 and
 * end with manager.k(). Every other reason becomes a single FATAL_ERROR result passed to
 * manager.e.
 */
package unnamed;

import kotlin.text.StringsKt;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.impl.AuthResult$AuthResultState;

import java.util.HashMap;
import java.util.Iterator;

public final class AuthErrorNotifier implements Runnable {
    public final int errorCode;
    public final dev.tornelor.biometric.compat.impl.c manager;
    public final long token;
    public final CharSequence message;

    public AuthErrorNotifier(dev.tornelor.biometric.compat.impl.c manager, long token, int errorCode, CharSequence message) {
        this.manager = manager;
        this.token = token;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (!this.manager.X.isCurrentSession(this.token)) {
            return;
        }
        int error = this.errorCode;

        AuthenticationFailureReason reason;
        // Codes of 1000 or more keep only their last three digits, so 1007 maps to LOCKED_OUT and
        // 2005 to CANCELED. The codes 0, 6 and 8, negative codes and anything above 14 after
        // reduction give UNKNOWN.
        switch (error < 1000 ? error : error % 1000) {
            case 1:
            case 9:
            case 14:
                reason = AuthenticationFailureReason.HARDWARE_UNAVAILABLE;
                break;
            case 2:
                reason = AuthenticationFailureReason.AUTHENTICATION_FAILED;
                break;
            case 3:
                reason = AuthenticationFailureReason.TIMEOUT;
                break;
            case 4:
                reason = AuthenticationFailureReason.SENSOR_FAILED;
                break;
            case 5:
                reason = AuthenticationFailureReason.CANCELED;
                break;
            case 7:
                reason = AuthenticationFailureReason.LOCKED_OUT;
                break;
            case 10:
            case 13:
                reason = AuthenticationFailureReason.CANCELED_BY_USER;
                break;
            case 11:
                reason = AuthenticationFailureReason.NO_BIOMETRICS_REGISTERED;
                break;
            case 12:
                reason = AuthenticationFailureReason.NO_HARDWARE;
                break;
            default:
                reason = AuthenticationFailureReason.UNKNOWN;
                break;
        }

        int status;
        int error2 = this.errorCode;
        if (error2 < 1000) {
            status = error2;
        } else {
            status = error2 % 1000;
        }

        // This uses the same reduction as the switch above. Code 9 is handled here on top of its
        // HARDWARE_UNAVAILABLE mapping, and code 7 is caught inside the default branch, where a
        // missing SessionHolder is skipped.
        switch (status) {
            case 9:
                Iterator it = this.manager.p0.iterator();
                while (it.hasNext()) {
                    ReEnrollmentNotifier.notifyReEnrollment((BiometricType) it.next());
                }
                break;
            default:
                if (status == 7) {
                    HashMap hashmap = BiometricRegistry.entries;
                    SessionHolder sessionHolder =
                            SessionLookup.find(manager.b_2.a_2).session;
                    if (sessionHolder != null) {
                        sessionHolder.cancel();
                    }
                }
                break;
        }
        // An empty or null message is passed as null here. Returning after manager.k() keeps
        // cancels from also being reported as fatal errors below.
        if (reason == AuthenticationFailureReason.CANCELED ||
                reason == AuthenticationFailureReason.CANCELED_BY_USER) {
            Iterator it2 = this.manager.p0.iterator();
            while (it2.hasNext()) {
                this.manager.X.addIfCurrent(this.token, new AuthenticationResult(
                        (BiometricType) it2.next(), null, reason,
                        message != null && !(message.length() == 0) ? message : null, 18
                ));
            }
            this.manager.k();
            return;
        }

        dev.tornelor.biometric.compat.impl.c cVar = this.manager;
        AuthResult$AuthResultState authResultState = AuthResult$AuthResultState.FATAL_ERROR;
        // An empty message is replaced by generic text built from the unreduced errorCode, so 1007
        // is shown rather than 7.
        AuthenticationResult authenticationResult = new AuthenticationResult(BiometricType.BIOMETRIC_ANY, null, reason, message.length() == 0 ? BiometricMessages.getGenericErrorWithCode(errorCode) : message, 18);
        cVar.e(authResultState, authenticationResult, true);
    }
}
