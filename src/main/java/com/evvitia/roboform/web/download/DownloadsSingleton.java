/*
 * Keeps two in-memory download lists, a full list and a recent list with the newest entry first,
 * and converts entries to and from shared preferences as five parallel JSON arrays (names,
 * statuses, types, ids, timestamps) that are matched by index. The constructor publishes itself as
 * the static instance and starts a DownloadsStore in the application scope, and addDownload asks
 * that store for a save. List changes and snapshot reads synchronize on this object, and all list
 * changes are skipped while the static enabled flag is false. The getters return copies, so
 * callers can iterate over them without holding the lock.
 */
package com.evvitia.roboform.web.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;

import org.json.JSONArray;

import unnamed.AppDownload;
import unnamed.DownloadsMerger;
import kotlinx.coroutines.Dispatchers;
import unnamed.PreferencesHelper;
import kotlin.Unit;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import unnamed.FileDeleteUtil;
import unnamed.CoroutineContexts;
import unnamed.AppLogger;
import unnamed.CoroutineLauncher;

public final class DownloadsSingleton {
    public final List<AppDownload> downloads;
    public final List<AppDownload> recentDownloads;
    /** Fires when entries were dropped from the lists outside of a load or save. */
    public final MutableSharedFlow<Unit> downloadsChanged = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /**
     * This is a process-wide switch: while it is false, addDownload returns without saving, and
     * updateDownload, mergeDownloads and the list removal in removeRecentDownload leave the lists
     * unchanged.
     */
    public static volatile boolean enabled = true;
    public static volatile DownloadsSingleton instance;
    public volatile boolean ready;
    /** Set when the user's data is cleared (AppDownloadSupport.clearUserData). */
    public volatile boolean userDataCleared;
    public final Context context;
    public final DownloadsStore store;
    public final Object lock;

    public DownloadsSingleton(Context context) {
        super();
        this.context = context;
        // Each synchronized wrapper locks on its own mutex, not on this object, so compound steps
        // such as the scan in updateDownload or the clear-and-refill in mergeDownloads rely on the
        // method-level lock instead.
        List<AppDownload> downloadsList = Collections.synchronizedList(new ArrayList<>());
        this.downloads = downloadsList;
        List<AppDownload> recentList = Collections.synchronizedList(new ArrayList<>());
        this.recentDownloads = recentList;
        this.lock = new Object();
        // The static reference points at the most recently constructed singleton.
        instance = this;
        // The stored list is read on the IO dispatcher in the application scope, so the
        // constructor returns before this work completes.
        this.store = new DownloadsStore(this);
        this.store.start(App.appScope);
    }

    /**
     * The names array sets the entry count, and the other arrays are optional: when one is empty,
     * each entry gets a default. For example, names ["a","b"] with ids [] yields ids -1 and -1, an
     * empty type and an empty status.
     */
    public static final List loadDownloads(DownloadsSingleton downloads, Context context) {
        List result;
        try {
            SharedPreferences sp = PreferencesHelper.getPreferences(context, "downloads_list");
            JSONArray jFileNames = new JSONArray(sp.getString("downloadedFileName", "[]"));
            JSONArray jFileStatus = new JSONArray(sp.getString("downloadedFileStatus", "[]"));
            JSONArray jFileType = new JSONArray(sp.getString("downloadedFileType", "[]"));
            JSONArray jIds = new JSONArray(sp.getString("downloadedIDs", "[]"));
            JSONArray jTimestamps = new JSONArray(sp.getString("downloadedTimestamps", "[]"));
            ListBuilder<AppDownload> builder = new ListBuilder<>(jFileNames.length());
            int count = jFileNames.length();
            for (int index = 0; index < count; index++) {
                String fileTypeS;
                if (jFileType.length() != 0) {
                    fileTypeS = jFileType.getString(index);
                    if (fileTypeS == null) {
                        fileTypeS = "";
                    }
                } else {
                    fileTypeS = "";
                }

                // An id that is missing or unreadable at this index stays -1 for this entry only,
                // without failing the whole load.
                long fileId = -1L;

                try {
                    if (jIds.length() != 0) {
                        fileId = jIds.getLong(index);
                    }
                } catch (Exception e) {
                    fileId = -1L;
                }

                long creationDate = -1L;

                try {
                    if (jTimestamps.length() != 0) {
                        creationDate = jTimestamps.getLong(index);
                    }
                } catch (Exception e) {
                }

                // A non-empty status or type array that is shorter than the names array throws
                // here, with no inner catch, so the outer catch turns the whole result into an
                // empty list.
                String fileStatus = "";
                if (jFileStatus.length() != 0) {
                    fileStatus = jFileStatus.getString(index);
                }

                // AppDownload takes the download id before the creation date, the same order that
                // addDownload uses.
                AppDownload download = new AppDownload(Objects.requireNonNull(jFileNames.getString(index)),
                        fileStatus, fileTypeS,
                        fileId, creationDate,
                        null, 224
                );
                builder.add(download);
            }

            result = builder.build();
        } catch (Exception e) {
            RfLogger.logErrorDetail("DownloadsSingleton", e);
            // On any failure to parse or read, the result is the shared immutable empty list, not
            // a partial list.
            result = EmptyList.INSTANCE;
        }

        return result;
    }

