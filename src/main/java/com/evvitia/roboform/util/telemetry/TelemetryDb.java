package com.evvitia.roboform.util.telemetry;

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
}
