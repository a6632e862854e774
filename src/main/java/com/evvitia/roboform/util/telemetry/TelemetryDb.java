package com.evvitia.roboform.util.telemetry;

import android.content.Context;

import androidx.room.RoomDatabase;

import unnamed.DatabaseHolder3;
import unnamed.MultiRoleHelper;

public abstract class TelemetryDb extends RoomDatabase {
    public abstract DatabaseHolder3 usageLogDao();

    /**
     * Volatile, so an instance written on one thread is seen by readers on every other thread.
     */
    public static volatile TelemetryDb instance;
    public static final MultiRoleHelper lock = new MultiRoleHelper(25);

    /**
     * The single database, built on first use ("telemetry.db") under the lock.
     */
    public static TelemetryDb get(Context context) {
        return lock.getTelemetryDb(context);
    }
}
