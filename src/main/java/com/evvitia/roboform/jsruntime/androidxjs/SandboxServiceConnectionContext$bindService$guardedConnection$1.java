/*
 * Wraps a ServiceConnection and forwards both callbacks to it. onServiceConnected runs through
 * runSandboxServiceConnected, so a RuntimeException matching the unimplemented-feature test is
 * swallowed instead of escaping the callback. Disconnects pass straight through.
 */
package com.evvitia.roboform.jsruntime.androidxjs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kotlin.Unit;

public final class SandboxServiceConnectionContext$bindService$guardedConnection$1 implements ServiceConnection {
    /**
     * Both fields hold the same caller connection; one is used for connects and the other for
     * disconnects.
     */
    final ServiceConnection $connection;
    private final ServiceConnection $delegate;

    public SandboxServiceConnectionContext$bindService$guardedConnection$1(ServiceConnection connection) {
        this.$connection = connection;
        this.$delegate = connection;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A null name or binder throws NullPointerException before the wrapped connection is
        // called.
        name.getClass();
        binder.getClass();
        ServiceConnection connection = this.$connection;
        SandboxServiceConnectionGuardKt.runSandboxServiceConnected(() -> {
            connection.onServiceConnected(name, binder);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.$delegate.onServiceDisconnected(name);
    }
}
