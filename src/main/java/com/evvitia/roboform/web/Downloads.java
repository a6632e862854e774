/*
 * Keeps one shared, in-memory register of downloads, split into those still in progress and those
 * completed. Every accessor and mutator is synchronized on the single instance, so threads see
 * consistent list contents. Only the completed list is persisted: it is written to shared
 * preferences as three parallel JSON arrays of names, statuses and types, and loadFromPreferences
 * rebuilds it from them. Removing a completed entry can also delete its file from the public
 * Downloads directory.
 */
package com.evvitia.roboform.web;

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

/**
 * Keeps the lists of active and completed downloads.
 */
public class Downloads {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static Downloads instance = new Downloads();
    /**
     * In-progress entries, appended at the end, so index order is insertion order.
     */
    private List<Download> downloads = new ArrayList<>();
    /**
     * Completed entries, newest first because each is inserted at index 0; this order is also the
     * order saved to preferences.
     */
    private List<Download> completedDownloads = new ArrayList<>();

    public static Downloads getInstance() {
        return instance;
    }

    /**
     * get null if out of bounds request for index.
     * thread safe
     **/
    public synchronized Download getDownload(int index) {
        // Out-of-range indexes return null instead of throwing, so callers must check the result.
        if (index < 0 || index >= downloads.size()) {
            return null;
        } else {
            return downloads.get(index);
        }
    }

    /**
     * get null if out of bounds request for index.
     * thread safe
     **/
    public synchronized Download getCompletedDownload(int index) {
        if (index < 0 || index >= completedDownloads.size()) {
            return null;
        } else {
            return completedDownloads.get(index);
        }
    }

    /**
     * Returns the file names of completed downloads.
     */
    synchronized public List<String> getCompletedFileNames() {
        // Builds a new list, so the caller can iterate it without holding the lock.
        List<String> result = new ArrayList<>();
        for (Download download : completedDownloads) {
            result.add(download.getFileName());
        }
        return result;
    }

    /**
     * thread safe
     **/
    public synchronized int getDownloadCount() {
        return downloads.size();
    }

    /**
     * thread safe
     **/
    public synchronized int getCompletedCount() {
        return completedDownloads.size();
    }

    /**
     * thread safe
     **/
    public synchronized int getTotalCount() {

        // Sum of both lists; an entry is counted once per list it is in.
        return downloads.size() + completedDownloads.size();
    }

    /**
     * adds new download to downloading list
     * thread safe
     **/
    public synchronized void addDownload(String fileName, String status, String type) {
        downloads.add(new Download(fileName, status, type));
    }

    /**
     * adds new download to downloaded list
     * thread safe
     **/
    public synchronized void addCompletedDownload(String fileName, String status, String type) {
        // Null or empty names are not stored, but preferences are still saved below. Adding "a"
        // then "b" gives the order [b, a].
        if (fileName != null && !fileName.equals(""))
            completedDownloads.add(0, new Download(fileName, status, type));

        // Uses the application context, so every accepted completion is written out at once.
        saveToPreferences(App.getAppContext());
    }

    /**
     * removes download from download list
     * thread safe
     **/
    public synchronized boolean removeDownload(Download download) {
        // Download does not override equals, so this removes only that exact object.
        return (downloads.remove(download));
    }

    /**
     * thread safe
     **/
    public synchronized boolean removeDownloadByName(String fileName) {
        Download emptyDownload = null;
        // The loop keeps scanning, so with duplicate names the last match is the one removed; with
        // no match, null is passed and false is returned.
        for (Download download : downloads)
            if (download.getFileName().equals(fileName))
                emptyDownload = download;

        return (downloads.remove(emptyDownload));
    }

    /**
     * removes download from completed list
     * thread safe
     **/
    public synchronized void removeCompletedDownload(int position, boolean delete) {
        // Positions outside the list are ignored without any effect.
        if (position < completedDownloads.size() && position >= 0) {
            if (delete) {
                // The file is looked up by its stored name inside the public Downloads directory.
                String path = getDownloadDirectory() + "/" + completedDownloads.get(position).getFileName();
                try {
                    File outputFile = new File(path);
                    // The delete result is not checked; the entry leaves the list either way.
                    outputFile.delete();
                } catch (Exception e) {
                    Tracer.logVerbose("Downloads", "File not found");
                }
            }

            completedDownloads.remove(position);
        }


    }

    /**
     * saves completed downloads list
     **/
    public synchronized void saveToPreferences(Context context) {
        try {
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences downloadsPrefs = context.getSharedPreferences("downloads_list", 0);
            JSONArray jsonArrayDownFileName = new JSONArray();
            JSONArray jsonArrayDownFileStatus = new JSONArray();
            JSONArray jsonArrayDownFileType = new JSONArray();

            // The three arrays stay aligned by index, which loadFromPreferences relies on.
            for (Download download : completedDownloads) {
                jsonArrayDownFileName.put(download.getFileName());
                jsonArrayDownFileStatus.put(download.getStatus());
                jsonArrayDownFileType.put(download.getType());
            }

            SharedPreferences.Editor editor = downloadsPrefs.edit();
            editor.putString("downloadedFileName", jsonArrayDownFileName.toString());
            editor.putString("downloadedFileStatus", jsonArrayDownFileStatus.toString());
            editor.putString("downloadedFileType", jsonArrayDownFileType.toString());
            // commit writes synchronously, so the data is stored when this returns.
            editor.commit();
        } catch (Exception e) {
            //do nothing
        }
    }

    /**
     * load list of downloads
     * thread safe
     **/
    public synchronized void loadFromPreferences(Context context) {
        try {
            // Cleared first so loading replaces the list; if parsing fails partway, entries read
            // before the failure remain.
            completedDownloads.clear();
            String type;
            SharedPreferences downloadsPrefs = context.getSharedPreferences("downloads_list", 0);
            JSONArray jsonArrayDownFileName = new JSONArray(downloadsPrefs.getString("downloadedFileName", "[]"));
            JSONArray jsonArrayDownFileStatus = new JSONArray(downloadsPrefs.getString("downloadedFileStatus", "[]"));
            JSONArray jsonArrayDownFileType = new JSONArray(downloadsPrefs.getString("downloadedFileType", "[]"));

            for (int i = 0; i < jsonArrayDownFileName.length(); i++) {
                type = "";
                // An empty type array gives every entry an empty type. The status array must be at
                // least as long as the name array, or getString throws and loading stops.
                if (jsonArrayDownFileType.length() != 0)
                    type = jsonArrayDownFileType.getString(i);

                completedDownloads.add(new Download(jsonArrayDownFileName.getString(i), jsonArrayDownFileStatus.getString(i), type));
            }
        } catch (Exception e) {
            // Any parse or lookup failure is reported to Crashlytics and not rethrown.
            Crashlytics.getInstance().core.logException(e);
        }
    }

    private Downloads() {
    }

    /**
     * Holds name, status and type of a download together.
     */
    public class Download {
        /**
         * Set only by the constructor and never changed afterwards.
         */
        private String status;
        private String fileName;
        private String type;

        public Download(String fileName, String status, String type) {
            this.fileName = fileName;
            this.status = status;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Where the downloads are stored on the device.
     */
    public static String getDownloadDirectory() {
        // Absolute path of the shared external Downloads folder, used to build file paths for
        // deletion.
        return Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }
}
