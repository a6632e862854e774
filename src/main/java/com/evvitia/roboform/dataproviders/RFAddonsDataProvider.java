/*
 * Serves a content-provider interface over the vault. Callers can query file listings, matchings
 * for a url or an app, favorites, the filler source or a passcard decoded into a form-fill script.
 * They can also remove a cached row and trigger file-system refreshes or a service start and stop.
 * Each request path is an enum constant whose ordinal is its UriMatcher code, so query, delete and
 * update turn the uri back into a constant and switch on it. onCreate locks a shared mutex that
 * stays held until the posted vault connection sets vaultService. Each query, delete and update
 * checks vaultService and, except for starting the service, the home directory, then does its work
 * under that mutex. Most failures become an empty cursor, a null-valued error row or -1.
 */
package com.evvitia.roboform.dataproviders;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.evvitia.lib_util.Mutex;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.favorites.UsageInfoListType;
import com.evvitia.roboform.filesystem.favorites.UserFavoritesType;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.holderservice.IRfVaultServiceInterface;
import com.evvitia.roboform.holderservice.AppVaultStart;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.rffs.PasscardData;
import com.evvitia.roboform.rffs.PasscardDataCommon;
import com.evvitia.roboform.secure.LowSecureModeController;
import com.evvitia.roboform.util.FileListDefaultComparator;
import com.evvitia.roboform.util.RFMatrixCursor;
import com.evvitia.roboform.util.statistics.RFTracker;
import com.evvitia.roboform.web.formfiller.FormFiller;

import io.fabric.sdk.android.Fabric;

import startup.AppInitializer;

