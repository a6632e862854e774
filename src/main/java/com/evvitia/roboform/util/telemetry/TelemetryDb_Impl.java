package com.evvitia.roboform.util.telemetry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;

import unnamed.DatabaseHolder3;
import unnamed.DependencyFactory;
import unnamed.TelemetryDbOpenDelegate;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import unnamed.t26;

public final class TelemetryDb_Impl extends TelemetryDb {
    /**
     * Built on the first getValue() call and reused after that, so every usageLogDao() call
     * returns the same DAO.
     */
    public final Lazy lazyDao = kotlin.LazyKt.lazy(new DependencyFactory(1, this));

    @Override
    public final DatabaseHolder3 usageLogDao() {
        return (DatabaseHolder3) this.lazyDao.getValue();
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // usage_logs is the only table. false tells Room there are no foreign keys to relax while
        // clearing.
        performClear(false, "usage_logs");
    }

    @Override // androidx.room.RoomDatabase
    public List createAutoMigrations(Map map) {
        // No auto-migrations are declared, so a schema change needs its own migration.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // Only usage_logs is tracked for changes. The empty maps mean there are no shadow tables
        // and no views.
        return new androidx.room.InvalidationTracker(this, new LinkedHashMap(), new LinkedHashMap(), "usage_logs");
    }

    @Override // androidx.room.RoomDatabase
    public t26 createOpenDelegate() {
        return new TelemetryDbOpenDelegate(this);
    }

    @Override // androidx.room.RoomDatabase
    public Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The DAO is listed with an empty list because it needs no type converters.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(DatabaseHolder3.class), EmptyList.b);
        return linkedHashMap;
    }
}
