/*
 * Sets up and tears down the app's home folder, where the native library keeps the user's data.
 * prepareAndInit is the entry point. It must fill deviceId through initDeviceId first, because
 * setHomePath passes that id to RFlib. init then hands the stored or resolved folder to the native
 * library, and falls back to checkAndRecoveryPath when the library refuses it. The shared state is
 * ready, pathValid and deviceId, plus a pending setHomePath result guarded by homeDirMutex.
 * removeUserData and clearPrefs wipe files, databases and preferences, but keep entries whose
 * names contain excludedPrefixes.
 */
package com.evvitia.roboform.rffs

import android.Manifest
import android.content.Context
import android.os.Build
import android.content.pm.PackageManager
import android.media.MediaDrm
import android.provider.Settings
import android.util.Base64
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger.Type
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.web.download.AppDownloadSupport
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BooleanPreferenceWriter
import unnamed.FileDeleteUtil
import unnamed.LocalLogger
import unnamed.Logger6
import unnamed.PathUtils
import unnamed.PermissionsHelper
import unnamed.PrivateConnectionChecker
import unnamed.SharedPrefsCleaner
import unnamed.StringPreferenceWriter

object HomeDir {
    /** The app's logger, as the Java copy of HomeDir held it. */
    @JvmField
    val LOGGER: com.evvitia.roboform.util.Logger = com.evvitia.roboform.util.LoggerImpl()

    /**
     * True only after RFlib accepted a home path, either through init or through a recovered path
     * in checkAndRecoveryPath; prepareAndInit sets it false before wiping the folder.
     */
    @JvmField
    var ready = false
    @JvmStatic
    fun getReady() = ready
    /** Whether the home folder has been set up (init succeeded). */
    val isLoaded: Boolean
        get() = ready
    /** Set while StarterClass connects the native part; cleared when the home folder fails. */
    @Volatile
    var isRunning = false
    /**
     * Reset together with ready when the native home path is disconnected before the not-connected
     * cleanup.
     */
    var pathValid = false
    /**
     * Matched with contains and ignoreCase, not as a true prefix, so "my_Google_x.xml" is kept
     * just like "google_x.xml".
     */
    val excludedPrefixes = listOf("fireperf", "crashlytics", "firebase", "google", "datastore", "chuck")
    /**
     * Lowercase lookup table used by md5Hex to turn each nibble into one character.
     */
    val hexDigits = "0123456789abcdef".toCharArray()
    /**
     * Holds the deferred for the native setHomePath call that is running; it is null when no call
     * is in flight, and it is only read or written under homeDirMutex.
     */
    var setHomePathResult: CompletableDeferred<Boolean>? = null
    val homeDirMutex = Mutex()
    /**
     * Empty until initDeviceId runs; setHomePath sends whatever value it holds at that moment.
     */
    @JvmField
    var deviceId: String = ""
    @JvmStatic
    fun getDeviceId() = deviceId
    /**
     * Build.MODEL is a platform field that can be null here, hence the empty-string fallback.
     */
    var deviceModel: String = Build.MODEL ?: ""

