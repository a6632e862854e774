/*
 * Wraps the application context so that every bound ServiceConnection is replaced by a guarding
 * wrapper. The caller's connection is mapped to its wrapper in a concurrent map on bind. On unbind
 * the matching wrapper is looked up and passed to the system, so the same binding that was created
 * is released.
 */
package com.evvitia.roboform.jsruntime.androidxjs;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.ConcurrentHashMap;

public final class SandboxServiceConnectionContext extends ContextWrapper {
    public static final int $stable = 8;
    /**
     * Key is the caller's connection and value its wrapper; an entry is removed only by
     * unbindService.
     */
    private final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();

    public SandboxServiceConnectionContext(Context base) {
        // Uses the application context rather than the given one.
        super(base.getApplicationContext());
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        intent.getClass();
        connection.getClass();
        ServiceConnection guardedConnection = new SandboxServiceConnectionContext$bindService$guardedConnection$1(connection);
        // Binding the same connection again reuses the recorded wrapper, so one unbind releases it.
        ServiceConnection existing = this.connections.putIfAbsent(connection, guardedConnection);
        if (existing != null) {
            guardedConnection = existing;
        }
        return super.bindService(intent, guardedConnection, flags);
    }

    @Override
    public void unbindService(ServiceConnection connection) {
        connection.getClass();
        // remove both fetches and forgets the wrapper; if none is recorded, the caller's
        // connection is unbound as given.
        ServiceConnection guardedConnection = this.connections.remove(connection);
        if (guardedConnection != null) {
            connection = guardedConnection;
        }
        super.unbindService(connection);
    }
}
