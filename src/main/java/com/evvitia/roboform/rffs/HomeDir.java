/*
 * Manages the home directory shared with the native library, along with device, session and
 * cleanup state. initialize wipes data when preferences mark the app not connected, then reads the
 * device id and runs initHomeDir. initHomeDir resolves a writable path (external storage first,
 * the app's files folder as fallback) and hands it to RFlib when RFlib's path differs or its
 * service is down, then refreshes the storage flags. The device id must be read first, since
 * setHomePath passes it to RFlib. logout tears down audit, tab, sync and login state, disconnects
 * the library, wipes files, preferences and tables through removeUserData, and relaunches
 * StarterActivity.
 */
package com.evvitia.roboform.rffs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.FileUtils;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.passwordaudit.api.PasswordAudit;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.SyncService;
import com.evvitia.roboform.util.Database;
import com.evvitia.roboform.util.DatabaseTable;
import com.evvitia.roboform.util.EverywhereSpecifiedServer;
import com.evvitia.roboform.util.Logger;
import com.evvitia.roboform.util.LoggerImpl;
import com.evvitia.roboform.web.TabControl;
import com.evvitia.roboform.web.WebRecoveryHandler;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class HomeDir {
    private final static String TAG = HomeDir.class.toString();
    /**
     * These are process-wide flags. markServiceStarted and markServiceStopped set the first one,
     * and setPrivateConnected sets the second.
     */
    private static boolean serviceStarted = false;
    private static boolean privateConnected = false;
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * Assigned by initDeviceId and null until then, so getDeviceId depends on initialize having
     * run.
     */
    private static String mDeviceID;
    public final static Logger LOGGER = new LoggerImpl();

    public static boolean createSubDir(String dirPath, Context context) {
        // Resolves the home path on every call, which may create that folder, then appends dirPath
        // to the slash-terminated result. It returns true if the folder already exists or mkdirs
        // succeeds.
        String homePath = getHomeDirPath(context);

        if (homePath == null)
            return false;

        File f = new File(homePath + dirPath);
        if (!f.exists()) {
            return f.mkdirs();
        }
        return true;
    }

    private static void setHomePath(String homePath, Context context) throws SibErrorInfo {
        LOGGER.log(TAG, "Set home path to rf-app-server. It exists = " + new File(homePath).exists());
        SibErrorInfo errorInfo = new SibErrorInfo();
        // A -1 result from the native call means failure. errorInfo, passed into that call, is
        // then thrown as the exception.
        if (RFlib.setHomePath(homePath, getDeviceId(), getAppDataDir(context), NativeCommandsHandlerCompanion.Companion.getHandler(), errorInfo) == -1) {
            LOGGER.log(TAG, "Failed init");
            throw errorInfo;
        }
    }

    public static String getDeviceId() {
        return mDeviceID;
    }

    public static String getAppDataDir(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkgName = context.getPackageName();
        // Falls back to the package name itself if the package cannot be found.
        String folder = pkgName;
        try {
            PackageInfo info = pm.getPackageInfo(pkgName, 0);
            folder = info.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException nnfe) {
            Crashlytics.getInstance().core.logException(nnfe);
        }
        return folder;
    }

    public static String getOrCreateUuid(Context context) {
        String savedUuid = Preferences.getUuid(context);
        // The UUID is generated only when none is saved, so later calls return the same value.
        if (TextUtils.isEmpty(savedUuid)) {
            savedUuid = UUID.randomUUID().toString();
            Preferences.setUuid(context, savedUuid);
        }
        return savedUuid;
    }

    public static void initHomeDir(Context context) throws SibErrorInfo {
        String currentHomePath = resolveHomePath(context);

        LOGGER.log(TAG, "Home path is " + currentHomePath);
        if (TextUtils.isEmpty(currentHomePath)) {
            throw new SibErrorInfo("Preferences: Empty Home Path");
        }

		/*
         * Initialize the native library if its home path differs or its service is not connected
		 */
        String inRflibHomePath = RFlib.getHomePath();
        LOGGER.log(TAG, "Exist home path " + inRflibHomePath);
        SibErrorInfo errorInfo = new SibErrorInfo();
        // Re-initialises the native library when its stored path differs from the resolved one. It
        // also does so when the paths match but its service reports not connected.
        if (!currentHomePath.equals(inRflibHomePath)) {
            setHomePath(currentHomePath, context);
        } else if (!RFlib.isRFServiceConnected(errorInfo)) {
            LOGGER.log(TAG, "Home dir already in statics but service not started: " + errorInfo.getMessage());
            setHomePath(currentHomePath, context);
        }

        // An empty sub-path makes createSubDir check that the home folder itself exists or can be
        // made.
        if (!createSubDir("", context)) {
            Crashlytics.log("Path not writable");
            throw new SibErrorInfo("Home path '" + getHomeDirPath(context) +
                    "' is not created or is not writable folder");
        }

        // Update protection data and One file storage
        updateStorageFlags(context);

        LOGGER.log(TAG, "Check user has protected data passed");
    }

    public static void initDeviceId(Context context) {
        mDeviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static void resetPreferences() {
        Preferences.clearAllPreferences(App.getContext());
        Preferences.setNotConnected(App.getContext(), true);
        Preferences.setLastAppVersion(App.getContext(), App.getAppVersion());
    }

    public static String resolveHomePath(Context context) {
        String savedPath = Preferences.getHomeDir(context);
        Tracer.logDebug(TAG, "Got path from preferences = " + savedPath);

        // With no saved path, the default is a folder under external storage.
        savedPath = savedPath == null ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/Roboform" : savedPath;

        File homePath = new File(savedPath);
        try {
            if (!homePath.exists()) {
                Tracer.logDebug(TAG, "Path " + savedPath + " doesn't exist, create it");
                if (!homePath.mkdirs())
                    Tracer.logDebug(TAG, "Path " + savedPath + " didn't created");
            }
            // An unwritable folder jumps to the catch block, which tries a folder in the app's
            // files directory instead. A writable path is saved to preferences before it is
            // returned.
            if (!homePath.canWrite()) {
                throw new Exception();
            }
            Preferences.setHomeDir(context, savedPath);
            return savedPath;
        } catch (Exception e) {
            // load default path in app data dir
            final String internalStoragePath = context.getFilesDir().getAbsolutePath() + "/Roboform";
            File internalFolder = new File(internalStoragePath);
            try {
                if (!internalFolder.exists()) {
                    internalFolder.mkdirs();
                }
                if (internalFolder.canWrite()) {
                    Preferences.setHomeDir(context, internalStoragePath);
                    return internalStoragePath;
                }
            } catch (Exception ie) {
                Crashlytics.getInstance().core.logException(ie);
                return "";
            }
            // Reached when the fallback folder is not writable. The path is still returned,
            // unsaved, with any trailing slash removed. Only an exception inside the fallback
            // yields an empty string.
            return FileUtils.removeTrailingSlash(internalStoragePath);
        }
    }

    public static void markServiceStarted() {
        markServiceStopped();
        serviceStarted = true;
    }

    public static void initialize(Context ctx) throws SibErrorInfo {
        if (Preferences.isNotConnected(ctx)) {
            LOGGER.log(TAG, "private not connected");
            // Deletes both the path saved in preferences and the currently resolved one, which
            // differ when the saved one was unusable. Resolving may recreate the folder just
            // before it is deleted.
            HomeDir.deleteRecursively(Preferences.getHomeDir(ctx));
            LOGGER.log(TAG, "Folder `HomeDir` Removed");
            HomeDir.deleteRecursively(HomeDir.getHomeDirPath(ctx));
            LOGGER.log(TAG, "Folder `HomeDir` Removed twice");

            // Preferences are reset only after the deletes, because the first delete reads the
            // saved home path from them.
            resetPreferences();
        }
        initDeviceId(ctx);
        Crashlytics.log("Device Id inited");
        initHomeDir(ctx);
        Crashlytics.log("HomeDir inited");
    }

    public static void deleteRecursively(String fileOrDir) {
        if (null == fileOrDir) return;
        try {
            File f = new File(fileOrDir);
            // Files are deleted directly and subfolders recursively, then the path itself. Any
            // exception is logged and ends the walk early.
            if (f.isDirectory()) {
                String[] subFiles = f.list();
                for (int i = 0; i < subFiles.length; i++) {
                    File sub = new File(f, subFiles[i]);
                    if (sub.isDirectory())
                        deleteRecursively(sub.getAbsolutePath());
                    else
                        sub.delete();
                }
            }
            File f2 = new File(FileUtils.addTrailingSlash(fileOrDir));
            if (f2.exists()) {
                Tracer.logDebug(TAG, "Still exists");
                f2.delete();
            }
        } catch (Exception e) {
            Tracer.logDebug(TAG, e.getMessage());
            Crashlytics.getInstance();
            Crashlytics.logException(e);
            return;
        }
        Tracer.logDebug(TAG, "Deleted");
    }

    public static boolean isServiceStarted() {
        return serviceStarted;
    }

    public static String getHomeDirPath(Context ctx) {
        String path = resolveHomePath(ctx);
        return FileUtils.addTrailingSlash(path);
    }

    /**
     * Returns the MD5 digest as 32 lowercase hex characters. Null or empty input gives an empty
     * string, and an unavailable MD5 algorithm gives null.
     */
    public static String md5Hex(String message) {
        if (message == null || message.equals(""))
            return "";
        String out = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] buffer = message.getBytes();
            md.update(buffer, 0, message.length());

            byte[] digests = md.digest();

            int l = digests.length;
            int cp = 0;
            out = "";
            for (int i = 0; i < l; ++i) {
                // get a part of byte
                cp = 0xFF & (digests[i] + 0x100);

                // cp is the byte's unsigned value: byte -1 plus 0x100, masked, is 255. Its high
                // and low four bits index HEX_DIGITS, giving "ff".
                char first_sumbol = HEX_DIGITS[(cp >> 4) & 0xf];
                char second_sumbol = HEX_DIGITS[cp & 0xf];

                String s_output = "" + first_sumbol + second_sumbol;
                out += s_output;
            }
        } catch (NoSuchAlgorithmException algExcept) {
            return null;
        }
        return out;
    }

    public static String getParentPath(String fullPath) {
        if (fullPath.equals(""))
            return null;

        // Cuts at the last slash, so "/a/b" gives "/a" and "/a" gives "". A path with no slash
        // makes substring throw; that is logged and "" is returned.
        int lastSlashPos = fullPath.lastIndexOf("/");
        String parentDir = null;
        try {
            parentDir = fullPath.substring(0, lastSlashPos);
        } catch (IndexOutOfBoundsException e) {
            Crashlytics.getInstance().core.logException(e);
        }
        return TextUtils.isEmpty(parentDir) ? "" : parentDir;
    }

    public static void markServiceStopped() {
        serviceStarted = false;
    }

    public static boolean isPrivateConnected() {
        return privateConnected;
    }

    public static boolean removeUserData() {
        Tracer.logDebug(TAG, "removeUserData: try delete file ");
        String path = Preferences.getHomeDir(App.getContext());
        // Deletes only when a non-empty saved path exists on disk.
        if (path != null && !"".equals(path) && new File(path).exists()) {
            HomeDir.deleteRecursively(path);
            Tracer.logError(TAG, "removeUserData: Files are removed");
        }

        HomeDir.resetSearchTable();

        // keep the server settings across the preferences reset
        EverywhereSpecifiedServer.ServerData data = EverywhereSpecifiedServer.getServerData(App.getContext());
        String server = EverywhereSpecifiedServer.getServerUrl(App.getContext());
        HomeDir.resetPreferences();
        EverywhereSpecifiedServer.setServerData(App.getContext(), data);
        EverywhereSpecifiedServer.setServerUrl(App.getContext(), server);

        // recreate the cache table
        Database db = App.getDatabase();
        DatabaseTable table = db.getCacheTable();
        // Each table is dropped and recreated in its own try block. A failure on one is logged and
        // the other still runs, and finally closes each table either way.
        try {
            table.drop();
            table.create();
        } catch (Exception e) {
            Tracer.logError(TAG, "removeUserData: drop cache table failed", e);
        } finally {
            db.closeCacheTable();
        }

        // recreate the search table
        table = db.getSearchTable();
        try {
            table.drop();
            table.create();
        } catch (Exception e) {
            Tracer.logError(TAG, "removeUserData: drop search table failed", e);
        } finally {
            db.closeSearchTable();
        }

        // Returns true whatever happened in the steps above.
        return true;
    }

    public static void logout(Context context, TabControl tabControl, PasswordAudit passwordAudit) {

        // Each step that takes an argument is skipped when that argument is null; the remaining
        // teardown always runs.
        if (passwordAudit != null) {
            passwordAudit.stop();
            passwordAudit.reset();
        }

        if (tabControl != null) {
            tabControl.closeAllTabs();
            tabControl.clearData(context);
            tabControl.clearCache(true);
        }

        SyncService.session.clear();

        SyncDelegate.getInstance().cancel();

        LoginHolder.getInstance().logout();
        LoginHolder.getInstance().clear();

        // The native library is disconnected before removeUserData deletes its files.
        RFlib.DisconnectHomePath();
        HomeDir.removeUserData();
        LowSecureModeController.getInstance().setEnabled(false);
        LowSecureModeController.getInstance().save(context);

        try {
            WebRecoveryHandler.getInstance().clearState();
            Tracer.logDebug(TAG, "State cleared");
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

        // Both flags are cleared only if the service was marked started.
        if (HomeDir.isServiceStarted()) {
            LOGGER.log(TAG, "Stop RF service inner");
            HomeDir.setPrivateConnected(false);
            HomeDir.markServiceStopped();
            Tracer.logDebug(TAG, "Stop RF: stopped");
        }

        App.onLogout(context);
        Intent starterIntent = new Intent(App.getContext(),
                StarterActivity.class);
        // The extra asks StarterActivity to start the native service again. FLAG_ACTIVITY_NEW_TASK
        // is needed when context is not an activity.
        starterIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        starterIntent
                .putExtra(
                        "com.evvitia.roboform.StarterActivity.please_start_this_native_service_again",
                        true);
        starterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starterIntent);
    }

    /**
     * @param folderPath path, string not empty
     * @return true if path exist
     */
    public static boolean fileExists(String folderPath) {
        try {
            // Empty paths, and paths that begin with the resolved home path, are rejected: they
            // are logged and false is returned.
            if (TextUtils.isEmpty(folderPath) || folderPath.startsWith(resolveHomePath(App.getContext()))) {
                throw new Exception("Wrong file name in check for exist: " + folderPath);
            }
            // A leading slash is added, so "a/b" is checked as "/a/b".
            String path = folderPath.startsWith("/") ? folderPath : "/" + folderPath;
            return RFlib.IsFileExists(path, new SibErrorInfo());
        } catch (Exception iae) {
            Crashlytics.getInstance().core.logException(iae);
        }
        return false;
    }

    public static void updateStorageFlags(Context context) {
        // ProtectionData
        try {
            // One-file storage sets both flags true and skips the password check. An error from
            // this query is only logged, and the check below still runs.
            if (RFlib.isOneFileStorage()) {
                Preferences.setUserHaveProtectionData(context, true);
                Preferences.setAccountOneFile(context, true);
                return;
            }
        } catch (SibErrorInfo e) {
            Crashlytics.logException(e);
        }
        // Checked only while the flag is false. A checkPassword result of 2 for an empty password
        // keeps it false, and any other result sets it true.
        if (!Preferences.isUserHaveProtectionData(context)) {
            Preferences.setUserHaveProtectionData(context, RFlib.checkPassword("", new SibErrorInfo())
                    == 2 ? false : true);
        }

    }

    public static void resetSearchTable() {
        // Clears and then closes the table returned by getOpenedUrlTable.
        Database db = App.getDatabase();
        db.getOpenedUrlTable().clear();
        db.closeOpenedUrlTable();
    }

    public static void setPrivateConnected(boolean value) {
        privateConnected = value;
    }
}