import unnamed.CacheTableMigration;
import unnamed.DatabaseManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class RFAddonsDataProvider extends ContentProvider {
    private static final String TAG = RFAddonsDataProvider.class.getSimpleName();
    /**
     * Maps each registered path under the provider authority to its ProviderUri ordinal;
     * unregistered uris match as UriMatcher.NO_MATCH, which is -1.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Scratch list refilled by clearMatchingItems at the start of each matching request and turned
     * into rows afterward; it is only touched inside query while the mutex is held, so one request
     * cannot clear it under another.
     */
    public ArrayList<FileItem> mMatchingItems = null;

    /**
     * Serializes requests with each other and with startup: created and locked in onCreate,
     * released when the vault connection arrives, then taken by ensureHomeDirLoaded and around
     * each request body.
     */
    private Mutex mutex;


    /**
     * The ordinal of each constant doubles as its UriMatcher code, registered in the static block
     * and read back through fromOrdinal, so a constant's position is its code; every path is
     * relative to the one fixed authority.
     */
    public enum ProviderUri {
        GET_ROBO_VERSION("getRoboVersion"),
        GET_MASTER_TIME("settings/getMasterTime"),
        FILES_GET_SECURED_ONE("files/getSecuredOne"),
        RM("files/rm"),
        GET_FILLER("getFiller"),
        SELECT_FOLDER("selectFolder"),
        GET_FOLDER_NAME("getFolderName"),
        GET_FILE_ITEMS("getFileItems"),
        GET_ALL_FILE_ITEMS("getAllFileItems"),
        ADDON_GET_FILE_ITEMS("addon/getFileItems"),
        ADDON_GET_ALL_FILE_ITEMS("addon/getAllFileItems"),
        UPDATE_FILE_SYSTEM_IN_BACKGROUND("updateFileSytemStructureInBackground"),
        GET_MATCHINGS("getMatchings"),
        GET_USER_FAVORITES("getUserFavorites"),
        UPDATE_USER_FAVORITES("updateUserFavorites"),
        GET_SECURED_ONE("getSecuredOne"),
        SUBMIT_GET_SECURED_ONE("submit/getSecuredOne"),
        ADDON_IS_PIN_CODE_PROTECTED("addon/isPincodeProtected"),
        GET_ALL_USER_FAVORITES("getAllUserFavorites"),
        UPDATE_FILE_SYSTEM("updateFileSytemStructure"),
        GET_APP_MATCHINGS("getAppMatchings"),
        UPDATE_TIME_STAMP("updateTimeStampRequest"),
        CLEAR_ROBOFORM("clearRoboForm"),
        START_RF_SERVICE("startRfServive");


        /**
         * Path segment appended to the authority, and also the pattern registered with uriMatcher.
         */
        private String path;

        ProviderUri(String uriPath) {
            path = uriPath;
        }

        /**
         * Linear scan over the constants; a code with no constant, such as NO_MATCH (-1) from an
         * unknown uri, gives null, which makes the switch in query, delete or update throw and
         * land in their catch.
         */
        public static ProviderUri fromOrdinal(int ordinal) {
            for (ProviderUri uri : ProviderUri.values()) {
                if (uri.ordinal() == ordinal) {
                    return uri;
                }
            }

            return null;
        }

        /**
         * Builds a uri from the same authority string the static block registers plus this
         * constant's path, so GET_FILLER gives the path getFiller.
         */
        public Uri toUri() {
            Uri.Builder builder = new Uri.Builder();
            builder.authority("com.evvitia.roboform.rfaddonsdataprovider");
            builder.appendPath(path);

            return builder.build();
        }
    }

    static {
        // Registers every constant's path with its ordinal as match code; runs once at class load,
        // before any instance handles a request.
        for (ProviderUri uri : ProviderUri.values()) {
            uriMatcher.addURI("com.evvitia.roboform.rfaddonsdataprovider", uri.path, uri.ordinal());
        }
    }

    @Override
    public boolean onCreate() {
        Tracer.logVerbose(TAG, "onCreate Content Provider");
        Tracer.logVerbose("restore_state_debug", "onCreate provider");
        // Crash reporting is set up before anything else here, since the catch blocks below and in
        // each request handler log through Crashlytics.
        Fabric.with(getContext(), new Crashlytics(), new CrashlyticsNdk());

        ComponentHolder.getContextComponents(getContext()).inject(this);
        mutex = new Mutex();
        Tracer.logVerbose(logTag, "onCreate provider");
        // Locked here and unlocked only in onServiceConnected on the main thread. Until then
        // vaultService is null, so requests return early instead of waiting on this lock.
        mutex.lock();
        Tracer.logVerbose(logTag, "onCreate provider locked");
        try {

            serviceConnection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Tracer.logVerbose(logTag, "onServiceDisconnected");

                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Tracer.logVerbose(logTag, "onServiceConnected");
                    Tracer.logVerbose("MP", "onServiceConnected");
                    vaultService = (IRfVaultServiceInterface) service;
                    vaultService.startRfService2();
                    Tracer.logVerbose(logTag, "FS created");
                    mutex.unlock();
                    Tracer.logVerbose(logTag, "FS created unlocked");
                }


            };
            // VaultService is out of the build: the built App starts the vault itself (App.kt's native
            // startup), so the provider connects to that start, after the App's onCreate as the
            // bound service's connection came.
            new Handler(Looper.getMainLooper()).post(() ->
                    serviceConnection.onServiceConnected(null, new AppVaultStart(getContext())));

        } catch (Exception e) {
            // A failure is logged and onCreate still returns true, so the provider stays
            // registered with vaultService null and each request keeps returning its not-ready
            // result.
            Crashlytics.getInstance().core.logException(e);
        }
        return true;
    }


    /**
     * Returns true when HomeDir is already ready. Otherwise it initializes the app under the mutex
     * and reports false if initialization throws. The mutex is released before returning, ahead of
     * the caller taking its own lock.
     */
    private boolean ensureHomeDirLoaded() {
        if (!HomeDir.INSTANCE.isReady()) {
            try {
                mutex.lock();
                AppInitializer.ensureInitialized();
            } catch (Exception e) {
                Crashlytics.logException(e);
                return false;
            } finally {
                mutex.unlock();
            }
        }
        return true;
    }

    /**
     * Log tag used only by the GET_ROBO_VERSION branch.
     */
    private static final String VERSION_TAG = "VERSION_GET";
    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s2) {

        Tracer.logVerbose(TAG, "query " + uri.toString());
        Tracer.logVerbose("lock_debug", "query " + Calendar.getInstance().getTimeInMillis() / 1000);
        // Checked before locking, so during startup callers get an empty cursor at once instead of
        // queueing behind the lock held since onCreate.
        if (vaultService == null || !ensureHomeDirLoaded()) {
            Tracer.logVerbose(logTag, "VaultService doesn't start yet");
            return emptyCursor();
        }
        Cursor cursor;
        try {
            Tracer.logVerbose(logTag, "query " + uri.toString());
            mutex.lock();
            Tracer.logVerbose(logTag, "query " + uri.toString() + "  locked");
            ProviderUri providerUri = ProviderUri.fromOrdinal(uriMatcher.match(uri));

            switch (providerUri) {
                case GET_FILE_ITEMS:
                    Tracer.logVerbose(TAG, "Query get File Items");
                    cursor = getFileItemsCursor(s, strings1);
                    break;

                case GET_ALL_FILE_ITEMS:
                    Tracer.logVerbose(TAG, "Query get File All Items");
                    cursor = getAllFileItemsCursor(strings1);
                    break;

                case ADDON_GET_FILE_ITEMS:
                    cursor = getAddonFileItemsCursor(s, strings1);
                    break;
                case ADDON_GET_ALL_FILE_ITEMS:
                    cursor = getAllFileItemsCursor(strings1);
                    break;
                case GET_MATCHINGS:
                    cursor = getMatchingsCursor(s);
                    break;
                case GET_USER_FAVORITES:
                    cursor = getUserFavoritesCursor(s);
                    break;
                case GET_ALL_USER_FAVORITES:
                    cursor = getAllUserFavoritesCursor();
                    break;
                case GET_SECURED_ONE:
                    // Selection args hold the passcard path in [0] and the master password in [1];
                    // this variant also records a tracker event and does not auto-submit.
                    RFTracker.getInstance().trackCustomChoice(getContext(), R.string.stat_category_fillers, R.string.stats_action_from_chrome);
                    cursor = getSecuredFileJson(strings1[0], strings1[1], false);
                    break;
                case SUBMIT_GET_SECURED_ONE:
                    // Same arguments as GET_SECURED_ONE, with auto-submit turned on and no tracker
                    // event.
                    cursor = getSecuredFileJson(strings1[0], strings1[1], true);
                    break;
                case ADDON_IS_PIN_CODE_PROTECTED:
                    cursor = getPinCodeProtectedCursor();
                    break;
                case GET_ROBO_VERSION: {
                    Tracer.logVerbose(VERSION_TAG, "version requested");
                    RFMatrixCursor matrixCursor = new RFMatrixCursor(new String[]{"Version"});
                    cursor = matrixCursor;
                    String[] verArr = RFlib.INSTANCE.getRfVersion().split("\\.");
                    String version = verArr[0] + "." + verArr[1] + verArr[2];
                    matrixCursor.newRow().add(version);}
                    break;
                case FILES_GET_SECURED_ONE:
                    // Selection args are path, password, the submit flag and an optional fourth
                    // value; three args, or four ending in false or true, all take the same call.
                    // Any other count, including fewer than three, or a fourth value other than
                    // true or false, yields the error row; null args throw and give an empty
                    // cursor.
                    if (strings1.length == 3 || (strings1.length == 4 && strings1[3].equals("false"))) {
                        //strings1[2] holds the submit flag, "t" means true
                        Tracer.logVerbose(logTag, "subm char = " + strings1[2] + " subm bool =  " + strings1[2].equals("t"));
                        cursor = getSecuredFileJson(strings1[0], strings1[1], strings1[2].equals("t"));
                    } else if (strings1.length == 4 && strings1[3].equals("true")) {
                        Tracer.logVerbose(logTag, "subm char 2 = " + strings1[2] + " subm bool  2=  " + strings1[2].equals("t"));
                        cursor = getSecuredFileJson(strings1[0], strings1[1], strings1[2].equals("t"));
                    } else {
                        RFMatrixCursor matrixCursor = new RFMatrixCursor(new String[]{"JSON", "JSError"});
                        cursor = matrixCursor;
                        matrixCursor.newRow().add(null).add("have no needed params");
                    }

                    break;
                case GET_FILLER:
                    cursor = getFillerCursor();
                    break;
                case SELECT_FOLDER:
                    // Reports the last folder saved to, as stored in preferences, in a
                    // single-column row.
                    String path = Preferences.INSTANCE.getLastSaveFolder();
                    RFMatrixCursor matrixCursor = new RFMatrixCursor(new String[]{"SelectFolder"});
                    cursor = matrixCursor;
                    matrixCursor.newRow()
                            .add(path);
                    break;
                case GET_FOLDER_NAME:
                    Tracer.logVerbose("PASSCARD_DIALOG", "foldername mPath = " + strings1[0]);

                    String folderName;
                    // The current home path maps to a fixed label; anything else keeps its last
                    // path segment. String.split drops trailing empty strings, so /a/b/Work and
                    // /a/b/Work/ both give Work; an empty strings1 throws and the catch returns an
                    // empty cursor.
                    if (strings1[0].equals(HomeDir.INSTANCE.getCurrentHomePath()))
                        folderName = "Home directory";
                    else {
                        String[] list = strings1[0].split("/");
                        Tracer.logVerbose("PASSCARD_DIALOG", "list = " + list);

                        folderName = list[list.length - 1];
                    }
                    RFMatrixCursor matrixCursor1 = new RFMatrixCursor(new String[]{"SelectedFolderName"});
                    cursor = matrixCursor1;
                    matrixCursor1.newRow()
                            .add(folderName);
                    break;

                case GET_APP_MATCHINGS:
                    cursor = getAppMatchingsCursor(s);
                    break;
                // Reached for uris that are registered but not served by query, such as RM,
                // CLEAR_ROBOFORM or the update paths; an unmatched uri throws on the null constant
                // before getting here.
                default:
                    throw new UnsupportedOperationException("Wrong uri for content provider: " + uri.toString());
            }
        } catch (Exception e) {
            // Every failure, including an unmatched uri, is logged with the uri and answered with
            // an empty cursor.
            Crashlytics.getInstance().core.log(uri.toString());
            Crashlytics.getInstance().core.logException(e);
            cursor = emptyCursor();
        } finally {
            Tracer.logVerbose("lock_debug", "query finish" + Calendar.getInstance().getTimeInMillis() / 1000);
            Tracer.logVerbose(logTag, "query " + uri.toString() + " finally");
            // Runs on every exit from the try, returns and exceptions alike, so the lock taken
            // above is released.
            mutex.unlock();
            Tracer.logVerbose(logTag, "query " + uri.toString() + " finally unlocked");
        }
        return cursor;
    }

    /**
     * True for the four uris that update lets past the home-directory check; each comparison
     * matches the uri again.
     */
    private boolean isServiceUri(Uri uri) {
        boolean isSeriveUris = false;
        isSeriveUris |= ProviderUri.START_RF_SERVICE == ProviderUri.fromOrdinal(uriMatcher.match(uri));
        isSeriveUris |= ProviderUri.GET_MASTER_TIME == ProviderUri.fromOrdinal(uriMatcher.match(uri));
        isSeriveUris |= ProviderUri.GET_ROBO_VERSION == ProviderUri.fromOrdinal(uriMatcher.match(uri));
        isSeriveUris |= ProviderUri.CLEAR_ROBOFORM == ProviderUri.fromOrdinal(uriMatcher.match(uri));
        return isSeriveUris;
    }


    /**
     * No MIME type is reported for any uri.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts are not supported; every call returns null and changes nothing.
     */
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        Tracer.logVerbose("lock_debug", "delete " + Calendar.getInstance().getTimeInMillis() / 1000);
        if (vaultService == null || !ensureHomeDirLoaded()) {
            Tracer.logVerbose(logTag, "VaultService doesn't start yet");
            return -1;
        }
        int res = -1;
        try {
            Tracer.logVerbose(logTag, "delete " + uri.toString());
            mutex.lock();
            Tracer.logVerbose(logTag, "delete " + uri.toString() + "  locked");
            ProviderUri providerUri = ProviderUri.fromOrdinal(uriMatcher.match(uri));
            switch (providerUri) {
                case RM:
                    // Splits on the first = only, so the value may itself contain =, and only the
                    // name is trimmed. The name is quoted as an identifier and the value escaped
                    // as a literal, e.g. name=O'Hara becomes "name"='O''Hara'. A selection with no
                    // = or a null selection throws and yields -1.
                    String field = quoteIdentifier(s.split("=", 2)[0].trim());
                    String payload = DatabaseUtils.sqlEscapeString(s.split("=", 2)[1]);
                    DatabaseManager database = AppCompanion.INSTANCE.getDatabase();
                    CacheTableMigration store = database.getWritableStore();
                    try {
                        res = store.database.delete(store.tableName, field + "=" + payload, null);
                    } finally {
                        // Closing and then unlocking runs even when the delete throws; the outer
                        // catch then turns that failure into -1.
                        DatabaseManager.closeDatabase();
                        database.unlockDatabase(); // getWritableStore took the lock for the store it handed back
                    }
                    break;
                default:
                    throw new UnsupportedOperationException("Wrong uri for method delete content provider");
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.log(uri.toString());
            Crashlytics.getInstance().core.logException(e);
            res = -1;
        } finally {
            Tracer.logVerbose("lock_debug", "delete finish" + Calendar.getInstance().getTimeInMillis() / 1000);
            Tracer.logVerbose(logTag, "delete " + uri.toString() + " finally");
            mutex.unlock();
            Tracer.logVerbose(logTag, "delete " + uri.toString() + " finally unlocked");
        }
        return res;
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, e.g. a"b becomes "a""b", so
     * the whole name is read as one identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    @Override
    public int update(Uri uri, ContentValues cv, String s, String[] strings) {
        Tracer.logVerbose(TAG, "update " + uri.toString());
        Tracer.logVerbose("lock_debug", "update " + Calendar.getInstance().getTimeInMillis() / 1000);
        ProviderUri providerUri = ProviderUri.fromOrdinal(uriMatcher.match(uri));
        if (vaultService == null || (providerUri != ProviderUri.START_RF_SERVICE && !ensureHomeDirLoaded())) {
            Tracer.logVerbose(logTag, "VaultService doesn't start yet");
            return -1;
        }
        // errInfo is only used as the logged exception in the not-ready branch below.
        SibErrorInfo errInfo = new SibErrorInfo();
        if (isServiceUri(uri) || ensureHomeDirLoaded()) {        //always true for service uris
            try {
                Tracer.logVerbose(logTag, "update " + uri.toString());
                mutex.lock();
                Tracer.logVerbose(logTag, "update " + uri.toString() + "  locked");
                switch (providerUri) {
                    // Both file-system paths and UPDATE_TIME_STAMP call refresh while the mutex is
                    // held, so other requests wait until it returns.
                    case UPDATE_FILE_SYSTEM:
                        ComponentHolder.getComponent().getFileSystemProviderProvider().get().refresh();
                        break;
                    case UPDATE_FILE_SYSTEM_IN_BACKGROUND:
                        ComponentHolder.getComponent().getFileSystemProviderProvider().get().refresh();
                        break;
                    case UPDATE_TIME_STAMP:
                        Tracer.logVerbose(logTag, "Parameters cv = " + cv);
                        boolean disableAutosync = false;
                        if (cv != null)
                            disableAutosync = Boolean.TRUE.equals(cv.getAsBoolean("com.evvitia.roboform.filesystem.provider.disable_autosync"));
                        ComponentHolder.getComponent().getFileSystemProviderProvider().get().refresh();
                        break;
                    case UPDATE_USER_FAVORITES:
                        // Selection args carry favorites keys; without them the request fails with
                        // -1 through the catch.
                        if (strings == null) {
                            throw new UnsupportedOperationException("Haven't arguments for uri: " +
                                    uri.toString());
                        }
                        Tracer.logVerbose(TAG, "update " + uri.toString());
                        addUserFavorites(strings);
                        break;
                    case CLEAR_ROBOFORM: {
                            // Returns 0 from inside the try; the finally below still runs and
                            // releases the mutex.
                            if (vaultService != null) {
                                Tracer.logVerbose(logTag, "Start clear Roboform environment");
                                vaultService.stopRfService();
                                Tracer.logVerbose(logTag, "Roboform is clear and stopped");
                                return 0;
                            }
                        }
                        break;
                    case START_RF_SERVICE: {
                            if (vaultService != null) {
                                Tracer.logVerbose(logTag, "Start service");
                                vaultService.startRfService2();
                                Tracer.logVerbose(logTag, "Service started");
                            }
                            // Returns 0 whether or not a service was present.
                            return 0;
                        }
                    default:
                        throw new UnsupportedOperationException("Wrong uri for content provider : " +
                                uri.toString());
                }
            } catch (Exception e) {
                Tracer.logVerbose(logTag, e.getMessage());
                Crashlytics.getInstance().core.log(uri.toString());
                Crashlytics.getInstance().core.logException(e);
                // Any exception, including the one from a null constant for an unmatched uri,
                // reports -1.
                return -1;
            } finally {
                Tracer.logVerbose("lock_debug", "update finish" + Calendar.getInstance().getTimeInMillis() / 1000);
                Tracer.logVerbose(logTag, "update " + uri.toString() + " finally");
                mutex.unlock();
                Tracer.logVerbose(logTag, "update " + uri.toString() + " finally unlocked");
            }
        }else{
            // Reached when the home directory could not be initialized for a non-service uri; the
            // empty errInfo is logged as the exception.
            Tracer.logVerbose(logTag, "VaultService doesn't start yet2 ");
            Crashlytics.getInstance().core.log("Native part does not connected yet");
            Crashlytics.getInstance().core.logException(errInfo);
            return -1;
        }
        return 0;
    }

    /**
     * Called from update for UPDATE_USER_FAVORITES and from getSecuredFileJson after a path is
     * marked recently used; each key is converted with UserFavoritesType.fromKey into a local
     * list.
     */
    private void addUserFavorites(String[] favTypesList) {
        List<UserFavoritesType> favTypes = new ArrayList<>();
        for (String key : favTypesList) {
            favTypes.add(UserFavoritesType.fromKey(key));
        }
    }

    /**
     * Produces one row with the columns JSON and JSError, one of them null: the filler script on
     * success, or error text for a wrong master password or any exception. Form-fill rules are
     * initialized and a non-empty path is marked recently used before decoding, so that mark stays
     * even when the password is rejected.
     */
    private RFMatrixCursor getSecuredFileJson(String path, String pwd, boolean submForms) {
        Tracer.logVerbose(logTag, "get Secured File JSON " + path);
        RFMatrixCursor matrixCursor = new RFMatrixCursor(new String[]{"JSON", "JSError"});
        try {
            FormFiller.initRules(App.getAppContext());
            PasscardData data = new PasscardData();
            Tracer.logVerbose(logTag, "get Secured File JSON File Path = " + path);
            if (path != null && !path.equals("")) {
                RFlib.INSTANCE.SetUsageInfo(path, UsageInfoListType.RECENTLY_USED, true, new SibErrorInfo());
                addUserFavorites(new String[]{UserFavoritesType.MOST_RECENTLY_USED.getKey()});
            }
            data.setAutoSubmit(submForms);
            Tracer.logVerbose(logTag, "get Secured with password");
            PasscardDataCommon.DecodeResult res = data.decodeJsonWithOptions(path, pwd, new SibErrorInfo());

            if (res == PasscardDataCommon.DecodeResult.NEED_PASSWORD) {
                matrixCursor.newRow()
                        .add(null)
                        .add("need master password: wrong password");
            } else {
                // Any result other than NEED_PASSWORD is treated as decoded; the passcard JSON is
                // escaped for JavaScript before being built into the short filler script.
                String ret_str = RFlib.INSTANCE.BuildFillerScriptShort(FormFiller.escapeJs(data.getJson()), submForms);
                matrixCursor.newRow()
                        .add(ret_str)
                        .add(null);
                Tracer.logVerbose(logTag, "get Secured return");
            }
        } catch (Exception e) {
            Tracer.logErrorWithThrowable(logTag, "getSecuredFileJSON ex:", e);
            matrixCursor.newRow()
                    .add(null)
                    .add(e.getMessage());
        }
        return matrixCursor;
    }

    /**
     * Matches the selection string and returns the items as rows. A null or empty selection gives
     * an empty cursor, and a failed lookup gives null, unlike getAppMatchingsCursor, which returns
     * an empty cursor.
     */
    private Cursor getMatchingsCursor(String s) {
        clearMatchingItems();
        if (s == null || s.length() == 0) {
            return emptyCursor();
        }
        // The lookup fills the shared mMatchingItems list, which was cleared just above.
        boolean bSuccess = RFlib.GetMatchings(mMatchingItems, s, new SibErrorInfo());
        if (!bSuccess) {
            return null;
        } else {
            return toMatrixCursor(mMatchingItems);
        }
    }

    private Cursor getAppMatchingsCursor(String s) {
        clearMatchingItems();
        if (TextUtils.isEmpty(s)) {
            return emptyCursor();
        }
        // Receives the provider itself rather than a list; the rows are then read from
        // mMatchingItems.
        boolean bSuccess = RFlib.GetAppMatchings(this, s, new SibErrorInfo());
        if (!bSuccess) {
            return emptyCursor();
        } else {
            return toMatrixCursor(mMatchingItems);
        }
    }

    /**
     * Same listing as GET_FILE_ITEMS; only the log line differs.
     */
    private Cursor getAddonFileItemsCursor(String path, String[] strings) {
        Tracer.logVerbose(TAG, "get Addon File Items Cursor " + path);
        return getFileItemsCursor(path, strings);
    }

    /**
     * Lists items from the empty path with the flag set to true, sorted with
     * FileListDefaultComparator. The return expression is evaluated before the finally clears the
     * local list.
     */
    private Cursor getAllFileItemsCursor(String[] strings) {
        ArrayList<FileItem> itemsList = new ArrayList<>();
        try {

            RFlib.INSTANCE.getFileItems(itemsList, "", true, strings, new SibErrorInfo());
            Collections.sort(itemsList, new FileListDefaultComparator());
            return toMatrixCursor(itemsList);
        } finally {
            itemsList.clear();
        }
    }

    /**
     * Lists the items under path with the flag false, sorted the same way as the full listing;
     * strings is passed to getFileItems unchanged.
     */
    private Cursor getFileItemsCursor(String path, String[] strings) {
        Tracer.logVerbose(TAG, "get File Items Cursor " + path);
        ArrayList<FileItem> itemsList = new ArrayList<>();
        RFlib.INSTANCE.getFileItems(itemsList, path, false, strings, new SibErrorInfo());
        Collections.sort(itemsList, new FileListDefaultComparator());
        Tracer.logVerbose(TAG, "getFileItems result path =  " + path + " size = " + itemsList.size());
        return toMatrixCursor(itemsList);
    }

    /**
     * Picks a favorites list by key, limited to the count from preferences; the PHONE key takes
     * the combined list. An unknown non-empty key gives the nine-column header with no rows, and a
     * null or empty key gives an empty cursor.
     */
    private Cursor getUserFavoritesCursor(String favoritesType) {
        Cursor cursor;
        if (favoritesType != null && !favoritesType.equals("")) {
            ArrayList<FileItem> itemsList = new ArrayList<>();
            if (favoritesType.equals(UserFavoritesType.PASSCARDS.getKey())) {
                RFlib.GetUserFavoritesPasscardsList(itemsList, Preferences.getFavoritesItemCount(getContext()), new SibErrorInfo());
            } else if (favoritesType.equals(UserFavoritesType.BOOKMARKS.getKey())) {
                RFlib.GetUserFavoritesBookmarksList(itemsList, Preferences.getFavoritesItemCount(getContext()), new SibErrorInfo());
            } else if (favoritesType.equals(UserFavoritesType.PHONE.getKey())) {
                RFlib.GetAllUserFavoritesList(itemsList, Preferences.getFavoritesItemCount(getContext()), new SibErrorInfo());
            } else if (favoritesType.equals(UserFavoritesType.MOST_RECENTLY_USED.getKey())) {
                RFlib.GetUserMostRecentlyUsedList(itemsList, Preferences.getFavoritesItemCount(getContext()), new SibErrorInfo());
            }
            cursor = toMatrixCursor(itemsList);
        } else {
            cursor = emptyCursor();
        }
        return cursor;
    }

    /**
     * Passes -1 where getUserFavoritesCursor passes the count from preferences.
     */
    private Cursor getAllUserFavoritesCursor() {
        ArrayList<FileItem> itemsList =new ArrayList<>();
        RFlib.GetAllUserFavoritesList(itemsList, -1, new SibErrorInfo());
        return toMatrixCursor(itemsList);
    }

    /**
     * Column order must match the add order in the loop: r holds the access type value, s is 1
     * when the item is granted and shared_group is 1 for a shared group, 0 otherwise. A null list
     * gives the header with no rows.
     */
    private RFMatrixCursor toMatrixCursor(List<FileItem> itemsList) {
        Tracer.logVerbose(TAG, "get Matrix Cursor ");
        RFMatrixCursor matrixCursor = new RFMatrixCursor(new String[]{
                "full_path",
                "goto_url",
                "matching_domain",
                "usage_count",
                "file_ext",
                "file_name",
                "r",
                "s",
                "shared_group"
        });
        if (itemsList != null) {
            for (FileItem item : itemsList) {
                Tracer.logVerbose("file_system_service", "Send Passcrad \n" + item.getPath() + "\n" + item.getGotoUrl() + "\n" + item.getMatchUrl());
                matrixCursor.newRow()
                        .add(item.getPath())
                        .add(item.getGotoUrl())
                        .add(item.getMatchUrl())
                        .add(item.getUsageCount())
                        .add(item.getFileType().getExtension())
                        .add(item.getName())
                        .add(item.getAccessType().getValue())
                        .add(item.isGranted() ? 1 : 0)
                        .add(item.isSharedGroup() ? 1 : 0)
                ;
            }
        }
        return matrixCursor;
    }

    /**
     * The caller reads the answer from null versus non-null, since the non-null cursor has no
     * columns or rows; query passes a null straight back.
     */
    private RFMatrixCursor getPinCodeProtectedCursor() {
        // empty cursor while the store is open, null otherwise
        return LowSecureModeController.getInstance().isStored() ? emptyCursor() : null;
    }

    /**
     * Zero columns and zero rows; this is query's usual not-ready and failure answer.
     */
    private RFMatrixCursor emptyCursor() {
        return new RFMatrixCursor(new String[0]);
    }

    /**
     * Initializes form-fill rules, then returns one row holding the filler source, or a null value
     * if fetching it throws.
     */
    private RFMatrixCursor getFillerCursor() {
        FormFiller.initRules(App.getAppContext());
        RFMatrixCursor matrixCursor = new RFMatrixCursor(new String[]{"Filler"});
        try {
            matrixCursor.newRow().add(RFlib.GetFillerSrc());
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
            matrixCursor.newRow().add(null);
        }
        return matrixCursor;
    }

    /**
     * Creates the shared list on first use and empties it on later calls, so each matching request
     * starts from no items.
     */
    private void clearMatchingItems() {
        if (mMatchingItems == null)
            mMatchingItems = new ArrayList<>();
        else
            mMatchingItems.clear();
    }


    /**
     * Set once in onCreate; its onServiceConnected is invoked through the main-thread post there.
     */
    private ServiceConnection serviceConnection = null;
    /**
     * Null until the posted connection runs; query, delete and update all answer not-ready while
     * it is null.
     */
    private IRfVaultServiceInterface vaultService = null;
    /**
     * Tag for the lock and lifecycle trace lines, separate from TAG.
     */
    private String logTag ="RFAddonsDataProvider";




}
