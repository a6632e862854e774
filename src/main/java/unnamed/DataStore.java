/*
 * One class fills several unrelated roles, each set up by a different constructor, and every
 * method reads the shared primary, secondary and value fields through casts that fit its role. The
 * roles are split-APK file storage under the app's files directory keyed by version code, a token
 * record encoded as JSON, a handle to a biometric dialog, a wrapper over camera capture metadata,
 * a counter that issues sequence tokens and open-file requests, a per-key version table, a cursor
 * over raw events stored in SQLite, and a two-axis position tracker. A method called on an
 * instance built for another role fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.core.impl.CameraCaptureMetaData;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

import com.evvitia.roboform.main.startpage.StartPageFileOpenMode;

import dev.tornelor.biometric.compat.BiometricType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataStore implements PromptCallbacks, CaptureResultInfo {
    /**
     * The meaning of these fields depends on the constructor. The Context constructor puts a
     * Context in primary and lazily caches the files directory in secondary. The EventStore
     * constructors put the app id in primary, the store in secondary and the last rowid read in
     * value.
     */
    public final Object primary;
    public Object secondary;
    public long value;

    /**
     * Kind 2 builds two axis trackers for addPosition. Kind 3 builds two linked maps for the
     * version table, with entries in primary and last versions in secondary. Kinds 4 and 5 create
     * only a lock object for the counter methods and leave secondary null. Any other kind builds a
     * linked set and a hash set. In every case value starts at zero.
     */
    public DataStore(int kind) {
        switch (kind) {
            case 2:
                {
                    VelocityTracker1D.Strategy strategy = VelocityTracker1D.Strategy.Lsq2;
                    primary = new AxisTracker();
                    secondary = new AxisTracker();
                    return;
                }
            case 3:
                primary = new LinkedHashMap<>();
                secondary = new LinkedHashMap<>();
                return;
            case 4:
                primary = new Object();
                return;
            case 5:
                primary = new Object();
                return;
            default:
                primary = new LinkedHashSet<>();
                secondary = new HashSet<>();
                return;
        }
    }

    /**
     * Deletes depth first: children go before their parent, because File.delete cannot remove a
     * directory that is not empty. A path that does not exist is ignored. A file that still exists
     * but cannot be deleted is reported through MultiTypeAdapter2.throwIoExceptionWithMessage.
     */
    public static void deleteRecursively(File file) {
        File[] fileArray;
        // listFiles returns null on an I/O error, and then the children are skipped.
        if (file.isDirectory() && (fileArray = file.listFiles()) != null) {
            int n = fileArray.length;
            int n2 = 0;
            while (n2 < n) {
                File file2 = fileArray[n2];
                DataStore.deleteRecursively(file2);
                ++n2;
            }
        }
        if (file.exists() && !file.delete()) {
            MultiTypeAdapter2.throwIoExceptionWithMessage(HashUtils2.concat("Failed to delete '", file.getAbsolutePath(), "'"));
        }
    }

    // Rejects names that would resolve outside the given directory.
    public static File resolveChild(File file, String string) throws IOException {
        File file2 = new File(file, string);
        String string2 = file2.getCanonicalPath();
        String string3 = file.getCanonicalPath();
        // The paths are compared after getCanonicalPath has resolved the dots. With directory /d
        // and name ../x the child becomes /x, which does not start with /d, so it is rejected;
        // base.apk gives /d/base.apk and is accepted.
        boolean bl2 = string2.startsWith(string3);
        if (bl2) {
            return file2;
        }
        ThrowHelpers2.throwIllegalArgument("split ID cannot be placed in target directory");
        return null;
    }

    /**
     * An existing directory is accepted as it is, and an existing non-directory is rejected with
     * an IllegalArgumentException. Otherwise the directory is created together with any missing
     * parents.
     */
    public static void ensureDirectory(File file) {
        if (file.exists()) {
            if (!file.isDirectory()) {
                ThrowHelpers2.throwIllegalArgument("File input must be directory when it exists.");
            }
            return;
        }
        file.mkdirs();
        // Success is judged by isDirectory rather than by the result of mkdirs, which is also
        // false when the directory appeared after the exists check. So only a directory that truly
        // failed to appear is reported as an I/O error.
        if (file.isDirectory()) {
            return;
        }
        String string = String.valueOf(file.getAbsolutePath());
        MultiTypeAdapter2.throwIoExceptionWithMessage("Unable to create directory: ".concat(string));
    }

    /**
     * Writes the keys token, appVersion and timestamp, the same keys that parseToken reads back.
     * If building the object throws JSONException, the error is logged and null is returned.
     */
    public static String encodeToken(long l10, String string, String string2) {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("token", (Object)string);
            jSONObject.put("appVersion", (Object)string2);
            jSONObject.put("timestamp", l10);
            return jSONObject.toString();
        }
        catch (JSONException jSONException) {
            Log.w("FirebaseMessaging", "Failed to encode token: " + jSONException);
            return null;
        }
    }

    public static DataStore parseToken(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        // A value that starts with a brace is read as the JSON form written by encodeToken. Bad
        // JSON or a missing key makes the getters throw, and then the error is logged and null is
        // returned.
        if (string.startsWith("{")) {
            try {
                JSONObject jSONObject = new JSONObject(string);
                return new DataStore(jSONObject.getString("token"), jSONObject.getString("appVersion"), jSONObject.getLong("timestamp"));
            }
            catch (JSONException jSONException) {
                Log.w("FirebaseMessaging", "Failed to parse token: " + jSONException);
                return null;
            }
        }
        // Any other non-empty value is a bare token: "abc" becomes a record with token abc, a null
        // app version and timestamp 0.
        return new DataStore(string, null, 0L);
    }

    /**
     * Needs the Context constructor, so that value holds the current version code. Every entry in
     * splitcompat whose name is not that code in decimal is deleted with all its contents: with
     * code 42, a directory named 42 stays and one named 41 is removed.
     */
    public void removeOtherVersions() {
        long versionCode = this.value;
        File file = getSplitCompatDir();
        String[] names = file.list();
        // list returns null on an I/O error, and then nothing is removed.
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                String name = names[i];
                if (!name.equals(Long.toString(versionCode))) {
                    File file2 = new File(file, name);
                    Log.d("SplitCompat",
                            "FileStorage: removing directory for different version code (directory = "
                            + file2.toString() + ", current version code = " + versionCode + ")");
                    DataStore.deleteRecursively(file2);
                }
            }
        }
    }

    public File getSplitCompatDir() {
        // The files directory is looked up once and cached in secondary, but the splitcompat
        // subdirectory is still checked or created on every call.
        if (secondary == null) {
            secondary = ((Context) primary).getFilesDir();
        }
        File file = new File((File) secondary, "splitcompat");
        DataStore.ensureDirectory(file);
        return file;
    }

    /**
     * Returns splitcompat/<version code> and creates it when it is missing, so version code 42
     * gives splitcompat/42.
     */
    public File getVersionDir() {
        File file = new File(getSplitCompatDir(), Long.toString(value));
        DataStore.ensureDirectory(file);
        return file;
    }

    @Override
    public void showText(CharSequence sequence) {
        // The text is wrapped in a ShowTextTask that also carries this handle's dialog, biometric
        // type and id, and the same id is passed alongside the task.
        DialogText text = new DialogText(sequence, false, 6);
        dev.tornelor.biometric.compat.impl.dialogs.c dialog = (dev.tornelor.biometric.compat.impl.dialogs.c) this.primary;
        long id = this.value;
        BiometricType type = (BiometricType) secondary;
        dialog.e(id, new ShowTextTask(dialog, text, type, id));
    }

    @Override
    public Payload getPayload() {
        return (Payload) secondary;
    }

    /**
     * Each capture-state getter forwards to the CaptureResultInfo held in primary and reports
     * UNKNOWN when none is wrapped.
     */
    @Override
    public CameraCaptureMetaData.FlashState getFlashState() {
        CaptureResultInfo result = (CaptureResultInfo) this.primary;
        if (result != null) {
            return result.getFlashState();
        }
        return CameraCaptureMetaData.FlashState.UNKNOWN;
    }

    @Override
    public CameraCaptureMetaData.AwbState getAwbState() {
        CaptureResultInfo result = (CaptureResultInfo) this.primary;
        if (result != null) {
            return result.getAwbState();
        }
        return CameraCaptureMetaData.AwbState.UNKNOWN;
    }

    @Override
    public boolean isCurrent() {
        return dev.tornelor.biometric.compat.impl.dialogs.c.g((dev.tornelor.biometric.compat.impl.dialogs.c) primary, value);
    }

    @Override
    public void dismiss() {
        dev.tornelor.biometric.compat.impl.dialogs.c dialog = (dev.tornelor.biometric.compat.impl.dialogs.c) this.primary;
        dialog.e(value, new DialogTask(dialog, 2));
    }

    @Override
    public CameraCaptureMetaData.AeState getAeState() {
        CaptureResultInfo result = (CaptureResultInfo) this.primary;
        if (result != null) {
            return result.getAeState();
        }
        return CameraCaptureMetaData.AeState.UNKNOWN;
    }

    @Override
    public long getTimestamp() {
        // The order matters: a wrapped result wins, then the stored value. Only when value is -1,
        // which marks that no timestamp is stored, is an IllegalStateException raised.
        CaptureResultInfo result = (CaptureResultInfo) this.primary;
        if (result != null) {
            return result.getTimestamp();
        }
        long timestamp = this.value;
        if (timestamp != -1L) {
            return timestamp;
        }
        ThrowHelpers2.throwIllegalState("No timestamp is available.");
        return 0L;
    }

    /**
     * Accepts only the commands open-file, which needs a non-blank path, and
     * open-initial-identity, which uses a fixed temporary path. Any other command, a null object
     * or an unknown mode gives null. A valid request gets a new id from createRequest and becomes
     * the current request.
     */
    public FileOpenRequest parseOpenCommand(JSONObject object) {
        if (object != null) {
            String command = object.optString("command");
            String path;
            if (kotlin.jvm.internal.Intrinsics.areEqual(command, "open-file")) {
                path = object.optString("path");
                if (StringChecks.isBlank(path)) {
                    path = null;
                }
                if (path == null) {
                    return null;
                }
            } else {
                if (!kotlin.jvm.internal.Intrinsics.areEqual(command, "open-initial-identity")) {
                    return null;
                }
                path = "temp:///temp_storage/__InitialIdentity__.rft";
            }
            // The mode is read from options.mode. It defaults to view when options is missing or
            // the mode is blank, and it must then equal the value of one StartPageFileOpenMode
            // entry exactly, with case included.
            JSONObject options = object.optJSONObject("options");
            String modeName;
            if (options != null) {
                modeName = options.optString("mode");
            } else {
                modeName = null;
            }
            if (modeName == null) {
                modeName = "";
            }
            if (StringChecks.isBlank(modeName)) {
                modeName = "view";
            }
            StartPageFileOpenMode mode = null;
            Iterator iterator = StartPageFileOpenMode.ENTRIES.iterator();
            while (iterator.hasNext()) {
                StartPageFileOpenMode candidate = (StartPageFileOpenMode) iterator.next();
                if (candidate.value.equals(modeName)) {
                    mode = candidate;
                    break;
                }
            }
            if (mode == null) {
                return null;
            }
            // groupName is looked up in options first. Only when that one is absent or blank is
            // the top-level groupName used, and a blank value there becomes null. instanceName
            // likewise prefers options and falls back to the top level.
            String groupName = JsonValues.optStringOrNull("groupName", options);
            if (groupName != null) {
                if (StringChecks.isBlank(groupName)) {
                    groupName = null;
                }
                if (groupName != null) {
                    String instanceName = JsonValues.optStringOrNull("instanceName", options);
                    return createRequest(path, mode, groupName, instanceName == null ? JsonValues.optStringOrNull("instanceName", object) : instanceName, false, true, true);
                }
            }
            groupName = JsonValues.optStringOrNull("groupName", object);
            if (groupName == null || StringChecks.isBlank(groupName)) {
                groupName = null;
            }
            String instanceName = JsonValues.optStringOrNull("instanceName", options);
            return createRequest(path, mode, groupName, instanceName == null ? JsonValues.optStringOrNull("instanceName", object) : instanceName, false, true, true);
        }
        return null;
    }

    // The packed value holds two float bit patterns: the high 32 bits and the low 32 bits.
    public void addPosition(long time, long packed) {
        ((AxisTracker) primary).addDataPoint(Float.intBitsToFloat((int) (packed >> 32)), time);
        ((AxisTracker) secondary).addDataPoint(Float.intBitsToFloat((int) (packed & 0xffffffffL)), time);
    }

    @Override
    public CameraCaptureMetaData.AfState getAfState() {
        CaptureResultInfo result = (CaptureResultInfo) this.primary;
        if (result != null) {
            return result.getAfState();
        }
        return CameraCaptureMetaData.AfState.UNKNOWN;
    }

    /**
     * Under the lock on primary, raises the counter and stores the new number as a boxed Long in
     * secondary, so nextTokenIfIdle returns null from then on. The token carries the same number
     * for isLatest.
     */
    public SequenceToken nextToken() {
        SequenceToken token;
        synchronized (primary) {
            secondary = value += 1L;
            token = new SequenceToken(value);
        }
        return token;
    }

    public SequenceToken nextTokenIfIdle() {
        SequenceToken token;
        synchronized (primary) {
            // A non-null secondary counts as busy and gives null. Otherwise the counter still
            // advances but secondary stays null, so repeated calls keep handing out tokens.
            if ((Long) secondary != null) {
                token = null;
            } else {
                long id = value += 1L;
                token = new SequenceToken(id);
            }
        }
        return token;
    }

    /**
     * Clears the current request only when its id matches, so finishing an older request leaves a
     * newer one in place: after requests 3 and 4, clearRequest(3) keeps request 4.
     */
    public void clearRequest(long id) {
        synchronized (primary) {
            FileOpenRequest request = (FileOpenRequest) secondary;
            if (request != null && request.id == id) {
                secondary = null;
            }
        }
    }

    /**
     * Removes the key from both the version map and the entry map, so a later update for that key
     * has no version floor.
     */
    public synchronized void remove(RequestKey key) {
        ((LinkedHashMap) secondary).remove(key);
        ((LinkedHashMap) primary).remove(key);
    }

    /**
     * Collects the keys in the version map whose groupId matches, drops their entries, then drops
     * the keys themselves. It returns the collected keys in insertion order.
     */
    public synchronized LinkedHashSet removeAllFor(long groupId) {
        Iterable keys = ((LinkedHashMap) secondary).keySet();
        LinkedHashSet removed = new LinkedHashSet<>();
        for (Object key : keys) {
            if (((RequestKey) key).groupId == groupId) {
                removed.add(key);
            }
        }
        Map entries = (LinkedHashMap) this.primary;
        Iterator iterator = removed.iterator();
        while (iterator.hasNext()) {
            entries.remove((RequestKey) iterator.next());
        }
        // Keys are removed through the iterator, because removing from the map while looping over
        // its key set would throw ConcurrentModificationException.
        Iterator iterator1 = ((LinkedHashMap) secondary).keySet().iterator();
        while (iterator1.hasNext()) {
            RequestKey key = (RequestKey) iterator1.next();
            if (key.groupId == groupId) {
                iterator1.remove();
            }
        }
        return removed;
    }

    /**
     * True only while no newer number has been issued by nextToken, nextTokenIfIdle or
     * createRequest: after tokens 1 and 2, isLatest(1) is false and isLatest(2) is true.
     */
    public boolean isLatest(SequenceToken token) {
        boolean latest;
        synchronized (primary) {
            latest = token.id == value;
        }
        return latest;
    }

    /**
     * Records a version for a key and returns its entry, and rejects negative versions. A version
     * below the last recorded one gives null, and a version equal to the current entry's returns
     * that entry unchanged. Any other version creates an entry that takes the next sequence number
     * from value.
     */
    public KeyedEntry update(RequestKey key, long version) {
        synchronized (this) {
            if (version < 0L) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            Long last = (Long) ((LinkedHashMap) secondary).get(key);
            // With last version 3, update(k, 2) returns null and update(k, 3) returns the existing
            // entry if it is still present. update(k, 4) creates a new entry and raises the floor
            // to 4.
            if (last == null || version >= last) {
                KeyedEntry entry = (KeyedEntry) ((LinkedHashMap) primary).get(key);
                if (entry != null && version == entry.version) {
                    return entry;
                }
                KeyedEntry created = new KeyedEntry(key, version, value += 1L);
                ((LinkedHashMap) secondary).put(key, version);
                ((LinkedHashMap) primary).put(key, created);
                return created;
            }
        }
        return null;
    }

    /**
     * A version older than the last recorded one is ignored and gives false. Otherwise that
     * version becomes the new floor, and the result tells whether an entry was still pending.
     * After markDone(k, 5), update(k, 4) returns null.
     */
    public synchronized boolean markDone(RequestKey key, long version) {
        if (version < 0L) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        Long last = (Long) ((LinkedHashMap) secondary).get(key);
        if (last != null && version < last) {
            return false;
        }
        ((LinkedHashMap) secondary).put(key, version);
        return ((LinkedHashMap) primary).remove(key) != null;
    }

    /**
     * Shares its counter and lock with nextToken, so each request id is a fresh number that also
     * makes earlier tokens stale. The request is kept in secondary as the current one until
     * clearRequest removes it.
     */
    public FileOpenRequest createRequest(String path, StartPageFileOpenMode mode, String groupName, String instanceName, boolean flag, boolean secondFlag, boolean thirdFlag) {
        FileOpenRequest request;
        synchronized (this.primary) {
            long id = value += 1L;
            request = new FileOpenRequest(id, path, mode, groupName, instanceName, flag, secondFlag, thirdFlag);
            secondary = request;
        }
        return request;
    }

    /**
     * Reads at most 1000 raw events for the app id with a rowid above value, in rowid order, and
     * moves value up to the highest rowid seen, so repeated calls page through the table. Each
     * row's blob is merged into a fresh event builder, and then the name and timestamp are set
     * from their own columns.
     */
    public List loadRawEvents() {
        EventStore store = (EventStore) secondary;
        ArrayList list = new ArrayList<>();
        List result = list;
        String appId = (String) this.primary;
        String[] args = new String[]{appId, String.valueOf(value)};
        Cursor cursor = null;
        try {
            cursor = store.getDatabase()
                    .query("raw_events",
                    new String[]{"rowid", "name", "timestamp", "metadata_fingerprint", "data", "realtime"},
                    "app_id = ? and rowid > ?", args, null, null, "rowid", "1000");
            if (cursor.moveToFirst()) {
                do {
                    boolean realtime = false;
                    long rowId = cursor.getLong(0);
                    long fingerprint = cursor.getLong(3);
                    if (cursor.getLong(5) == 1L) {
                        realtime = true;
                    }
                    byte[] data = cursor.getBlob(4);
                    // value advances before the blob is merged, so the next call also passes over
                    // a row that fails to merge.
                    if (rowId > value) {
                        value = rowId;
                    }
                    MessageBuilder builder;
                    try {
                        builder = (RawEventBuilder) ProtoUtils.merge(com.google.android.gms.internal.measurement.z.y(), data);
                    } catch (IOException e) {
                        MeasurementLogger logger = ((MeasurementService) store.service).logger;
                        MeasurementService.checkInitialized(logger);
                        logger.error.log("Data loss. Failed to merge raw event. appId", MeasurementLogger.safeId(appId), e);
                        // A row that cannot be merged is logged and skipped; continue in this
                        // do-while goes on to moveToNext.
                        continue;
                    }
                    String name = cursor.getString(1);
                    // A null name is stored as an empty string.
                    if (name == null) {
                        name = "";
                    }
                    builder.ensureMutable();
                    ((com.google.android.gms.internal.measurement.z) builder.instance).E(name);
                    long timestamp = cursor.getLong(2);
                    builder.ensureMutable();
                    ((com.google.android.gms.internal.measurement.z) builder.instance).F(timestamp);
                    list.add(new RawEventRecord(rowId, fingerprint, realtime, (com.google.android.gms.internal.measurement.z) builder.build()));
                } while (cursor.moveToNext());
            } else {
                // When no rows match, the shared empty list is returned instead of the new list.
                result = Collections.EMPTY_LIST;
            }
        } catch (SQLiteException e) {
            // On a query error the rows gathered so far are returned, which is an empty list if
            // the query itself failed.
            MeasurementLogger logger = ((MeasurementService) store.service).logger;
            MeasurementService.checkInitialized(logger);
            logger.error.log("Data loss. Error querying raw events batch. appId", MeasurementLogger.safeId(appId), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Lists the split APKs in the verified-splits folder under the version directory. Only regular
     * files that end in .apk and cannot be written are taken; writable files are skipped.
     */
    public HashSet getVerifiedSplits() {
        File dir = new File(getVersionDir(), "verified-splits");
        DataStore.ensureDirectory(dir);
        HashSet set = new HashSet<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.isFile() && file.getName().endsWith(".apk") && !file.canWrite()) {
                    String name = file.getName();
                    // Strips the four characters of .apk, so base.config.apk gives the split id
                    // base.config.
                    String splitId = name.substring(0, name.length() - 4);
                    set.add(new SplitFile(file, splitId));
                }
            }
        }
        return set;
    }

    /**
     * value holds this package's installed version code from the package manager; getPackageInfo
     * throws NameNotFoundException when the package cannot be found.
     */
    public DataStore(Context context) throws PackageManager.NameNotFoundException {
        this.primary = context;
        value = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public DataStore(EventStore store, String appId) {
        secondary = store;
        Checks.notEmpty(appId);
        this.primary = appId;
        // A rowid floor of -1 makes the first loadRawEvents call start at the first row.
        value = -1L;
    }

    public DataStore(Object first, Object second, long number) {
        primary = first;
        secondary = second;
        value = number;
    }

    public DataStore(EventStore store, String appId, long timestamp) {
        secondary = store;
        Checks.notEmpty(appId);
        this.primary = appId;
        // Reading starts after this app's last row with a timestamp before the given one. When no
        // such row exists, the default -1 makes reading start at the first row.
        value = store.queryLong("select rowid from raw_events where app_id = ? and timestamp < ? order by rowid desc limit 1",
                new String[]{appId, String.valueOf(timestamp)}, -1L);
    }

    /**
     * Sets up the handle used by showText, dismiss and isCurrent: the dialog in primary, the id in
     * value and the biometric type in secondary.
     */
    public DataStore(dev.tornelor.biometric.compat.impl.dialogs.c dialog, long id, BiometricType type) {
        this.primary = dialog;
        this.value = id;
        secondary = type;
    }
}