    /**
     * Returns init's result unless the account is flagged not connected. In that case a passing
     * connection check keeps the data. Otherwise the home folder is wiped once, recorded by a flag
     * in setup_preferences, and init runs again; its result is then the one returned.
     */
    suspend fun prepareAndInit(context: Context): Boolean {
        var privateNotConnected: Boolean
        initDeviceId(context)
        LocalLogger.log("HomeDir", "Device Id initialized")
        val currentPath = Preferences.homeDir
        // Captured before init, which can store a newly resolved path; this records whether real
        // data sat at the path that was stored beforehand.
        val homeDataExists = currentPath != null && hasHomeData(currentPath)
        val initialized = init(context)
        Logger6.logDebug("HomeDir", "HomeDir initialized")

        privateNotConnected = Preferences.isNotConnected()
        if (!privateNotConnected) {
            return initialized
        }

        if (initialized && PrivateConnectionChecker.isConnected(context, "HomeDir", true, false)) {
            return true
        }

        Logger6.logDebug("HomeDir", "private not connected")
        val prefs = context.getSharedPreferences(
            "setup_preferences",
            Context.MODE_PRIVATE
        )
        // The cleanup already ran once for this install, so the data found now is left alone.
        if (prefs.getBoolean("pref_not_connected_data_cleaned", false)) {
            return initialized
        }

        // Nothing to delete at the old path; the flag is set so later starts skip this branch.
        if (!homeDataExists) {
            BooleanPreferenceWriter.putBoolean(
                prefs,
                "pref_not_connected_data_cleaned",
                true
            )
            return initialized
        }

        // If init had connected the native library to the folder, it is disconnected and both
        // flags dropped before deletion, so nothing reports ready during the wipe; a failed
        // disconnect is only logged.
        if (initialized) {
            val disconnectError =
                runCatching { RFlib.DisconnectHomePath() }.exceptionOrNull()
            if (disconnectError != null) {
                Logger6.logToCloud(
                    "HomeDir",
                    "Failed to disconnect native home path before private not connected cleanup",
                    Type.LOCAL_ONLY,
                    disconnectError
                )
            }
            ready = false
            pathValid = false
        }

        // With isImport false the folder itself is removed, not just its contents; clearPrefs then
        // sets the not-connected flag again.
        deleteRecursive(Preferences.homeDir, false)
        LocalLogger.log("HomeDir", "Folder `HomeDir` Removed")
        clearPrefs()
        // Runs init on the emptied state, so it resolves a path anew.
        val initializedAfterReset = init(context)
        LocalLogger.log("HomeDir", "HomeDir initialized after private not connected cleanup")
        BooleanPreferenceWriter.putBoolean(
            prefs,
            "pref_not_connected_data_cleaned",
            true
        )
        return initializedAfterReset
    }

    /**
     * Runs on the IO dispatcher. ready first takes the native result; on failure,
     * checkAndRecoveryPath may set it through its own setHomePath call, and the protection-data
     * check runs only when ready ends up true.
     */
    suspend fun init(context: Context): Boolean {
        return withContext(Dispatchers.IO) {
            val path = setHomePath(context, getCurrentHomePath())
            ready = path
            if (path) {
                checkUserHaveProtectionData(context)
            } else {
                checkAndRecoveryPath()
                if (ready) {
                    checkUserHaveProtectionData(context)
                }
            }
            ready
        }
    }

    /** The browser's maximum tab count that the settings store (Preferences.setMaxTabCount). */
    @JvmStatic
    fun getMaxTabCount(context: Context): Int =
        Preferences.sharedPreferences.getInt("pref_max_tab_count", 10)

    /**
     * Signs the user out after a first sync that failed (SetupActivity): the open tabs, when given,
     * are closed, the user's data goes the way the lock screen's remove-all-data takes it, and the
     * app starts over from its launcher. The password audit's breaches, when it is given, are
     * cleared first.
     */
    @JvmStatic
    fun logoutUser(
        context: Context,
        tabControl: com.evvitia.roboform.web.TabControl?,
        passwordAudit: com.evvitia.roboform.passwordaudit.api.PasswordAuditImpl?
    ) {
        // Launched on the app scope, so logoutUser returns at once; the steps run in this order,
        // and a failure in clearAllBreaches is swallowed so sign-out still proceeds.
        App.appScope.launch {
            passwordAudit?.let { runCatching { it.clearAllBreaches() } }
            tabControl?.closeAllTabs()
            com.evvitia.roboform.main.ui.LockModel.removeAllData(context)
            com.evvitia.roboform.main.ui.LockModel.restartApp()
        }
    }

