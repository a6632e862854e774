/*
 * Manages one SQLCipher-encrypted app database and the key it is encrypted under. It serialises
 * work with a fair process-wide lock, keeps the open helper and table wrappers in static fields,
 * and carries the database key through password changes. Callers take dbLock through acquireLock,
 * build or reuse the helper (recoverTransition creates it when it is missing), use it, and then
 * call unlockDatabase or releaseDatabase. A password change is recorded by beginPasswordTransition
 * in a persisted store; verifyTransition later backs up the file, rekeys it and clears the record,
 * and finishPasswordTransition or recoverTransition resume that work before opening.
 * migrateDatabase and migrateKdf move older unencrypted or legacy-KDF files to the current cipher
 * profile, and closeDatabase resets every static handle together.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.rffs.HomeDir;

import java.io.File;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public final class DatabaseManager {
    /**
     * The one helper shared by every instance; null means closed. The accessor methods call
     * recoverTransition to rebuild it when it is null, and closeDatabase closes it and sets it
     * back to null.
     */
    public static AppDatabaseHelper dbHelper;
    /**
     * Static and assigned by every constructor, so the most recently built instance decides it for
     * all of them. Path lookups return early or give null when it is unset.
     */
    public static Context context;
    public static SearchTable searchTable;
    /**
     * Cached wrapper over the writable database, built by openSearchTable and dropped by
     * closeDatabase, so it never outlives the helper connection it was built on.
     */
    public static VisitedUrlStore writableStore;
    /**
     * Cached wrapper built by getSearchTableHandle over the writable database; cleared together
     * with the helper by closeDatabase.
     */
    public static CacheTableMigration searchTableHandle;
    /**
     * Fair, so waiting threads get the lock in arrival order. Reentrant, so a thread that already
     * holds it can lock again; each acquireLock adds one hold, and unlockDatabase removes one.
     */
    public static final ReentrantLock dbLock = new ReentrantLock(true);
    /**
     * Column layout of every QueryResult from execReadHistoryQuery. Its order matches the cursor
     * indices 0 to 6 read there, with time and history_id taken as longs and use_count as an int.
     */
    public static final String[] HISTORY_COLUMNS = {"url", "ext", "name", "path", "time", "use_count", "history_id"};

    static {
        // Runs once when the class loads, and only if App.appContext is already set; otherwise
        // neither the device id setup nor the SQLCipher native library load happens in this block.
        Context applicationContext = App.appContext;
        if (applicationContext != null) {
            HomeDir.initDeviceId(applicationContext);
            NativeLibs.loadLibrary("sqlcipher");
        }
    }

    /**
     * Thread that last called acquireLock, cleared by unlockDatabase. It is volatile so other
     * threads read the current owner.
     */
    public volatile Thread lockOwner;
    /**
     * The target profile: migrateKdf, verifyTransition and changePassword count a file as finished
     * only when it opens with this hook.
     */
    public final CipherConfig currentCipherConfig = new CipherConfig(
            21,
            "v4-current",
            CollectionsKt.listOf(new String[]{
                    "PRAGMA cipher_compatibility = 4;",
                    "PRAGMA cipher_page_size = 4096;"
            }),
            false
    );
    /**
     * Fallback profile that adds a 1000-iteration KDF setting. It is tried only after the current
     * profile fails, and migrateKdf rewrites files that open only with it.
     */
    public final CipherConfig legacyCipherConfig = new CipherConfig(
            21,
            "v4-legacy-kdf",
            CollectionsKt.listOf(new String[]{
                    "PRAGMA cipher_compatibility = 4;",
                    "PRAGMA kdf_iter = 1000;",
                    "PRAGMA cipher_default_kdf_iter = 1000;",
                    "PRAGMA cipher_page_size = 4096;"
            }),
            false
    );
    /**
     * opened is set true whenever a helper hands back a database and false when opening fails or a
     * password step starts. recoverTransition reruns its migration chain while it is false.
     */
    public final DbStatus usageFlag = new DbStatus();
    /**
     * The password transition record, in its own encrypted preferences file; opened on first use.
     */
    public final kotlin.Lazy<PasswordTransitionStore> stateStore = kotlin.LazyKt.lazy(
            () -> new PasswordTransitionStore(DatabaseManager.context));
    /**
     * Built with this manager; acquireLock and unlockDatabase pass it along on each lock cycle.
     */
    public final DatabaseLockWatchdog lockTimeout = new DatabaseLockWatchdog(this);

    /**
     * Overwrites the static context shared by all instances, and the lazy stateStore reads that
     * field on its first use.
     */
    public DatabaseManager(final Context context) {
        DatabaseManager.context = context;
    }

    /**
     * Builds the table descriptor on the first call only. Later calls return the cached one, still
     * bound to the first database passed in, until closeDatabase clears it.
     */
    public static final SearchTable getSearchTable(final DatabaseManager databaseManager, final SQLiteDatabase sqLiteDatabase) {
        if (DatabaseManager.searchTable == null) {
            final SearchTable searchTable = new SearchTable();
            searchTable.database = sqLiteDatabase;
            searchTable.tableName = "tblSearch";
            searchTable.columns = new String[] { "_id", "time", "search" };
            searchTable.createSql = "create table tblSearch (_id integer primary key autoincrement, time integer, search text not null);";
            DatabaseManager.searchTable = searchTable;
        }
        return DatabaseManager.searchTable;
    }

    /**
     * The locking entry points call this first, so a main-thread caller fails with
     * IllegalStateException before it can block on dbLock.
     */
    public static void assertNotOnMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            return;
        }
        throw new IllegalStateException("Main thread detected");
    }

    /**
     * Clears the cached wrappers before closing the helper, so none of them is handed out over a
     * closed connection. With no helper it only resets the fields. It never touches dbLock.
     */
    public static void closeDatabase() {
        DatabaseManager.searchTableHandle = null;
        DatabaseManager.searchTable = null;
        DatabaseManager.writableStore = null;
        final SQLiteOpenHelper dbHelper = DatabaseManager.dbHelper;
        if (dbHelper != null) {
            dbHelper.close();
        }
        DatabaseManager.dbHelper = null;
    }

    /**
     * Only while the session is unlocked; otherwise IllegalStateException.
     */
    public static String getMasterPassword() {
        if (com.evvitia.roboform.secure.LoginHolder.getInstance().isAppUnlocked()) {
            return RFlib.getMasterPassword();
        }
        throw new IllegalStateException("The vault session is locked");
    }

    /**
     * Probes whether the file opens with the given key and hook. A null key is tried as the empty
     * string, and any Throwable is logged and turned into false, so callers never see an
     * exception.
     */
    public static boolean canOpenFile(final File file, final String str, final SQLiteDatabaseHook sqLiteDatabaseHook) {
        try {
            final SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(file.getAbsolutePath(), (str == null) ? "" : str, null, 0, sqLiteDatabaseHook);
            try {
                // getVersion makes the connection read the encrypted file, so a wrong key or
                // profile turns up here as an exception.
                openDatabase.getVersion();
            }
            catch (Throwable t) {
                // Closes the connection while keeping the original error, which the outer catch
                // then turns into false.
                kotlin.io.CloseableKt.closeFinally(openDatabase, t);
                throw t;
            }
            openDatabase.close();
            AppLogger.logVerbose("Database", "Checked, accessible");
        }
        catch (Throwable t2) {
            ErrorLogger.logErrorDetail("Database", t2);
            return false;
        }
        return true;
    }

    /**
     * Resolves the name under the app's database directory. A missing file, or an unset context,
     * returns true, so absence counts as openable. For example, changePassword on a missing file
     * takes its first branch and reports success. Callers that need a real file check exists
     * first, as migrateKdf does.
     */
    public static boolean canOpenPath(final String name, final String str, final SQLiteDatabaseHook sqLiteDatabaseHook) {
        final Context context = DatabaseManager.context;
        File databasePath;
        if (context != null) {
            databasePath = context.getDatabasePath(name);
        }
        else {
            databasePath = null;
        }
        if (databasePath != null && databasePath.exists()) {
            return canOpenFile(databasePath, str, sqLiteDatabaseHook);
        }
        return true;
    }

    /**
     * Closes before unlocking, so the helper is torn down while the caller still holds the lock.
     */
    public final void releaseDatabase() {
        assertNotOnMainThread();
        closeDatabase();
        this.unlockDatabase();
    }

    /**
     * Completes a recorded transition: verifyTransition(targetPassword, password, password) checks
     * both passwords against the record and rekeys. If that succeeds, recoverTransition builds a
     * helper and a readable database is opened to warm it. The lock is held throughout and
     * released on every exit. The result is verified alone, so a failed warm-up still returns true
     * but leaves the database closed.
     */
    public final boolean finishPasswordTransition(final String targetPassword, final String password) {
        assertNotOnMainThread();
        this.acquireLock();
        // Clearing opened makes the following recoverTransition run its full migration chain
        // instead of skipping it.
        this.usageFlag.opened = false;
        boolean warmed = false;
        boolean verified;
        try {
            synchronized (DatabaseManager.class) {
                // Every transition step synchronises on the class monitor as well as dbLock, so
                // the persisted record and the file change under one owner.
                verified = this.verifyTransition(targetPassword, password, password);
            }
            if (verified) {
                try {
                    this.recoverTransition();
                    Boolean readable;
                    try {
                        final SQLiteOpenHelper dbHelper = DatabaseManager.dbHelper;
                        readable = null;
                        // getReadableDatabase actually opens the file, so a wrong key shows up
                        // here instead of at the caller's first query.
                        if (((dbHelper != null) ? dbHelper.getReadableDatabase() : null) != null) {
                            this.usageFlag.opened = true;
                            readable = Boolean.TRUE;
                        }
                    }
                    catch (Throwable t) {
                        this.usageFlag.opened = false;
                        throw t;
                    }
                    warmed = kotlin.jvm.internal.Intrinsics.areEqual(readable, Boolean.TRUE);
                }
                catch (Throwable t2) {
                    // A warm-up failure is logged and the helper dropped, but it does not change
                    // the result of the transition.
                    closeDatabase();
                    ErrorLogger.logErrorToCloud("Database", "Unable to warm database after password transition", t2);
                }
            }
        }
        catch (Throwable t3) {
            // A failure in verification or in recovery outside the warm-up catch returns false
            // after logging, closing and unlocking; the finally block still runs if the logging
            // call throws.
            try {
                ErrorLogger.logErrorToCloud("Database", "Database password transition rekey failed", t3);
            }
            finally {
                closeDatabase();
                this.unlockDatabase();
            }
            return false;
        }
        // Drops a helper that never produced a database, so the next caller rebuilds it from
        // scratch.
        if (!warmed) {
            closeDatabase();
        }
        this.unlockDatabase();
        // The result is the transition check, even when warming the database failed
        return verified;
    }

    /**
     * Moves the main V3 database from the legacy KDF profile to the current one. It returns
     * unchanged unless the file exists, fails with the current profile and opens with the legacy
     * one. It then copies a backup, rekeys, verifies and deletes the backup. On failure it
     * restores the backup and rethrows; the backup is deleted on every exit.
     */
    public final void migrateKdf(final String str) {
        final Context context = DatabaseManager.context;
        if (context == null) {
            return;
        }
        final File databasePath = context.getDatabasePath("RoboFormV3.db");
        if (databasePath == null || !databasePath.exists()) {
            return;
        }
        final CipherConfig currentCipherConfig = this.currentCipherConfig;
        if (canOpenPath("RoboFormV3.db", str, currentCipherConfig)) {
            return;
        }
        final CipherConfig legacyCipherConfig = this.legacyCipherConfig;
        if (!canOpenPath("RoboFormV3.db", str, legacyCipherConfig)) {
            return;
        }
        // The backup sits in the same directory as the database, named from the database name plus
        // the .kdf1000.bak suffix.
        final File file = new File(databasePath.getParentFile(), HashUtils2.concat(databasePath.getName(), ".kdf1000.bak"));
        try {
            // The copy is made before any write (overwriting an older backup), so the untouched
            // original can be copied back if a later step fails.
            kotlin.io.FilesKt.copyTo(databasePath, file, true, 8192);
            final SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(databasePath.getAbsolutePath(), (str == null) ? "" : str, null, 0, legacyCipherConfig);
            try {
                final List<String> pragmas = CollectionsKt.listOf(new String[] { "PRAGMA cipher_compatibility = 4;", "PRAGMA cipher_page_size = 4096;" });
                for (final String pragma : pragmas) {
                    try {
                        openDatabase.rawExecSQL(pragma);
                    }
                    catch (Throwable t) {
                        ErrorLogger.logErrorToCloud("DatabaseCipherConfig", "Unable to apply database pragma: " + pragma, t);
                    }
                }
                // Rekeys with the same key (null as empty), so only the cipher settings in force
                // differ. Whether the file took them is checked below against the current profile.
                openDatabase.changePassword((str != null) ? str : "");
            }
            catch (Throwable t2) {
                kotlin.io.CloseableKt.closeFinally(openDatabase, t2);
                throw t2;
            }
            openDatabase.close();
            // A file that still does not open with the current profile is handled as a failure,
            // which restores the backup below.
            if (!canOpenPath("RoboFormV3.db", str, currentCipherConfig)) {
                throw new IllegalStateException("Unable to verify DB after SQLCipher KDF migration");
            }
            deleteFile(file);
            AppLogger.logVerbose("Database", "SQLCipher KDF profile migrated successfully");
        }
        catch (Throwable t4) {
            try {
                ErrorLogger.logErrorToCloud("Database", "Error during SQLCipher KDF migration", t4);
                try {
                    if (file.exists()) {
                        // The restore runs only if the backup was made; a failed restore is
                        // logged, and the original error is still rethrown to the caller.
                        kotlin.io.FilesKt.copyTo(file, databasePath, true, 8192);
                    }
                }
                catch (Throwable t5) {
                    ErrorLogger.logErrorToCloud("Database", "Unable to restore DB backup after SQLCipher KDF migration failure", t5);
                }
                throw t4;
            }
            finally {
                // Runs after the restore too, so no .kdf1000.bak file is left behind after a
                // failure.
                if (file.exists()) {
                    deleteFile(file);
                }
            }
        }
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * unlockDatabase releases only a hold owned by the calling thread, so here it touches dbLock
     * only if the finalizing thread holds it.
     */
    @Override
    public final void finalize() {
        closeDatabase();
        this.unlockDatabase();
    }

    /**
     * Runs the raw SQL s and copies each row into a QueryResult shaped by HISTORY_COLUMNS. A blank
     * query returns an empty result without locking, and a cursor with fewer than seven columns
     * gives an empty result. No database or any error gives null. On every locked path the
     * database is closed and the lock released before returning.
     */
    public final QueryResult execReadHistoryQuery(final String s, final String[] selectionArgs) {
        final DbStatus usageFlag = this.usageFlag;
        assertNotOnMainThread();
        final String[] historyColumns = DatabaseManager.HISTORY_COLUMNS;
        if (StringsKt.isBlank(s)) {
            return new QueryResult(historyColumns);
        }
        this.acquireLock();
        Cursor cursor = null;
        QueryResult result = null;
        try {
            if (DatabaseManager.dbHelper == null) {
                // Builds the helper, resuming any pending password transition, when nothing is
                // open yet.
                this.recoverTransition();
            }
            try {
                final SQLiteOpenHelper dbHelper = DatabaseManager.dbHelper;
                final SQLiteDatabase sqLiteDatabase = (dbHelper != null) ? dbHelper.getReadableDatabase() : null;
                if (sqLiteDatabase != null) {
                    usageFlag.opened = true;
                    cursor = sqLiteDatabase.rawQuery(s, selectionArgs);
                }
                else {
                    cursor = null;
                }
            }
            catch (Throwable t) {
                usageFlag.opened = false;
                throw t;
            }
            if (cursor != null) {
                // Checked before reading indices 0 to 6. For example, a five-column cursor is
                // logged and yields an empty result rather than an exception at getString(5).
                if (cursor.getColumnCount() < historyColumns.length) {
                    ErrorLogger.logWarning(12, "Database", "History query returned " + cursor.getColumnCount() + " columns, expected " + historyColumns.length);
                    result = new QueryResult(historyColumns);
                }
                else {
                    result = new QueryResult(historyColumns);
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            // One output row per cursor row, appended in HISTORY_COLUMNS order
                            // with the types that layout expects.
                            final RowBuilder addRow = result.addRow();
                            addRow.append(cursor.getString(0));
                            addRow.append(cursor.getString(1));
                            addRow.append(cursor.getString(2));
                            addRow.append(cursor.getString(3));
                            addRow.append(cursor.getLong(4));
                            addRow.append(cursor.getInt(5));
                            addRow.append(cursor.getLong(6));
                            cursor.moveToNext();
                        }
                    }
                }
            }
        }
        catch (Throwable t2) {
            try {
                ErrorLogger.logErrorToCloud("Database", "execReadHistoryQuery failed", t2);
            }
            catch (Throwable t3) {
                // Reached only if the logging call itself throws; the cursor, database and lock
                // are released before that error propagates.
                if (cursor != null) {
                    cursor.close();
                }
                closeDatabase();
                this.unlockDatabase();
                throw t3;
            }
            if (cursor != null) {
                cursor.close();
            }
            // Null tells the caller the query failed, unlike the empty result for a blank or
            // too-narrow query.
            result = null;
        }
        if (result != null) {
            // result is set only inside the cursor != null branch, so cursor is non-null here.
            cursor.close();
            closeDatabase();
            this.unlockDatabase();
            return result;
        }
        // Reached when no database could be opened or the query failed.
        closeDatabase();
        this.unlockDatabase();
        return null;
    }

    public final PasswordTransitionStore getStateStore() {
        return this.stateStore.getValue();
    }

    /**
     * Unlike canOpenPath, a missing file gives false here. The current profile is tried first and
     * the legacy one only if it fails.
     */
    public final boolean canOpenAnyConfig(final File file, final String s) {
        return file.exists() && (canOpenFile(file, s, this.currentCipherConfig) || canOpenFile(file, s, this.legacyCipherConfig));
    }

    /**
     * Goes through canOpenPath, so a missing file counts as openable under either profile and
     * gives true.
     */
    public final boolean canOpenNamedAnyConfig(final String s, final String s2) {
        return canOpenPath(s, s2, this.currentCipherConfig) || canOpenPath(s, s2, this.legacyCipherConfig);
    }

    /**
     * Blocks until dbLock is free, then records the calling thread as owner. Each call must be
     * paired with one unlockDatabase.
     */
    public final void acquireLock() {
        DatabaseManager.dbLock.lock();
        AppLogger.logVerbose("Database", "Someone just lock database");
        this.lockOwner = Thread.currentThread();
        dev.tornelor.common.misc.a.c(4500L, this.lockTimeout);
    }

    /**
     * Updates a pending transition record through TransitionState.withPassword with s and 13, then
     * saves it. The target, source, committed and keep-backup values are taken from the updated
     * state, and the last three flags are true, true, false. Nothing is saved when no transition
     * is pending, and the lock is released even if saving throws.
     */
    public final void markEntryRemoved(final String s) {
        assertNotOnMainThread();
        this.acquireLock();
        try {
            synchronized (DatabaseManager.class) {
                final PasswordTransitionStore stateStore = this.getStateStore();
                final TransitionState transition = stateStore.getPasswordTransition();
                if (transition != null) {
                    final TransitionState withPassword = TransitionState.withPassword(transition, s, 13);
                    stateStore.savePasswordTransition(withPassword.targetPassword, withPassword.sourcePassword, withPassword.committed, withPassword.keepBackup, true, true, false);
                }
            }
        }
        finally {
            this.unlockDatabase();
        }
    }

    /**
     * Works like markEntryRemoved, except that withPassword gets 9 instead of 13; the same three
     * trailing flags are saved.
     */
    public final void markEntryHidden(final String s) {
        assertNotOnMainThread();
        this.acquireLock();
        try {
            synchronized (DatabaseManager.class) {
                final PasswordTransitionStore stateStore = this.getStateStore();
                final TransitionState transition = stateStore.getPasswordTransition();
                if (transition != null) {
                    final TransitionState withPassword = TransitionState.withPassword(transition, s, 9);
                    stateStore.savePasswordTransition(withPassword.targetPassword, withPassword.sourcePassword, withPassword.committed, withPassword.keepBackup, true, true, false);
                }
            }
        }
        finally {
            this.unlockDatabase();
        }
    }

    // Exports the source database into an encrypted temporary copy and moves it into place
    public final void migrateDatabase(final String name, final String str, final String s, final String str2) {
        final Context context = DatabaseManager.context;
        File tempFile = null;
        File databasePath;
        if (context != null) {
            databasePath = context.getDatabasePath(name);
        }
        else {
            databasePath = null;
        }
        if (databasePath == null || !databasePath.exists()) {
            return;
        }
        try {
            final Context cacheContext = DatabaseManager.context;
            // With no context the directory is null, and File.createTempFile then uses the default
            // temporary directory.
            tempFile = File.createTempFile("encryption", "tmp", (cacheContext != null) ? cacheContext.getCacheDir() : null);
            final Context context2 = DatabaseManager.context;
            final File targetPath = (context2 != null) ? context2.getDatabasePath(s) : null;
            if (targetPath != null) {
                final CipherConfig currentCipherConfig = this.currentCipherConfig;
                // The source is opened with whichever profile works, trying current first; the
                // existence check above keeps canOpenPath's missing-file true from misleading this
                // choice.
                final CipherConfig sqLiteDatabaseHook = !canOpenPath(name, str, currentCipherConfig) ? this.legacyCipherConfig : currentCipherConfig;
                final SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(databasePath.getAbsolutePath(), (str == null) ? "" : str, null, 0, sqLiteDatabaseHook);
                int version;
                try {
                    // Read first so setVersion below can put the same schema version on the
                    // exported file.
                    version = sqLiteDatabase.getVersion();
                }
                catch (Throwable t) {
                    kotlin.io.CloseableKt.closeFinally(sqLiteDatabase, t);
                    throw t;
                }
                sqLiteDatabase.close();
                // The temporary file is created under the target key and the current profile, so
                // the export lands already in its final encryption.
                final SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(tempFile.getAbsolutePath(), (str2 == null) ? "" : str2, null, 0, null, this.currentCipherConfig);
                if (openDatabase != null) {
                    try {
                        // The source is attached under the alias plaintext with its own key, even
                        // when that key is not empty.
                        final SQLiteStatement compileStatement = openDatabase.compileStatement("ATTACH DATABASE ? AS plaintext KEY ?");
                        try {
                            compileStatement.bindString(1, databasePath.getAbsolutePath());
                            compileStatement.bindString(2, (str == null) ? "" : str);
                            compileStatement.execute();
                            // Copies the attached schema and data into main, the temporary
                            // database encrypted with str2.
                            openDatabase.rawExecSQL("SELECT sqlcipher_export('main', 'plaintext')");
                            openDatabase.rawExecSQL("DETACH DATABASE plaintext");
                            openDatabase.setVersion(version);
                        }
                        catch (Throwable t2) {
                            kotlin.io.CloseableKt.closeFinally(compileStatement, t2);
                            throw t2;
                        }
                        compileStatement.close();
                    }
                    catch (Throwable t3) {
                        kotlin.io.CloseableKt.closeFinally(openDatabase, t3);
                        throw t3;
                    }
                    openDatabase.close();
                }
                // The finished copy overwrites the target only after the temporary connection is
                // closed.
                kotlin.io.FilesKt.copyTo(tempFile, targetPath, true, 8192);
                // The source is deleted only when it is a different file; with matching paths it
                // would remove the target just written.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(databasePath.getAbsolutePath(), targetPath.getAbsolutePath())) {
                    deleteFile(databasePath);
                }
                AppLogger.logVerbose("Database", "Plaintext DB migrated to encrypted successfully");
            }
        }
        catch (Throwable t16) {
            try {
                ErrorLogger.logDebug("Database", "Error during DB migration from " + name + " to " + s);
                ErrorLogger.logErrorDetail("Database", t16);
            }
            finally {
                // The temporary file is removed after a failure too; the target is left as the
                // failed step left it.
                if (tempFile != null && tempFile.exists()) {
                    deleteFile(tempFile);
                }
            }
            return;
        }
        if (tempFile != null && tempFile.exists()) {
            deleteFile(tempFile);
        }
    }

    /**
     * Picks the password that opens the main V3 database and builds the helper with it.
     * verifyTransition with no arguments first settles any record under the master password. If
     * that fails, the recorded target password is used when it opens the file. With no usable
     * password the helper stays null. Migration errors are logged and rethrown; verification
     * errors are logged and only close the database.
     */
    public final void recoverTransition() {
        synchronized (DatabaseManager.class) {
            boolean verifyTransition;
            TransitionState transition;
            try {
                verifyTransition = this.verifyTransition(null, null, null);
                transition = this.getStateStore().getPasswordTransition();
            }
            catch (Throwable t) {
                ErrorLogger.logErrorToCloud("Database", "Unable to recover pending database password transition", t);
                closeDatabase();
                return;
            }
            String s;
            if (verifyTransition) {
                // Outside the try block: with no record and a locked session verifyTransition
                // returns true without asking for the password, and the IllegalStateException from
                // here reaches the caller.
                s = getMasterPassword();
            }
            else if (transition != null) {
                s = transition.targetPassword;
                final Context context = DatabaseManager.context;
                boolean b = false;
                if (context != null) {
                    final File databasePath = context.getDatabasePath("RoboFormV3.db");
                    if (databasePath != null) {
                        // canOpenAnyConfig needs the file to exist, so a missing database also
                        // leaves s null here.
                        b = this.canOpenAnyConfig(databasePath, s);
                    }
                }
                if (!b) {
                    s = null;
                }
            }
            else {
                s = null;
            }
            if (s == null) {
                closeDatabase();
                ErrorLogger.logWarning(12, "Database", "Database password transition recovery is pending");
                return;
            }
            // Applies when a record still exists after verification: the chosen password must open
            // the existing file before any helper is built.
            if (transition != null) {
                final Context context2 = DatabaseManager.context;
                boolean b2 = false;
                if (context2 != null) {
                    final File databasePath2 = context2.getDatabasePath("RoboFormV3.db");
                    if (databasePath2 != null) {
                        b2 = this.canOpenAnyConfig(databasePath2, s);
                    }
                }
                if (!b2) {
                    closeDatabase();
                    ErrorLogger.logWarning(12, "Database", "Database password transition recovery is pending");
                    return;
                }
            }
            if (!verifyTransition) {
                AppLogger.logVerbose("Database", "Opening database with retained transition password");
            }
            final Context context3 = DatabaseManager.context;
            boolean databaseExists = false;
            if (context3 != null) {
                final File databasePath3 = context3.getDatabasePath("RoboFormV3.db");
                if (databasePath3 != null) {
                    databaseExists = databasePath3.exists();
                }
            }
            // The migration chain is skipped only when a database has already been opened in this
            // process and the file exists.
            if (!this.usageFlag.opened || !databaseExists) {
                try {
                    // Runs in order: an older unversioned file into V3 under s, then the V2 file
                    // into its device-id key if it does not open with that key yet, then V2 into
                    // V3 under s, then a V3 file that does not open with s, exported from an empty
                    // key, and last the KDF move. Each migrateDatabase returns at once when its
                    // source is missing.
                    this.migrateDatabase("RoboForm", "", "RoboFormV3.db", s);
                    final String deviceId = HomeDir.deviceId;
                    final RFlib instance = RFlib.INSTANCE;
                    // The V2 key is derived from HomeDir.deviceId through RFlib.EncryptString.
                    // With no device id it is null, which the open calls treat as the empty
                    // string.
                    if (!this.canOpenNamedAnyConfig("RoboFormV2.db", (deviceId == null) ? null : instance.EncryptString(deviceId, ""))) {
                        final String deviceId2 = HomeDir.deviceId;
                        this.migrateDatabase("RoboFormV2.db", "", "RoboFormV2.db", (deviceId2 == null) ? null : instance.EncryptString(deviceId2, ""));
                    }
                    final String deviceId3 = HomeDir.deviceId;
                    this.migrateDatabase("RoboFormV2.db", (deviceId3 != null) ? instance.EncryptString(deviceId3, "") : null, "RoboFormV3.db", s);
                    if (!this.canOpenNamedAnyConfig("RoboFormV3.db", s)) {
                        this.migrateDatabase("RoboFormV3.db", "", "RoboFormV3.db", s);
                    }
                    this.migrateKdf(s);
                }
                catch (Throwable t2) {
                    // opened is reset so the next call retries the whole chain; the files are left
                    // as they are.
                    this.usageFlag.opened = false;
                    closeDatabase();
                    ErrorLogger.logErrorToCloud("Database", "Database preparation failed; preserving existing files for retry", t2);
                    throw t2;
                }
            }
            // Closes any previous helper before replacing it, so only one helper, keyed with s,
            // stays open.
            closeDatabase();
            DatabaseManager.dbHelper = new AppDatabaseHelper(this, DatabaseManager.context, s);
        }
    }

    /**
     * Returns the cached writable wrapper, rebuilding the helper first when it is missing. It
     * returns null when recovery leaves no helper, and it does not take dbLock itself.
     */
    public final VisitedUrlStore openSearchTable() {
        final DbStatus usageFlag = this.usageFlag;
        final AppDatabaseHelper helper = DatabaseManager.dbHelper;
        VisitedUrlStore cacheTable = null;
        if (helper == null) {
            DatabaseManager.writableStore = null;
            this.recoverTransition();
        }
        if (DatabaseManager.writableStore == null) {
            try {
                final SQLiteOpenHelper dbHelper = DatabaseManager.dbHelper;
                final SQLiteDatabase sqLiteDatabase = (dbHelper != null) ? dbHelper.getWritableDatabase() : null;
                if (sqLiteDatabase != null) {
                    usageFlag.opened = true;
                    cacheTable = new VisitedUrlStore(sqLiteDatabase);
                }
            }
            catch (Throwable t) {
                usageFlag.opened = false;
                throw t;
            }
            // A null is cached when no database was available, and the next call tries again
            // because the field is still null.
            DatabaseManager.writableStore = cacheTable;
        }
        return DatabaseManager.writableStore;
    }

    /**
     * Same pattern as openSearchTable, but for the CacheTableMigration wrapper in
     * searchTableHandle.
     */
    public final CacheTableMigration getSearchTableHandle() {
        final DbStatus usageFlag = this.usageFlag;
        final AppDatabaseHelper helper = DatabaseManager.dbHelper;
        CacheTableMigration searchTable = null;
        if (helper == null) {
            DatabaseManager.searchTableHandle = null;
            this.recoverTransition();
        }
        if (DatabaseManager.searchTableHandle == null) {
            try {
                final SQLiteOpenHelper dbHelper = DatabaseManager.dbHelper;
                final SQLiteDatabase sqLiteDatabase = (dbHelper != null) ? dbHelper.getWritableDatabase() : null;
                if (sqLiteDatabase != null) {
                    usageFlag.opened = true;
                    searchTable = new CacheTableMigration(sqLiteDatabase);
                }
            }
            catch (Throwable t) {
                usageFlag.opened = false;
                throw t;
            }
            DatabaseManager.searchTableHandle = searchTable;
        }
        return DatabaseManager.searchTableHandle;
    }

    // On success the lock stays held for the caller
    public final CacheTableMigration getWritableStore() {
        assertNotOnMainThread();
        this.acquireLock();
        try {
            final CacheTableMigration searchTableHandle = this.getSearchTableHandle();
            if (searchTableHandle == null) {
                this.unlockDatabase();
                return searchTableHandle;
            }
            return searchTableHandle;
        }
        catch (Throwable t) {
            this.unlockDatabase();
            throw t;
        }
    }

    /**
     * Records the intent to change the database key, using s or the master password. It closes the
     * database and calls verifyTransition(null, null, s) to settle any earlier record, ignoring
     * the result. A record that remains and is forced, or names another target, is returned as it
     * is, with the flag set and nothing saved. Otherwise a fresh record is saved and returned with
     * the flag false.
     */
    public final TransitionResult beginPasswordTransition(final String s) {
        assertNotOnMainThread();
        this.acquireLock();
        TransitionResult transitionResult;
        try {
            synchronized (DatabaseManager.class) {
                closeDatabase();
                this.verifyTransition(null, null, s);
                final String s2 = (s == null) ? getMasterPassword() : s;
                final TransitionState transition = this.getStateStore().getPasswordTransition();
                if (transition != null && (transition.forced || !transition.targetPassword.equals(s2))) {
                    final String targetPassword = transition.targetPassword;
                    // Inside this branch b2 is always false: if the record is forced, !forced
                    // fails; if not forced, the target differs from s2. So the second
                    // TransitionResult value is true here.
                    final boolean b2 = !transition.forced && targetPassword.equals(s2);
                    transitionResult = new TransitionResult(targetPassword, !b2);
                }
                else {
                    final Context context = DatabaseManager.context;
                    boolean b;
                    File databasePath;
                    // keepBackup is true only when the V3 file exists now; verifyTransition later
                    // relies on it to decide whether a missing file must be restored from backup.
                    if (context != null && (databasePath = context.getDatabasePath("RoboFormV3.db")) != null && databasePath.exists()) {
                        b = true;
                    }
                    else {
                        b = false;
                    }
                    // The saved record names only the target key; source, committed and the last
                    // three flags start out empty or false.
                    this.getStateStore().savePasswordTransition(s2, null, false, b, false, false, false);
                    transitionResult = new TransitionResult(s2, false);
                }
            }
        }
        catch (Throwable t) {
            try {
                ErrorLogger.logErrorToCloud("Database", "Unable to prepare database password transition", t);
                throw t;
            }
            finally {
                this.unlockDatabase();
            }
        }
        this.unlockDatabase();
        return transitionResult;
    }

    /**
     * s is the expected target, s2 the expected current password, and masterPassword overrides the
     * master password. With no record it returns true, or with s given, checks the password. With
     * a record it checks both against it, then either confirms an unchanged key or rekeys the file
     * from the target to the current password, using a backup. It returns true only when the
     * record has been cleared or none existed.
     */
    public final boolean verifyTransition(final String s, final String s2, final String masterPassword) {
        final TransitionState transition = this.getStateStore().getPasswordTransition();
        if (transition == null) {
            // With no record and no s there is nothing to check; with s, the current password must
            // equal s2 and open the file, where a missing file counts as opening.
            if (s != null) {
                final String password = (masterPassword == null) ? getMasterPassword() : masterPassword;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(password, s2) || !this.canOpenNamedAnyConfig("RoboFormV3.db", password)) {
                    return false;
                }
            }
        }
        else {
            final String sourcePassword = transition.sourcePassword;
            final String targetPassword = transition.targetPassword;
            if (s != null && !targetPassword.equals(s)) {
                ErrorLogger.logWarning(12, "Database", "Database password transition does not match the requested transition");
                return false;
            }
            final String password = (masterPassword == null) ? getMasterPassword() : masterPassword;
            if (s2 != null && !kotlin.jvm.internal.Intrinsics.areEqual(password, s2)) {
                ErrorLogger.logWarning(12, "Database", "Native password does not match the requested database transition");
                return false;
            }
            // With a source recorded, the current password must be either the target or the
            // source; any other password means the record belongs to a different change.
            if (sourcePassword != null && !kotlin.jvm.internal.Intrinsics.areEqual(password, targetPassword) && !sourcePassword.equals(password)) {
                ErrorLogger.logWarning(12, "Database", "Native password does not match the pending database transition");
                return false;
            }
            final TransitionState current = this.getStateStore().getPasswordTransition();
            final CipherConfig currentCipherConfig = this.currentCipherConfig;
            // Key is not really changing: no record on the re-read, or one that is not committed
            // and not forced, whose target equals the current password, and that is ready or not
            // yet verified. The file only needs to open, finish the KDF move and pass the
            // current-profile check, after which the record is cleared.
            if (current == null || (!current.committed && !current.forced && current.targetPassword.equals(password) && (current.ready || !current.verified))) {
                try {
                    final Context context = DatabaseManager.context;
                    File databasePath;
                    boolean b;
                    if (context != null && (databasePath = context.getDatabasePath("RoboFormV3.db")) != null) {
                        b = this.canOpenAnyConfig(databasePath, password);
                    }
                    else {
                        b = false;
                    }
                    if (!b) {
                        return false;
                    }
                    this.migrateKdf(password);
                    final boolean verified = canOpenPath("RoboFormV3.db", password, currentCipherConfig);
                    final PasswordTransitionStore stateStore = this.getStateStore();
                    if (verified) {
                        stateStore.clearPasswordTransition();
                    }
                    return verified;
                }
                catch (Throwable t) {
                    ErrorLogger.logErrorToCloud("Database", "Unable to verify unchanged database password transition", t);
                    return false;
                }
            }
            // A rekey follows, so the helper is closed first and no connection holds the file
            // while it is copied and rewritten.
            closeDatabase();
            final Context context2 = DatabaseManager.context;
            if (context2 == null) {
                return false;
            }
            final File databasePath2 = context2.getDatabasePath("RoboFormV3.db");
            if (databasePath2 == null) {
                return false;
            }
            final File file = new File(databasePath2.getParentFile(), HashUtils2.concat(databasePath2.getName(), ".password-transition.bak"));
            // With no database file and keepBackup false there was nothing to protect: any backup
            // is deleted, and the record is cleared only once that backup is gone. With keepBackup
            // true the backup is copied back, but only if it opens with the target.
            if (!databasePath2.exists()) {
                if (!transition.keepBackup) {
                    final PasswordTransitionStore stateStore2 = this.getStateStore();
                    if (file.exists()) {
                        deleteFile(file);
                    }
                    if (!file.exists()) {
                        stateStore2.clearPasswordTransition();
                    }
                    return this.getStateStore().getPasswordTransition() == null;
                }
                if (!this.canOpenAnyConfig(file, targetPassword)) {
                    ErrorLogger.logWarning(12, "Database", "Database file is missing during password transition recovery");
                    return false;
                }
                try {
                    kotlin.io.FilesKt.copyTo(file, databasePath2, true, 8192);
                }
                catch (Throwable t2) {
                    ErrorLogger.logErrorToCloud("Database", "Unable to restore missing database during password transition", t2);
                    return false;
                }
            }
            // The file is still not under the current password. If it opens with neither the
            // current password nor the target but the backup opens with the target, a rekey was
            // cut short and the backup is restored first.
            if (!this.canOpenNamedAnyConfig("RoboFormV3.db", password)) {
                if (!this.canOpenNamedAnyConfig("RoboFormV3.db", targetPassword) && this.canOpenAnyConfig(file, targetPassword)) {
                    try {
                        kotlin.io.FilesKt.copyTo(file, databasePath2, true, 8192);
                    }
                    catch (Throwable t3) {
                        ErrorLogger.logErrorToCloud("Database", "Unable to restore database password transition backup", t3);
                        return false;
                    }
                }
                if (!this.canOpenNamedAnyConfig("RoboFormV3.db", targetPassword)) {
                    ErrorLogger.logWarning(12, "Database", "Database is unavailable for the pending password transition");
                    return false;
                }
                try {
                    final String absolutePath = databasePath2.getAbsolutePath();
                    final boolean currentProfile = canOpenPath("RoboFormV3.db", targetPassword, currentCipherConfig);
                    final CipherConfig legacyCipherConfig = this.legacyCipherConfig;
                    // For example, with target A and current password B, the file opens with A
                    // under whichever profile fits, is checkpointed, copied to the backup, rekeyed
                    // to B and checked under the current profile with B.
                    final SQLiteDatabase openDatabase = SQLiteDatabase.openDatabase(absolutePath, targetPassword, null, 0, currentProfile ? currentCipherConfig : legacyCipherConfig);
                    try {
                        // Flush the WAL so the backup copy holds all committed data
                        final Cursor cursor = openDatabase.rawQuery("PRAGMA wal_checkpoint(FULL)", null);
                        try {
                            // wal_checkpoint returns busy, log-frame and checkpointed-frame
                            // counts. Busy must be 0 and all logged frames checkpointed, or the
                            // backup would miss data still in the WAL.
                            if (!cursor.moveToFirst() || cursor.getInt(0) != 0 || cursor.getInt(1) != cursor.getInt(2)) {
                                throw new IllegalStateException("Unable to checkpoint database before password transition");
                            }
                        }
                        catch (Throwable t4) {
                            kotlin.io.CloseableKt.closeFinally(cursor, t4);
                            throw t4;
                        }
                        cursor.close();
                    }
                    catch (Throwable t5) {
                        kotlin.io.CloseableKt.closeFinally(openDatabase, t5);
                        throw t5;
                    }
                    openDatabase.close();
                    // Backup taken after the checkpoint and before the rekey, so it holds the
                    // complete file under the target key.
                    kotlin.io.FilesKt.copyTo(databasePath2, file, true, 8192);
                    final SQLiteDatabase rekeyDatabase = SQLiteDatabase.openDatabase(databasePath2.getAbsolutePath(), targetPassword, null, 0,
                            canOpenPath("RoboFormV3.db", targetPassword, currentCipherConfig) ? currentCipherConfig : legacyCipherConfig);
                    try {
                        final List<String> pragmas = CollectionsKt.listOf(new String[] { "PRAGMA cipher_compatibility = 4;", "PRAGMA cipher_page_size = 4096;" });
                        for (final String pragma : pragmas) {
                            try {
                                rekeyDatabase.rawExecSQL(pragma);
                            }
                            catch (Throwable t6) {
                                ErrorLogger.logErrorToCloud("DatabaseCipherConfig", "Unable to apply database pragma: " + pragma, t6);
                            }
                        }
                        // Re-encrypts the open file from the target key to the current password.
                        rekeyDatabase.changePassword(password);
                    }
                    catch (Throwable t7) {
                        kotlin.io.CloseableKt.closeFinally(rekeyDatabase, t7);
                        throw t7;
                    }
                    rekeyDatabase.close();
                    if (!canOpenPath("RoboFormV3.db", password, currentCipherConfig)) {
                        throw new IllegalStateException("Unable to verify database after password transition");
                    }
                    final PasswordTransitionStore stateStore3 = this.getStateStore();
                    if (file.exists()) {
                        deleteFile(file);
                    }
                    // The record is cleared only once the backup file is gone, and the result
                    // reflects whether the record really disappeared.
                    if (!file.exists()) {
                        stateStore3.clearPasswordTransition();
                    }
                    return this.getStateStore().getPasswordTransition() == null;
                }
                catch (Throwable t8) {
                    // A failed rekey is logged and falls through to restoring the backup under the
                    // target key; the record stays, so a later call retries.
                    ErrorLogger.logErrorToCloud("Database", "Unable to rekey database during password transition", t8);
                }
                try {
                    if (!file.exists()) {
                        return false;
                    }
                    if (!this.canOpenAnyConfig(file, targetPassword)) {
                        return false;
                    }
                    kotlin.io.FilesKt.copyTo(file, databasePath2, true, 8192);
                }
                catch (Throwable t9) {
                    ErrorLogger.logErrorToCloud("Database", "Unable to restore database after password transition failure", t9);
                    return false;
                }
                if (file.exists()) {
                    deleteFile(file);
                }
                // Always false after a failure, even when the backup was restored.
                return false;
            }
            // The file already opens with the current password, so a rekey finished earlier. Only
            // the KDF move, the check and the cleanup remain, and it fails if the record survives.
            try {
                this.migrateKdf(password);
                final boolean verified = canOpenPath("RoboFormV3.db", password, currentCipherConfig);
                final PasswordTransitionStore stateStore4 = this.getStateStore();
                if (verified) {
                    if (file.exists()) {
                        deleteFile(file);
                    }
                    if (!file.exists()) {
                        stateStore4.clearPasswordTransition();
                    }
                }
                if (!verified) {
                    return false;
                }
                if (this.getStateStore().getPasswordTransition() != null) {
                    return false;
                }
            }
            catch (Throwable t10) {
                ErrorLogger.logErrorToCloud("Database", "Unable to verify completed database password transition", t10);
                return false;
            }
        }
        return true;
    }

    /**
     * Rekeys the main V3 database from oldPassword (or from an empty key) to newPassword in three
     * lock cycles: rewrite, deletion of the database if the rewrite failed, and an unconditional
     * clearing of the transition record and its backup. It returns true if the rewrite worked or
     * the database was deleted. A missing file takes the first branch and returns true without
     * changes.
     */
    public final boolean changePassword(final String oldPassword, final String newPassword) {
        assertNotOnMainThread();
        this.acquireLock();
        this.usageFlag.opened = false;
        boolean b = false;
        boolean b2;
        boolean failed = false;
        try {
            synchronized (DatabaseManager.class) {
                closeDatabase();
                // A file that already opens with the new password only gets the KDF move; this
                // branch sets success without the current-profile check the other two make.
                if (this.canOpenNamedAnyConfig("RoboFormV3.db", newPassword)) {
                    this.migrateKdf(newPassword);
                    b2 = true;
                }
                else if (this.canOpenNamedAnyConfig("RoboFormV3.db", oldPassword)) {
                    this.migrateDatabase("RoboFormV3.db", oldPassword, "RoboFormV3.db", newPassword);
                    this.migrateKdf(newPassword);
                    b2 = canOpenPath("RoboFormV3.db", newPassword, this.currentCipherConfig);
                }
                else if (this.canOpenNamedAnyConfig("RoboFormV3.db", "")) {
                    // Last resort: the file is treated as unencrypted and exported under the new
                    // key.
                    this.migrateDatabase("RoboFormV3.db", "", "RoboFormV3.db", newPassword);
                    this.migrateKdf(newPassword);
                    b2 = canOpenPath("RoboFormV3.db", newPassword, this.currentCipherConfig);
                }
                else {
                    b2 = false;
                }
            }
        }
        catch (Throwable t) {
            // Any exception counts as a failed rewrite; failed keeps the normal close and unlock
            // below from running a second time.
            try {
                ErrorLogger.logErrorToCloud("Database", "Database password change failed; preserving existing files", t);
            }
            finally {
                closeDatabase();
                this.unlockDatabase();
            }
            b2 = false;
            failed = true;
        }
        if (!failed) {
            closeDatabase();
            this.unlockDatabase();
        }
        if (!b2) {
            assertNotOnMainThread();
            this.acquireLock();
            this.usageFlag.opened = false;
            boolean cleared;
            try {
                synchronized (DatabaseManager.class) {
                    closeDatabase();
                    final Context context = DatabaseManager.context;
                    // deleteDatabase returns true only when it removed the database, and that
                    // outcome alone decides the result in this branch.
                    cleared = context != null && context.deleteDatabase("RoboFormV3.db");
                }
            }
            finally {
                closeDatabase();
                this.unlockDatabase();
            }
            ErrorLogger.logWarning(12, "Database", "Database rekey failed after password change; local database cleared=" + cleared);
            if (cleared) {
                b = true;
            }
        }
        else {
            b = true;
        }
        assertNotOnMainThread();
        this.acquireLock();
        try {
            synchronized (DatabaseManager.class) {
                // Cleared whatever happened above, so no later recoverTransition or
                // verifyTransition tries to rekey with a stale record.
                this.getStateStore().clearPasswordTransition();
                final Context context2 = DatabaseManager.context;
                if (context2 != null) {
                    final File databasePath = context2.getDatabasePath("RoboFormV3.db");
                    if (databasePath != null) {
                        // Same backup name verifyTransition uses for its rekey backup, so a
                        // leftover copy is removed here.
                        final File file = new File(databasePath.getParentFile(), databasePath.getName() + ".password-transition.bak");
                        if (file.exists()) {
                            deleteFile(file);
                        }
                    }
                }
            }
        }
        finally {
            this.unlockDatabase();
        }
        return b;
    }

    /**
     * Releases one hold only when the calling thread owns dbLock; from any other thread it does
     * nothing apart from the lockTimeout call. An IllegalMonitorStateException is logged, not
     * thrown.
     */
    public final void unlockDatabase() {
        try {
            dev.tornelor.common.misc.a.d(this.lockTimeout);
            final ReentrantLock dbLock = DatabaseManager.dbLock;
            if (dbLock.isHeldByCurrentThread()) {
                AppLogger.logVerbose("Database", "Someone just unlock database");
                this.lockOwner = null;
                dbLock.unlock();
            }
        }
        catch (IllegalMonitorStateException ex) {
            ErrorLogger.logErrorDetail("Database", ex);
        }
    }

    /**
     * The delete result is ignored; callers that depend on removal test file.exists() afterwards,
     * as verifyTransition does before clearing the record.
     */
    private static void deleteFile(final File file) {
        file.delete();
    }
}
