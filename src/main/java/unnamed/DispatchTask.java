/*
 * Runs one of two actions on a request for an authentication session. Actions 1 and 2 both call
 * request.startAuthentication with the session's cryptoObject, callback and logger; every other
 * action value, 0 included, cancels. Cancelling acts only when the session has a cancelSignal that
 * is not yet cancelled. It sets the session's cancelled flag, reports CANCELED with
 * request.methodId to the callback if there is one, then passes the request to
 * ActiveSessions.cancelSession. The two constructors differ only in argument order and set the
 * same fields.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

import java.util.Map;

public final class DispatchTask implements Runnable {

    public final AuthSession callback;
    public final HuaweiFace3DMethod request;
    public final int action;


    public DispatchTask(AuthSession callback, HuaweiFace3DMethod request, int action) {
        this.action = action;
        this.callback = callback;
        this.request = request;
    }

    public DispatchTask(HuaweiFace3DMethod request, AuthSession callback, int action) {
        this.action = action;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch(action) {
            case 0: {
                CancelSignal cancelSignal = callback.cancelSignal;
                if ((cancelSignal != null && !cancelSignal.isCancelled())) {
                    // The flag is set before the callback runs, so code reached from onError
                    // already sees the session as cancelled.
                    callback.cancelled = true;
                    BiometricCallback biometricCallback = callback.callback;

                    if (biometricCallback != null) {
                        biometricCallback.onError(request.methodId, AuthenticationFailureReason.CANCELED, null);
                    }

                    Map sessions = ActiveSessions.sessions;
                    ActiveSessions.cancelSession(request);
                }
                break;
            }
            case 1:
                this.request.startAuthentication(this.callback.cryptoObject, this.callback.callback, this.callback.logger);
                break;
            case 2:
                this.request.startAuthentication(this.callback.cryptoObject, this.callback.callback, this.callback.logger);
                break;
            default:
                CancelSignal cancelSignal2 = callback.cancelSignal;
                if ((cancelSignal2 != null && !cancelSignal2.isCancelled())) {
                    callback.cancelled = true;
                    BiometricCallback biometricCallback2 = callback.callback;

                    if (biometricCallback2 != null) {
                        biometricCallback2.onError(request.methodId, AuthenticationFailureReason.CANCELED, null);
                    }

                    Map sessions2 = ActiveSessions.sessions;
                    ActiveSessions.cancelSession(request);
                }
                break;
        }
    }
}