    /**
     * Returns false only when the download cleanup ran and reported itself incomplete; without an
     * app context, the cleanup and the Android-storage sweeps are skipped and the result is true.
     */
    suspend fun removeUserData(): Boolean {
        LocalLogger.log("HomeDir", "removeUserData: try delete file ")
        // Written before anything is deleted; the shared_prefs sweep below keeps
        // setup_preferences, so this flag survives the wipe.
        App.appContext?.let {
            it.getSharedPreferences("setup_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_private_not_connected_recovery_blocked", true).apply()
        }
        val downloadCleanupResult = App.appContext?.let {
            withContext(Dispatchers.IO) {
                AppDownloadSupport.clearUserData(it)
            }
        }
        if (downloadCleanupResult != null && !downloadCleanupResult.isComplete) {
            Logger6.logWithFlags(12, "HomeDir", "App download user data cleanup was incomplete")
        }

        // A set, so a folder listed twice is deleted once; a null homeDir may enter it and is
        // skipped in the loop below.
        val paths = mutableSetOf(Preferences.homeDir)
        // Every HomeDirPath entry ends up in the set, whether external or not.
        for (pathID in HomeDirPath.entries) {
            val path = pathID.path
            if (pathID.isExternal) {
                val required = arrayOf(
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"
                )
                val allowed = PermissionsHelper.hasPermissions(required)
                if (allowed) {
                    paths.add(path)
                    continue
                }
            }
            paths.add(path)
        }

        for (path in paths) {
            if (path != null) {
                // isImport true empties each folder but leaves the folder itself in place.
                if (!path.isEmpty() && File(path).exists()) {
                    deleteRecursive(path, true)
                    Logger6.logWithFlags(12, "HomeDir", "removeUserData: Files are removed")
                }
            }
        }
        clearPrefs()
        App.appContext?.let {
            try {
                val sharedPrefsDir = File(
                    ContextCompat.getDataDir(it),
                    "shared_prefs"
                )
                if (sharedPrefsDir.exists()) {
                    // Deletes each .xml whose name contains no excluded prefix and whose base name
                    // lacks "setup_preferences" (case-sensitive); for example "firebase_x.xml" is
                    // kept and "prefs.xml" is deleted.
                    sharedPrefsDir.listFiles().orEmpty().filter { file ->
                        file.name.endsWith(".xml")
                    }.forEach { entry ->
                        val hasExcludedPrefix = excludedPrefixes.any { prefix ->
                            entry.name.contains(prefix, ignoreCase = true)
                        }
                        if (!hasExcludedPrefix) {
                            try {
                                if (!entry.nameWithoutExtension.contains(
                                        "setup_preferences",
                                        ignoreCase = false
                                    )
                                ) {
                                    FileDeleteUtil.deleteFile(entry)
                                }
                            } catch (th: Throwable) {
                                Logger6.logThrowable(SharedPrefsCleaner::class.java.name, th, Type.LOCAL_ONLY)
                            }
                        }
                    }
                }
            } catch (th: Throwable) {
                Logger6.logThrowable(SharedPrefsCleaner::class.java.name, th, Type.LOCAL_ONLY)
            }
        }
        // Sits outside any try, so an exception here propagates out of removeUserData.
        RFlib.ClearOptions()

        App.appContext?.let {
            val databasesDir = File(
                getDataDirPath(it),
                "databases"
            )
            // Keeps the app-downloads database with its -wal and -shm files, plus anything whose
            // name contains "webview" or an excluded prefix.
            val databases = databasesDir.listFiles().orEmpty().filter { file ->
                when {
                    file.name == "app-downloads.db" -> false
                    file.name == "app-downloads.db-wal" -> false
                    file.name == "app-downloads.db-shm" -> false
                    else -> {
                        val hasExcludedPrefix = excludedPrefixes.any { prefix ->
                            file.name.contains(prefix, ignoreCase = true)
                        }
                        val ignoreCaseContains = file.name.contains(
                            "webview",
                            ignoreCase = true
                        )
                        !ignoreCaseContains && !hasExcludedPrefix
                    }
                }
            }
            // deleteDatabase needs the exact name, so both forms are tried; for "x.db" it tries
            // "x", then "x.db", and failures are ignored.
            for (db in databases) {
                runCatching { it.deleteDatabase(db.nameWithoutExtension) }
                runCatching { it.deleteDatabase(db.name) }
            }

            // Top-level entries of the files folder, filtered like the databases except that there
            // is no download-database exception.
            val files = File(
                getDataDirPath(it),
                "files"
            ).listFiles().orEmpty().filter { file ->
                val ignoreCaseContains = file.name.contains(
                    "webview",
                    ignoreCase = true
                )
                val hasExcludedPrefix = excludedPrefixes.any { prefix ->
                    file.name.contains(prefix, ignoreCase = true)
                }
                !ignoreCaseContains && !hasExcludedPrefix
            }
            for (file in files) {
                runCatching {
                    if (file.exists()) {
                        FileDeleteUtil.deleteFile(file)
                    }
                }
            }
        }

        // A second options clear after the files are gone; here errors are logged instead of
        // thrown.
        try {
            RFlib.ClearOptions()
        } catch (e: Exception) {
            val verboseDetails = e.message
            LocalLogger.log("HomeDir", verboseDetails)
            Logger6.logErrorDetail("HomeDir", e)
        }
        return downloadCleanupResult == null || downloadCleanupResult.isComplete
    }

