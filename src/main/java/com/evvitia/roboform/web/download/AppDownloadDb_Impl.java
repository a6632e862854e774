package com.evvitia.roboform.web.download;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;

import unnamed.AppDownloadDbOpenDelegate;
import unnamed.ShowHistoryVR6;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import unnamed.t26;

public final class AppDownloadDb_Impl extends AppDownloadDb {
    /**
     * dao() always returns this holder's value, built with ShowHistoryVR6.
     */
    public final Lazy daoLazy = kotlin.LazyKt.lazy(new ShowHistoryVR6(13, this));

    @Override
    public final void clearAllTables() {
        // These two table names must match those given to the invalidation tracker. true tells
        // Room the schema has foreign keys.
        super.performClear(true, new String[]{"app_downloads", "app_download_segments"});
    }

    @Override
    public final List createAutoMigrations(Map autoMigrationSpecs) {
        List migrations = new ArrayList();
        return migrations;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        Set specClasses = new LinkedHashSet();
        return specClasses;
    }

    @Override
    public final Map getRequiredTypeConverterClasses() {
        Map converters = new LinkedHashMap();
        // The DAO is registered with an empty list of required type converters.
        converters.put(Reflection.getOrCreateKotlinClass(AppDownloadDaoOperations.class), EmptyList.b);
        return converters;
    }

    @Override
    public final AppDownloadDaoOperations dao() {
        return (AppDownloadDaoOperations) this.daoLazy.getValue();
    }

    @Override
    public final androidx.room.InvalidationTracker createInvalidationTracker() {
        Map shadowTables = new LinkedHashMap();
        Map viewTables = new LinkedHashMap();
        // Room tracks changes on both download tables; it has no shadow or view tables.
        return new androidx.room.InvalidationTracker(this, shadowTables, viewTables, new String[]{"app_downloads", "app_download_segments"});
    }

    @Override
    public final t26 createOpenDelegate() {
        return new AppDownloadDbOpenDelegate(this);
    }
}
