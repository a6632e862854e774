/*
 * Forwards network availability changes to NewLoginFragment. Each change is logged verbosely and
 * then handled by networkChangedCoroutine, which is launched in the fragment's lifecycle scope
 * with that scope's own dispatcher. Any Exception thrown while logging or launching is caught and
 * logged as an error detail instead of reaching the caller; other Throwables are not caught.
 */
package com.evvitia.roboform.setup.fragments;

import com.evvitia.lib_util.util.logs.RfLogger;

import unnamed.AuthLog;
import unnamed.NetworkStateListener;

public final class NewLoginNetworkListener implements NetworkStateListener {
    public final NewLoginFragment fragment;

    public NewLoginNetworkListener(NewLoginFragment newLoginFragment) {
        this.fragment = newLoginFragment;
    }

    @Override
    public final void networkChanged(boolean available) {
        NewLoginFragment newLoginFragment = this.fragment;
        try {
            String message = "networkChanged started " + available;
            RfLogger.Type logLevelType = RfLogger.Type.LOCAL_ONLY;
            AuthLog.logVerbose("NewLoginFragment", message);
            try {
                RfLogger.Type localLogLevelType = RfLogger.Type.LOCAL_ONLY;
            } catch (Throwable ignored) {
            }
            // Only the launch itself is guarded; failures inside the coroutine are not caught by
            // this try block.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleKt
                    .getCoroutineScope(newLoginFragment.getLifecycle()),
                    kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> NetworkChangedCoroutineKt.networkChangedCoroutine(newLoginFragment,
                            available, continuation));
        } catch (Exception e) {
            RfLogger.logErrorDetail("NewLoginFragment", e);
        }
    }
}