    /**
     * Single-flight: the first caller creates the deferred under the mutex and makes the native
     * call, while concurrent callers await the same deferred. A native return of -1 means false.
     * An exception completes the deferred exceptionally, so waiters rethrow it too.
     */
    suspend fun setHomePath(
        context: Context,
        homePath: String
    ): Boolean {
        // Concurrent callers wait for the result of the one pending native call
        var launchedHere = false
        val localResult = homeDirMutex.withLock {
            setHomePathResult ?: CompletableDeferred<Boolean>().also { created ->
                setHomePathResult = created
                launchedHere = true
            }
        }
        if (launchedHere) {
            try {
                val errorInfo = SibErrorInfo()
                val res = RFlib.setHomePath(
                    homePath,
                    deviceId,
                    deviceModel,
                    getDataDirPath(context),
                    NativeCommandsHandlerCompanion.mCommandsCompanion,
                    errorInfo
                ) != -1
                if (!res) {
                    Logger6.logWithFlags(
                        12,
                        "HomeDir",
                        "HomeDir::setHomePath err:$errorInfo"
                    )
                }
                localResult.complete(res)
            } catch (e2: Throwable) {
                localResult.completeExceptionally(e2)
                throw e2
            } finally {
                homeDirMutex.withLock {
                    // The identity check clears only this caller's own deferred, so a newer
                    // pending call is never dropped.
                    if (setHomePathResult === localResult) {
                        setHomePathResult = null
                    }
                }
            }
        }
        // The caller that launched the call also awaits here, on a deferred that is already
        // complete.
        return localResult.await()
    }

    /**
     * True when the folder is readable and writable and holds _app-data.rfo; because isWritableDir
     * creates missing folders, this check can create the candidate directory.
     */
    fun hasHomeData(candidate: String): Boolean {
        return isWritableDir(candidate) && File(
            PathUtils.addTrailingSlash(candidate) + "/_app-data.rfo"
        ).exists()
    }

