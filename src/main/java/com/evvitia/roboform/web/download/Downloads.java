/*
 * Keeps two in-memory lists of download records: one for downloads still in progress and one for
 * finished downloads. Only the finished list is persisted, to SharedPreferences as three parallel
 * JSON arrays of names, statuses and types. The constructor reloads that list, addDownloaded saves
 * at once, and the removal methods leave saving to the caller through saveToPreferences. Every
 * instance method locks on the object, so one instance can be shared across threads.
 */
package com.evvitia.roboform.web.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Downloads {

    /**
     * Record of one download's name, status and type. Type is "" for entries loaded when no types
     * array was stored. As a non-static inner class, each record holds a reference to its owning
     * Downloads.
     */
    public class Download {
        private String name;
        private String status;
        private String type;

        public Download(String n, String s, String t) {
            name = n;
            status = s;
            type = t;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * In-progress downloads, in the order they were added; never persisted, so this list always
     * starts empty.
     */
    private List<Download> downloadingList;
    /**
     * Finished downloads, newest first because addDownloaded inserts at index 0; only this list is
     * written to preferences.
     */
    private List<Download> downloadedList;

    public Downloads(Context context) {
        downloadingList = new ArrayList<>();
        downloadedList = new ArrayList<>();
        loadFromPreferences(context);
    }

    public static String getDownloadDirectory() {
        return Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath();
    }

    /**
     * Bounds-checked access: returns null for any position outside 0..size-1 rather than throwing.
     */
    public synchronized Download getDownloadedItem(int pos) {
        if (pos >= 0 && pos < downloadedList.size())
            return downloadedList.get(pos);
        else
            return null;
    }

    public synchronized Download getDownloadingItem(int pos) {
        if (pos >= 0 && pos < downloadingList.size())
            return downloadingList.get(pos);
        else
            return null;
    }

    public synchronized int getDownloadingCount() {
        return downloadingList.size();
    }

    public synchronized int getTotalCount() {
        return downloadingList.size() + downloadedList.size();
    }

    /**
     * Names are copied under the lock, so the caller gets a snapshot that later list changes do
     * not alter.
     */
    public List<String> getDownloadedNames() {
        List<String> names = new ArrayList<>();
        synchronized (this) {
            for (Download d : downloadedList)
                names.add(d.getName());
        }

        return names;
    }

    public synchronized int getDownloadedCount() {
        return downloadedList.size();
    }

    public synchronized void addDownloading(String name, String status, String type) {
        downloadingList.add(new Download(name, status, type));
    }

    /**
     * Writes three arrays whose index i all belong to the same download. For example, two entries
     * give names ["a.pdf","b.zip"] with matching statuses and types. commit() writes
     * synchronously, and any exception is swallowed, so a failure leaves the previous saved state.
     */
    public synchronized void saveToPreferences(Context context) {
        try {
            SharedPreferences pref = context.getSharedPreferences("downloads_list", 0);

            JSONArray filesNames = new JSONArray();
            JSONArray filesStatuses = new JSONArray();
            JSONArray filesTypes = new JSONArray();

            for (Download d : downloadedList) {
                filesNames.put(d.getName());
                filesStatuses.put(d.getStatus());
                filesTypes.put(d.getType());
            }

            SharedPreferences.Editor editor = pref.edit();
            editor.putString("downloadedFileName", filesNames.toString());
            editor.putString("downloadedFileStatus", filesStatuses.toString());
            editor.putString("downloadedFileType", filesTypes.toString());
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty name is not added, but the list is still saved. Saving uses the application
     * context, not a caller-supplied one.
     */
    public synchronized void addDownloaded(String name, String status, String type) {
        if (name != null && !name.equals(""))
            downloadedList.add(0, new Download(name, status, type));

        saveToPreferences(App.getContext());
    }

    public synchronized boolean removeDownloading(Download download) {
        return downloadingList.remove(download);
    }

    /**
     * Scans the whole list and keeps the last match, so with duplicate names the last one is
     * removed; if nothing matches, remove(null) returns false.
     */
    public boolean removeDownloadingByName(String name) {
        synchronized (this) {
            Download itemForRemove = null;
            for (Download d : downloadingList) {
                if (d.getName().equals(name))
                    itemForRemove = d;
            }

            return downloadingList.remove(itemForRemove);
        }
    }

    /**
     * Positions outside the list are ignored. With removeFile, the file at download directory +
     * "/" + name is deleted and the result of delete() is ignored; the entry is removed either
     * way, and nothing is saved here.
     */
    public synchronized void removeDownloaded(int pos, final boolean removeFile) {
        if (pos < downloadedList.size() && pos >= 0) {
            if (removeFile) {
                String path = getDownloadDirectory() + "/" + downloadedList.get(pos).getName();
                try {
                    File downloadedFile = new File(path);
                    downloadedFile.delete();
                } catch (Exception e) {
                    Tracer.logVerbose("Downloads", "File not found");
                }
            }

            downloadedList.remove(pos);
        }
    }

    /**
     * Clears and rebuilds the finished list from the three arrays. Missing keys default to "[]",
     * which gives an empty list. The types array is read only when non-empty, so data without
     * types still loads with "" types. A parse error or a shorter statuses array throws into the
     * catch, which logs it and keeps the entries added before the failure.
     */
    public synchronized void loadFromPreferences(Context context) {
        try {
            downloadedList.clear();

            SharedPreferences pref = context.getSharedPreferences("downloads_list", 0);

            JSONArray filesNames = new JSONArray(pref.getString("downloadedFileName", "[]"));
            JSONArray filesStatuses = new JSONArray(pref.getString("downloadedFileStatus", "[]"));
            JSONArray filesTypes = new JSONArray(pref.getString("downloadedFileType", "[]"));

            for (int i = 0; i < filesNames.length(); i++) {
                String fileType = "";
                if (filesTypes.length() != 0) {
                    fileType = filesTypes.getString(i);
                }
                downloadedList.add(new Download(filesNames.getString(i), filesStatuses.getString(i), fileType));
            }
        } catch (Exception e) {
            Crashlytics.getInstance().core.logException(e);
        }
    }
}