    /**
     * Writes one element per entry into each of the five arrays, in iteration order, so that index
     * i in every array describes the same download, which is the layout loadDownloads reads back.
     */
    public static final void saveDownloads(DownloadsSingleton downloads, Context context, List list) {
        try {
            SharedPreferences sp = PreferencesHelper.getPreferences(context, "downloads_list");
            JSONArray fileNames = new JSONArray();
            JSONArray fileStatus = new JSONArray();
            JSONArray fileType = new JSONArray();
            JSONArray ids = new JSONArray();
            JSONArray dates = new JSONArray();
            Iterator iterator = ((Iterable) list).iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                AppDownload o = (AppDownload) element;
                fileNames.put(o.name);
                fileStatus.put(o.status);
                fileType.put(o.type);
                ids.put(o.downloadId);
                dates.put(o.creationDate);
            }

            // The editor is created only after all arrays are built, so an exception in the loop
            // leaves the stored keys untouched. apply updates the preferences in memory at once
            // and writes them to disk in the background.
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("downloadedFileName", fileNames.toString());
            editor.putString("downloadedFileStatus", fileStatus.toString());
            editor.putString("downloadedFileType", fileType.toString());
            editor.putString("downloadedIDs", ids.toString());
            editor.putString("downloadedTimestamps", dates.toString());
            editor.apply();
        } catch (Exception e) {
            RfLogger.logErrorToCloud("DownloadsSingleton", "error saving downloads", e);
        }

    }

    /**
     * The entry is inserted at index 0, so the recent list stays newest first. A null or empty
     * path adds nothing but still requests a save.
     */
    public final synchronized void addDownload(String path, String status, String type, long creationTime, long downloadId) {
        if (!enabled) {
            return;
        }
        if (path != null && !path.equals("")) {
            this.recentDownloads.add(0, new AppDownload(path, status, type, downloadId, creationTime, null, 224));
        }

        this.store.requestSave();
    }

    public final void updateDownload(AppDownload download) {
        synchronized (this) {
            if (enabled) {
                // replace the entry with the same download id, or append a new one
                Iterator<AppDownload> iterator = this.downloads.iterator();

                // This is a linear scan for the first entry with the same downloadId, skipping
                // nulls. With ids [5, 7], an update for id 7 replaces index 1 in place and keeps
                // its position, while one for id 9 is appended at the end.
                int indexOfFirst = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        indexOfFirst = -1;
                        break;
                    }

                    AppDownload item = iterator.next();
                    if (item != null && item.downloadId == download.downloadId) {
                        break;
                    }

                    indexOfFirst++;
                }

                if (indexOfFirst >= 0) {
                    this.downloads.set(indexOfFirst, download);
                } else {
                    this.downloads.add(download);
                }

            }
        }
    }

    public final synchronized void mergeDownloads(List<AppDownload> save) {
        if (enabled) {
            if (!save.isEmpty()) {
                // The merge result is computed before the list is cleared. Since readers also take
                // this lock, they never see the list empty partway through. An empty input leaves
                // the list untouched.
                List result = DownloadsMerger.merge(save, this.downloads);
                this.downloads.clear();
                this.downloads.addAll((Collection) result);
            }
        }
    }

    /**
     * Returns a snapshot copy, so later changes to the backing list do not affect the caller.
     */
    public final synchronized List<AppDownload> getDownloads() {
        return CollectionsKt.toList((Iterable) this.downloads);
    }

    /**
     * The stored downloads that have not ended yet (queued, running or paused), copied under the lock.
     */
    public final synchronized List<AppDownload> pendingItems() {
        List<AppDownload> pending = new ArrayList<>();
        for (AppDownload download : this.downloads) {
            AppDownloadState state = download.state;
            if (state == AppDownloadState.QUEUED || state == AppDownloadState.DOWNLOADING || state == AppDownloadState.PAUSED) {
                pending.add(download);
            }
        }
        return pending;
    }

    public final synchronized List<AppDownload> getRecentDownloads() {
        return CollectionsKt.toList((Iterable) this.recentDownloads);
    }

    public final synchronized AppDownload getRecentDownload(int index) {
        // Out-of-range indexes return null instead of throwing: with three recent entries, index 3
        // or -1 gives null.
        return index >= 0 && index < this.recentDownloads.size() ? (AppDownload) this.recentDownloads.get(index) : null;
    }

    public final synchronized AppDownload getDownload(int index) {
        return index >= 0 && index < this.downloads.size() ? (AppDownload) this.downloads.get(index) : null;
    }

    public final void removeRecentDownload(AppDownload downloaded, boolean removeSD) {
        RfLogger.logDebug("DownloadsSingleton", "removeDownloaded=" + downloaded + " + " + removeSD);
        // The file is looked up by the entry's name in the public Downloads directory, and
        // deleting it is attempted without holding the lock and regardless of enabled. Any failure
        // is logged locally and does not stop the list removal below.
        if (removeSD) {
            try {
                String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                String fullPath = dir + "/" + (downloaded != null ? downloaded.name : null);
                File file = new File(fullPath);
                boolean deleted = FileDeleteUtil.deleteFile(file);
                RfLogger.logDebug("DownloadsSingleton", "File deleted=" + deleted);
            } catch (Throwable e) {
                RfLogger.Type logType = RfLogger.Type.LOCAL_ONLY;
                AppLogger.logVerbose("DownloadsSingleton", "File not found");

                try {
                    RfLogger.Type localLogType = RfLogger.Type.LOCAL_ONLY;
                } catch (Throwable ignored) {
                }
            }
        }

        synchronized (this) {
            if (enabled) {
                // remove uses equals and drops only the first matching entry.
                this.recentDownloads.remove(downloaded);
            }
        }
    }
}