    /**
     * Uses the stored path, or HomeDirPath.NEW when it is null or empty, and creates it if needed.
     * If it is not writable, it falls back to NEW_FIXED. Preferences keep the path without a
     * trailing slash, while the return value has one, or is "" when neither folder is writable.
     */
    fun resolveHomePath(): String {
        val newPath = Preferences.homeDir
        Logger6.logDebug("HomeDir", "Got path from preferences = $newPath")
        return try {
            var path: String
            if (newPath == null || newPath.isEmpty()) {
                path = HomeDirPath.NEW.path
            } else {
                path = newPath
            }
            val dir = File(path)
            if (!dir.exists()) {
                Logger6.logDebug("HomeDir", "Path $path doesn't exist, create it")
                if (!dir.mkdirs()) {
                    Logger6.logDebug("HomeDir", "Path $path didn't created")
                }
            }
            val absolutePath = dir.absolutePath
            if (!isWritableDir(absolutePath)) {
                // Jumps to the NEW_FIXED fallback in the catch block.
                throw Exception()
            }
            Preferences.setHomeDir(path)
            PathUtils.addTrailingSlash(path)
        } catch (e: Exception) {
            val fixedPath = HomeDirPath.NEW_FIXED.path
            val dir = File(fixedPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val absolutePath = dir.absolutePath
            if (isWritableDir(absolutePath)) {
                Preferences.setHomeDir(fixedPath)
                return PathUtils.addTrailingSlash(fixedPath)
            }
            ""
        }
    }

    /**
     * Does nothing when the stored path has data or no path is stored. Otherwise it tries OLD and
     * OLDER (both need the storage permissions), then NEW and NEW_FIXED. The first candidate that
     * differs from the stored path and holds data is stored, and ready takes its setHomePath
     * result; if none qualifies, ready is unchanged and errors are only logged.
     */
    suspend fun checkAndRecoveryPath() {
        try {
            val path = Preferences.homeDir ?: return
            Logger6.logDebug("HomeDir", "'homeDir' is $path")
            if (hasHomeData(path)) {
                val children = File(path).list()
                Logger6.logDebug(
                    "HomeDir",
                    "'homeDir' contains ${children?.toList()}"
                )
                return
            }

            Logger6.logDebug("HomeDir", "'homeDir' not exists or empty, let's try to check other locations")
            val old = HomeDirPath.OLD.path
            Logger6.logDebug("HomeDir", "check the $old")
            if (path != old && PermissionsHelper.hasPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                ) && hasHomeData(old)
            ) {
                Logger6.logDebug("HomeDir", "try to recover HomeDir.path")
                Preferences.setHomeDir(old)
                ready = setHomePath(App.appContext ?: dev.tornelor.common.contextprovider.a.b(), old)
                return
            }

            val older = HomeDirPath.OLDER.path
            Logger6.logDebug("HomeDir", "check the $older")
            if (path != older && PermissionsHelper.hasPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                ) && hasHomeData(older)
            ) {
                Logger6.logDebug("HomeDir", "try to recover HomeDir.path")
                Preferences.setHomeDir(older)
                ready = setHomePath(App.appContext ?: dev.tornelor.common.contextprovider.a.b(), older)
                return
            }

            val newDefault = HomeDirPath.NEW.path
            Logger6.logDebug("HomeDir", "check the $newDefault")
            if (path != newDefault && hasHomeData(newDefault)) {
                Logger6.logDebug("HomeDir", "try to recover HomeDir.path")
                Preferences.setHomeDir(newDefault)
                ready = setHomePath(App.appContext ?: dev.tornelor.common.contextprovider.a.b(), newDefault)
                return
            }

            val fixed = HomeDirPath.NEW_FIXED.path
            Logger6.logDebug("HomeDir", "check the $fixed")
            if (path != fixed && hasHomeData(fixed)) {
                Logger6.logDebug("HomeDir", "try to recover HomeDir.path")
                Preferences.setHomeDir(fixed)
                ready = setHomePath(App.appContext ?: dev.tornelor.common.contextprovider.a.b(), fixed)
            }
        } catch (th: Throwable) {
            Logger6.logErrorDetail("HomeDir", th)
        }
    }

    /**
     * One-file storage marks protection data at once. Otherwise a flag that is already true is
     * left as is, while false is rechecked on each call from checkPassword with an empty password,
     * where any result other than 2 sets true. A SibErrorInfo from isOneFileStorage is logged and
     * falls through to that check.
     */
    suspend fun checkUserHaveProtectionData(context: Context) {
        try {
            if (RFlib.isOneFileStorage()) {
                DataStoreHelper.setUserHaveProtectionData(context, true)
                Preferences.sharedPreferences.edit().putBoolean("pref_account_one_file", true).apply()
                return
            }
        } catch (err: SibErrorInfo) {
            Logger6.logErrorDetail("HomeDir", err)
        }
        if (!DataStoreHelper.getUserHaveProtectionData(context)) {
            DataStoreHelper.setUserHaveProtectionData(context, RFlib.checkPassword("", SibErrorInfo()) != 2)
        }
    }

    /**
     * The stored id wins. Otherwise it uses ANDROID_ID, then the first DRM scheme that yields a
     * unique id, Base64-encoded; Base64.DEFAULT output ends with a newline that stays in the id.
     * Whatever results, even "", is written back.
     */
    @JvmStatic
    fun initDeviceId(context: Context) {
        var sp_DeviceId = Preferences.sharedPreferences.getString("pref_device_id", "")
        if (sp_DeviceId == null) {
            sp_DeviceId = ""
        }

        if (sp_DeviceId.isNotEmpty()) {
            deviceId = sp_DeviceId
            return
        }

        // An id already in memory while the preference is empty is simply written back to
        // preferences.
        if (deviceId.isEmpty()) {
            val androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (!androidId.isNullOrEmpty()) {
                deviceId = androidId
            } else {
                // DRM scheme ids queried in turn for a device unique id
                val drmSchemes = listOf(
                    UUID(-1301668207276963122L, -6645017420763422227L),
                    UUID(-7348484286925749626L, -6083546864340672619L),
                    UUID(-2129748144642739255L, 8654423357094679310L),
                    UUID(1186680826959645954L, -5988876978535335093L)
                )
                // Once an id is found, the remaining schemes are skipped; unsupported schemes
                // throw inside runCatching and are passed over.
                for (uuid in drmSchemes) {
                    if (deviceId.isNotEmpty()) {
                        continue
                    }
                    runCatching {
                        MediaDrm(uuid).getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                    }.getOrNull()?.let {
                        val prop = Base64.encodeToString(it, Base64.DEFAULT)
                        if (!prop.isNullOrEmpty()) {
                            deviceId = prop
                        }
                    }
                }
            }
        }
        sp_DeviceId = deviceId
        StringPreferenceWriter.putString(Preferences.sharedPreferences, "pref_device_id", sp_DeviceId)
    }

    /**
     * Empties the search table in one transaction when it has rows, and always releases the
     * database. IllegalStateException is swallowed silently, while other failures go to the cloud
     * log.
     */
    fun clearDatabaseTable() {
        try {
            val um = AppCompanion.getDatabase()
            try {
                val am = um.openSearchTable() ?: return
                val sQLiteDatabase = am.database
                if (am.countRows() > 0) {
                    sQLiteDatabase.beginTransaction()
                    try {
                        sQLiteDatabase.delete(am.tableName, null, null)
                        sQLiteDatabase.setTransactionSuccessful()
                    } finally {
                        sQLiteDatabase.endTransaction()
                    }
                }
            } finally {
                um.releaseDatabase()
            }
        } catch (unused: IllegalStateException) {
        } catch (th: Throwable) {
            Logger6.logErrorToCloud("HomeDir", th.message, th)
        }
    }

    /**
     * Sets the not-connected flag true after clearing, so the next prepareAndInit takes the
     * cleanup branch; it also rewrites the last app version so the stored value matches the
     * running build.
     */
    suspend fun clearPrefs() {
        Preferences.clearAllPrefs()
        App.appContext?.let { DataStoreHelper.clearDataStore(it) } // the account's flags kept there (protection data, id, token)
        Preferences.setNotConnected(true)
        val currentAppVersion = AppCompanion.getVersionNameFromPackage()
        StringPreferenceWriter.putString(Preferences.sharedPreferences, "pref_last_app_version", currentAppVersion)
    }

    fun isReady(): Boolean {
        return ready
    }

    /**
     * Tries ContextCompat.getDataDir, then the package info's dataDir; the last resort is the bare
     * package name, which is a relative path.
     */
    fun getDataDirPath(context: Context): String {
        val dataDir = ContextCompat.getDataDir(context)
        if (dataDir != null) {
            return dataDir.absolutePath
        }

        val packageName = context.packageName
        return try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.applicationInfo?.dataDir ?: packageName
        } catch (th: PackageManager.NameNotFoundException) {
            Logger6.logErrorDetail("HomeDir", th)
            packageName
        }
    }

    /**
     * Returns the stored path as is, with no trailing slash and even when empty; only a null value
     * triggers resolveHomePath, which can create folders and update preferences.
     */
    fun getCurrentHomePath(): String {
        var homePath = Preferences.homeDir
        return homePath ?: (resolveHomePath())
    }

    /**
     * Returns everything before the last slash: "/a/b" gives "/a" and "/a" gives "". With no
     * slash, substring(0, -1) throws and the catch returns "".
     */
    fun getParentPath(path: String): String {
        if (path == "") {
            return ""
        }

        var lastSlash = path.lastIndexOf("/")
        try {
            val result = path.substring(0, lastSlash)
            return if (result.length == 0) "" else result

        } catch (e: java.lang.IndexOutOfBoundsException) {
            Logger6.logErrorDetail("HomeDir", e)
            return ""
        }
    }

    /**
     * Lowercase hex MD5, with "" for empty input and null when MD5 or UTF-8 is unavailable. Adding
     * 256 and masking with 255 makes bytes non-negative: byte -1 gives 255, which becomes "ff",
     * and byte 16 gives 272 and 255, or 16, which becomes "10".
     */
    fun md5Hex(str: String): String? {
        var md5 = ""
        if (str == "") {
            return ""
        }
        try {
            val md5Result = MessageDigest.getInstance("MD5").run {
                update(str.toByteArray(Charset.forName("UTF-8")), 0, str.length)
                digest()
            }

            for (b2 in md5Result) {
                val i = b2 + 256
                val c5 = hexDigits
                md5 += (c5[(i and 255) shr 4].toString() + c5[i and 15])
            }

            return md5
        } catch (exc: NoSuchAlgorithmException) {
            return null
        } catch (exc: UnsupportedEncodingException) {
            return null
        }
    }

    /**
     * Creates a missing folder as a side effect; any exception, such as a SecurityException,
     * yields false.
     */
    fun isWritableDir(path: String): Boolean {
        return runCatching {
            val file = File(path)
            if (!file.exists()) {
                file.mkdirs()
            }
            file.exists() && file.canRead() && file.canWrite()
        }.getOrDefault(false)
    }

    /**
     * Copies into the app data folder rather than the home folder, overwriting any existing file;
     * a missing asset is ignored silently, while other errors are logged.
     */
    fun copyAssetToHome(context: Context, asset: String) {
        try {
            val dataDir = getDataDirPath(context)
            val file = File(dataDir)
            if (file.exists() || file.mkdirs()) {
                val targetFile = File("$dataDir/$asset")
                val inputStream: InputStream = context.assets.open(asset)
                inputStream.use {
                    FileOutputStream(targetFile).use { fileOutputStream ->
                        inputStream.copyTo(fileOutputStream)
                    }
                }
            }
        } catch (e: Exception) {
            if (e is FileNotFoundException) {
                return
            }
            Logger6.logErrorDetail("HomeDir", e)
        }
    }

    /**
     * Empty names, a missing app context and names already starting with the home path are logged
     * and return false. Other names get a leading slash, so "notes.txt" becomes "/notes.txt",
     * before the native check. Reading the home path can resolve and create it.
     */
    @JvmStatic
    fun fileExists(fileName: String): Boolean {
        return try {
            val context = App.appContext
            if (fileName.isEmpty() || context == null || fileName.startsWith(getCurrentHomePath())) {
                throw Exception("Wrong file name in check for exist: $fileName")
            }

            val targetPath = if (fileName.startsWith("/")) {
                fileName
            } else {
                "/$fileName"
            }
            RFlib.FileExists(targetPath, SibErrorInfo())
        } catch (e: Exception) {
            Logger6.logErrorDetail("HomeDir", e)
            false
        }
    }

    /**
     * Deletes depth-first, passing files to FileDeleteUtil. With isImport false the directory
     * itself goes too, and the finally block runs deleteRecursively even after an exception; with
     * isImport true, only the contents go. "Deleted" is logged only when no exception occurred and
     * the path existed.
     */
    fun deleteRecursive(path: String?, isImport: Boolean) {
        if (path != null) {
            val internalFile = File(path)
            try {
                if (!internalFile.exists()) {
                    return
                }
                if (internalFile.isDirectory) {
                    internalFile.list()?.forEach { child ->
                        val childFile = File(internalFile, child)
                        if (childFile.isDirectory) {
                            deleteRecursive(childFile.absolutePath, isImport)
                        } else {
                            FileDeleteUtil.deleteFile(childFile)
                        }
                    }
                    val path2 = PathUtils.stripTrailingSlash(path)
                    val internalFile2 = File(path2)
                    if (!isImport && internalFile2.exists()) {
                        LocalLogger.log("HomeDir", "Still exists")
                        FileDeleteUtil.deleteFile(internalFile2)
                    }
                } else {
                    val path3 = PathUtils.stripTrailingSlash(path)
                    val internalFile3 = File(path3)
                    if (internalFile3.exists()) {
                        LocalLogger.log("HomeDir", "Still exists")
                        FileDeleteUtil.deleteFile(internalFile3)
                    }
                }
            } catch (e: Exception) {
                Logger6.logDebug("HomeDir", e.message)
                Logger6.logErrorDetail("HomeDir", e)
                return
            } finally {
                if (!isImport && internalFile.exists() && internalFile.isDirectory) {
                    internalFile.deleteRecursively()
                }
            }
            LocalLogger.log("HomeDir", "Deleted")
        }
    }
}
