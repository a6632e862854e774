/*
 * Tracks app-managed downloads stored as rows in AppDownloadDb, turns them into DownloadRecord
 * values and drives their state changes: downloading, paused, completed, failed, cancelled and
 * deleted. Each download's request context (referer, user agent, cookie header, raw file name and
 * forwarded headers) is produced by buildRequestHeaders. Stored contexts are loaded through
 * AppDownloadCtxStore and kept in the static requestCache, which record lookups read before going
 * to the store. Writes taken under the static lock are serialized across every instance. Deleting
 * a download also cancels its work, clears its events, removes its part and destination files and
 * drops its cached and stored context.
 */
package com.evvitia.roboform.web.download;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.format.DateUtils;
import android.webkit.CookieManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import kotlin.Pair;

import unnamed.CookieProfiles;
import unnamed.HeaderValueValidator;
import unnamed.RuntimeContextPolicy;
import unnamed.Callback4;
import unnamed.TextLimiter;
import unnamed.DownloadFlags;
import unnamed.FileDeleteUtil;
import unnamed.DownloadRecord;
import unnamed.DownloadRecord2;
import unnamed.DownloadInfo;
import unnamed.AppDownloadCtxStore;
import unnamed.DownloadEvents;
import unnamed.TabPageHandle;
import unnamed.DownloadRuntimeContext;
import unnamed.CoroutineContexts;
import unnamed.ImmutableMapHelper;
import kotlin.text.StringsKt;
import unnamed.DownloadFilesKt;
import unnamed.CoroutineLauncher;
import unnamed.Logger6;

/**
 * App-managed download manager.
 *
 * Keeps download records in the app download database and caches the runtime
 * request context (headers and cookies) of each download.
 */
public final class AppManagedDownloadManager {

    /**
     * Static, so every manager instance shares it; it maps a download id to its runtime context.
     * toRecords and toRecord fill it lazily from AppDownloadCtxStore, and deleteDownload and
     * forgetCompletedDownload remove the entry.
     */
    public static final ConcurrentHashMap<Long, DownloadRuntimeContext> requestCache =
            new ConcurrentHashMap<>();
    /**
     * Static monitor that serializes, across every instance, the DAO writes of markDownloading,
     * markFailed, updateRecord, updateActiveRecord and the persisted removal in deleteDownload;
     * the other DAO calls here run without it.
     */
    public static final Object lock = new Object();

    public final Context context;

    public AppManagedDownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no row has this id. A state string that AppDownloadState.valueOf rejects
     * is reported as FAILED instead of throwing, and the stored file name passes through
     * sanitizeFileName. Unlike getRecord, no runtime context is looked up.
     */
    public DownloadRecord2 queryDownload(long downloadId) {
        AppDownloadEntity entity = AppDownloadDaoCalls.findById(getDao(), downloadId);
        if (entity == null) {
            return null;
        }
        AppDownloadState state;
        try {
            state = AppDownloadState.valueOf(entity.getState());
        } catch (Throwable throwable) {
            state = AppDownloadState.FAILED;
        }
        return new DownloadRecord2(
                downloadId,
                DownloadFilesKt.sanitizeFileName(entity.getFileName()),
                entity.getMimeType(),
                entity.getLocalUri(),
                state
        );
    }

    /**
     * True when a runtime context exists in requestCache or in AppDownloadCtxStore; a context
     * found only in the store is not copied into the cache here.
     */
    public boolean hasCachedRecord(long downloadId) {
        if (requestCache.get(downloadId) == null) {
            if (AppDownloadCtxStore.loadRuntimeContexts(context,
                    CollectionsKt.listOf(downloadId)).get(downloadId) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes an empty stored-context map, so toRecord falls back to requestCache and then to a
     * single-id load from AppDownloadCtxStore whenever the entity needs a context.
     */
    public DownloadRecord getRecord(long downloadId) {
        AppDownloadEntity entity = AppDownloadDaoCalls.findById(getDao(), downloadId);
        return entity == null ? null : toRecord(entity, kotlin.collections.MapsKt.emptyMap());
    }

    public List<DownloadRecord> getRecords(Collection<Long> ids) {
        // Positive ids only, each once, in their first order.
        LinkedHashSet<Long> positiveIds = new LinkedHashSet<>();
        for (Long id : ids) {
            if (id != null && id > 0L) {
                positiveIds.add(id);
            }
        }
        // For example, ids [3, null, -1, 3, 5] become [3, 5]. When nothing is left, the DAO is not
        // queried at all.
        ArrayList<Long> downloadIds = new ArrayList<>(positiveIds);
        if (downloadIds.isEmpty()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        // toRecords loads the missing contexts for the whole batch in one store call instead of
        // one call per entity.
        return toRecords(this, AppDownloadDaoCalls.findByIds(getDao(), downloadIds));
    }

    public List<AppDownloadSegmentEntity> getSegments(long downloadId) {
        // Ids of zero or below return an empty list without touching the DAO.
        if (downloadId <= 0) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        return AppDownloadDaoCalls.segments(this, downloadId);
    }

    /**
     * Deletes stale part files that downloads no longer in the pending list have left in the part
     * directories.
     */
    public void deleteOrphanFiles() {
        Set<Long> activeIds = kotlin.collections.CollectionsKt.toSet(getPendingDownloadIds());
        List<File> partDirs = DownloadFilesKt.getPartDirectories(context);
        // Directories whose listFiles returns null are skipped, and the files of the rest are
        // flattened into one list.
        List<File> partFiles = partDirs.stream()
                .map(File::listFiles)
                .filter(Objects::nonNull)
                .flatMap(files -> Arrays.stream(files))
                .collect(Collectors.toList());
        long now = System.currentTimeMillis();
        partFiles.stream()
                .filter(file -> {
                    Matcher matcher = DownloadFilesKt.PART_FILE_PATTERN.toPattern().matcher(file.getName());
                    // Files whose names do not match PART_FILE_PATTERN are never deleted here. A
                    // match counts as orphaned when its downloadId group is missing or is not a
                    // long, or when the id is absent from the pending set.
                    if (!matcher.matches()) return false;
                    String id = matcher.group("downloadId");
                    Long downloadId = id != null ? StringsKt.toLongOrNull(id) : null;
                    return downloadId == null || !activeIds.contains(downloadId);
                })
                .filter(file -> now >= file.lastModified())
                .filter(file -> now - file.lastModified() >= DateUtils.DAY_IN_MILLIS)
                .forEach(FileDeleteUtil::deleteFile);
    }

    /**
     * Clears a completed download's work, events and runtime context, then has the DAO forget it
     * by id and by its candidate destination names. Ids of zero or below skip the cleanup but
     * still reach the DAO call.
     */
    public void forgetCompletedDownload(long downloadId, String fileName) {
        if (downloadId > 0) {
            AppDownloadWork.cancelDownloadWork(context, downloadId);
            DownloadEvents.clear(context, downloadId);
            requestCache.remove(downloadId);
            AppDownloadCtxStore.removeRuntimeContext(context, downloadId);
        }
        List downloadDestinations = null;
        if (fileName != null) {
            String fileNameNotBlank = StringsKt.isBlank(fileName) ? null : fileName;
            if (fileNameNotBlank != null) {
                // Position of the last '.' in the name, searched backward from the final
                // character; -1 when there is none.
                int dotIndex = StringsKt.lastIndexOf(fileNameNotBlank, '.', StringsKt.getLastIndex(fileNameNotBlank), false);
                // The second name keeps the extension and turns every earlier '.' into '_':
                // "my.report.pdf" (dot at 9) gives "my_report.pdf". With no dot, or with a
                // trailing dot as in "file.", the name is repeated unchanged.
                String[] names = {
                        fileNameNotBlank,
                        dotIndex == -1 || dotIndex == fileNameNotBlank.length() - 1 ?
                                fileNameNotBlank :
                                StringsKt.replace(fileNameNotBlank.substring(0, dotIndex), '.', '_', false)
                                        .concat(fileNameNotBlank.substring(dotIndex, fileNameNotBlank.length()))
                };
                // The ordered set drops the repeat, so "archive" yields one destination and
                // "my.report.pdf" yields two, with the original first.
                LinkedHashSet uniqueNames = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(2));
                uniqueNames.addAll(Arrays.asList(names));
                downloadDestinations = kotlin.collections.CollectionsKt.toList(uniqueNames);
            }
        }
        // A null or blank name passes an empty list, so the DAO call gets only the id.
        if (downloadDestinations == null) {
            downloadDestinations = kotlin.collections.CollectionsKt.emptyList();
        }
        AppDownloadDaoCalls.forgetCompletedDownload(this, downloadId, downloadDestinations);
    }

    public boolean markDownloading(
            long downloadId,
            long now,
            long totalBytes,
            boolean partialContentSupported) {
        // Delegates under lock and returns what AppDownloadDaoCalls.markDownloading reports. The
        // helper takes partialContentSupported before totalBytes and now, not in this signature's
        // order.
        synchronized (lock) {
            return AppDownloadDaoCalls.markDownloading(this, downloadId, partialContentSupported, totalBytes, now);
        }
    }

    public boolean markCompleted(long downloadId, String path) {
        boolean updated = updateRecord(downloadId, AppDownloadEntityUpdates.completed(path));
        // Work cancellation and event clearing happen only when updateRecord reports that the
        // completed update was applied, so an update that changes nothing leaves them in place.
        if (updated) {
            AppDownloadWork.cancelDownloadWork(context, downloadId);
            DownloadEvents.clear(context, downloadId);
        }
        return updated;
    }

    /** Marks the download FAILED with the given reason; true when its row was updated. */
    public boolean markFailed(long downloadId, String reason) {
        // Ids of zero or below are rejected before the lock is taken.
        if (downloadId <= 0) return false;
        synchronized (lock) {
            // runBlocking waits for the suspending DAO call and hands back its result. The current
            // time is passed as the failure timestamp.
            Object updated = CoroutineLauncher.runBlocking(null,
                    (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super Integer>, Object>)
                            (scope, continuation) -> getDao().markFailed(downloadId, reason, System.currentTimeMillis(), continuation));
            // The result is the count of updated rows, so true needs exactly one row.
            return ((Integer) updated) == 1;
        }
    }

    public void pauseDownload(
            long downloadId,
            AppDownloadPauseCause reason,
            String errorMessage,
            long totalBytes,
            long transferredBytes) {
        // Writes the paused state with the cause, byte counts and message through updateRecord,
        // and ignores whether any row changed.
        updateRecord(downloadId, AppDownloadEntityUpdates.paused(reason, totalBytes, transferredBytes, errorMessage));
    }

    /**
     * After the DAO resolves the consent, the download is rescheduled and its service started, in
     * the same way as ensureServiceRunning.
     */
    public void resolveNetworkConsent(long downloadId, boolean move) {
        if (downloadId <= 0) return;
        // Nothing more happens when the DAO reports no update or when the re-read finds the record
        // gone.
        boolean updated = AppDownloadDaoCalls.resolveNetworkConsent(this, downloadId, move);
        if (updated) {
            DownloadRecord record = getRecord(downloadId);
            if (record == null) {
                return;
            }
            // Work is scheduled with zero delay and the record's network preference, only when the
            // current flags enable scheduling.
            if (DownloadFlags.current().getScheduleWork()) {
                AppDownloadWork.scheduleDownloadWork(context, downloadId, 0L, record.networkPreference);
            }
            // When the service is enforced but fails to start, the download is paused with cause
            // SYSTEM, keeping its known total and downloaded byte counts.
            if (DownloadFlags.current().getEnforceService()
                    && !AppDownloadForegroundService.startDownloadService(context, downloadId)) {
                pauseDownload(
                        downloadId,
                        AppDownloadPauseCause.SYSTEM,
                        "Download service could not start",
                        record.totalBytes,
                        record.bytesDownloaded
                );
            }
        }
    }

    public void cancelDownload(long downloadId) {
        // The id is added to the service's cancelledIds set before the cancel intent is sent.
        if (downloadId > 0) {
            ((ConcurrentHashMap.KeySetView) AppDownloadForegroundService.jobLock.cancelledIds).add(downloadId);
        }
        // The intent carries the id under "extra_download_id", including ids of zero or below;
        // deleteDownload then returns false for those.
        Intent intent = new Intent(context, AppDownloadForegroundService.class);
        intent.setAction("com.evvitia.roboform.web.download.action.CANCEL_APP_DOWNLOAD");
        intent.putExtra("extra_download_id", downloadId);
        boolean serviceFailed;
        try {
            // Any Throwable from startService is logged and recorded instead of rethrown, so the
            // deletion below still runs.
            context.startService(intent);
            serviceFailed = false;
        } catch (Throwable throwable) {
            Logger6.warn("AppDownloadFgService", "Failed to cancel app-managed download service", throwable);
            serviceFailed = true;
        }
        try {
            deleteDownload(downloadId);
        } finally {
            // The service never received the cancel request, so drop the pending mark.
            if (serviceFailed) {
                ((ConcurrentHashMap.KeySetView) AppDownloadForegroundService.jobLock.cancelledIds).remove(downloadId);
            }
        }
    }

    /**
     * Returns true only when the persisted entity was removed. File, work, event and context
     * cleanup run even when it was not.
     */
    public boolean deleteDownload(long downloadId) {
        if (downloadId <= 0) return false;
        Pair result;
        synchronized (lock) {
            // The pair holds the stored file name first, which may be null, and whether the entity
            // row was removed second.
            result = AppDownloadDaoCalls.removePersisted(this, downloadId);
        }
        String fileName = (String) result.getFirst();
        boolean removedEntity = (Boolean) result.getSecond();
        AppDownloadWork.cancelDownloadWork(context, downloadId);
        DownloadEvents.clear(context, downloadId);
        // The candidate list starts with the id's part files and finalize-part files.
        ArrayList<File> deletedFiles = new ArrayList<>(kotlin.collections.CollectionsKt.plus(DownloadFilesKt.getPartFiles(context, downloadId), DownloadFilesKt.getFinalizePartFiles(context, downloadId)));
        if (fileName != null) {
            String fileNameNotBlank = StringsKt.isBlank(fileName) ? null : fileName;
            if (fileNameNotBlank != null) {
                String actualFileName = DownloadFilesKt.sanitizeFileName(fileNameNotBlank);
                // A non-blank stored name adds its sanitized form in the public Downloads
                // directory and a sibling with the ".rfdownload" suffix, for example "a.pdf" and
                // "a.pdf.rfdownload".
                deletedFiles.add(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath(), actualFileName));
                deletedFiles.add(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .getAbsolutePath(), actualFileName.concat(".rfdownload")));
            }
        }
        // Each file is handled on its own: a missing file is skipped and a failed delete is
        // logged, so one failure does not stop the others.
        deletedFiles.forEach(deletedFile -> {
            try {
                if (deletedFile.exists()) {
                    FileDeleteUtil.deleteFile(deletedFile);
                }
            } catch (Throwable throwable) {
                Logger6.warn(
                        "AppManagedDownloads",
                        "Failed to delete managed download file=" + deletedFile.getName(),
                        throwable
                );
            }
        });
        // The context is dropped from memory and from the store last, after the files.
        requestCache.remove(downloadId);
        AppDownloadCtxStore.removeRuntimeContext(context, downloadId);
        return removedEntity;
    }

    public boolean updateFileName(String fileName, long downloadId, boolean isCompleted) {
        String safeFileName = null;
        if (fileName != null) {
            // The name is trimmed and cut to its first 128 characters, so "  a.pdf  " becomes
            // "a.pdf". A name that is null, or empty after trimming such as "   ", passes null.
            String cleanedFileName = StringsKt.take(StringsKt.trim((CharSequence) fileName).toString(), 128);
            if (cleanedFileName.length() > 0) {
                safeFileName = cleanedFileName;
            }
        }
        // Goes through updateActiveRecord instead of updateRecord; AppDownloadDaoCalls decides
        // which rows count as active.
        return updateActiveRecord(downloadId, AppDownloadEntityUpdates.segmentState(isCompleted, safeFileName));
    }

    public boolean updateRecord(long downloadId, Callback4 transform) {
        synchronized (lock) {
            // Applies the transform to the stored row while holding lock and returns what
            // AppDownloadDaoCalls.updateRecord reports.
            return AppDownloadDaoCalls.updateRecord(this, downloadId, transform);
        }
    }

    public boolean updateActiveRecord(long downloadId, Callback4 transform) {
        synchronized (lock) {
            return AppDownloadDaoCalls.updateActiveRecord(this, downloadId, transform);
        }
    }

    public AppDownloadDaoOperations getDao() {
        // Looked up through AppDownloadDb.getInstance on every call instead of being kept in a
        // field.
        return AppDownloadDb.getInstance(context).dao();
    }

    /** The download waiting for the user's network consent, null while there is none. */
    public kotlinx.coroutines.flow.Flow<unnamed.PendingConsentRequest> observePendingConsent() {
        return AppDownloadDaoCalls.observePendingConsent(this);
    }

    public List getPendingDownloadIds() {
        // deleteOrphanFiles treats every id in this list as still in use.
        return AppDownloadDaoCalls.pendingDownloadIds(this);
    }

    /**
     * Same schedule-then-start logic as resolveNetworkConsent, for a caller that already holds the
     * record. A service that fails to start pauses the download with cause SYSTEM.
     */
    public void ensureServiceRunning(long downloadId, DownloadRecord record) {
        if (DownloadFlags.current().getScheduleWork()) {
            AppDownloadWork.scheduleDownloadWork(context, downloadId, 0L, record.networkPreference);
        }
        if (DownloadFlags.current().getEnforceService()
                && !AppDownloadForegroundService.startDownloadService(context, downloadId)) {
            pauseDownload(
                    downloadId,
                    AppDownloadPauseCause.SYSTEM,
                    "Download service could not start",
                    record.totalBytes,
                    record.bytesDownloaded
            );
        }
    }

    /**
     * First collects the ids whose state and flag call for a runtime context and that are absent
     * from requestCache. It loads them all with one store call and puts them in the cache before
     * converting each entity.
     */
    public static ArrayList<DownloadRecord> toRecords(AppManagedDownloadManager manager, List<AppDownloadEntity> entities) {
        ArrayList<Long> missingContextIds = new ArrayList<>();
        for (AppDownloadEntity entity : entities) {
            long id = entity.getId();
            AppDownloadState state;
            try {
                // Unknown state names count as FAILED, the same fallback toRecord uses, so both
                // passes agree on which ids need a context.
                state = AppDownloadState.valueOf(entity.getState());
            } catch (Throwable throwable) {
                state = AppDownloadState.FAILED;
            }
            if (RuntimeContextPolicy.shouldLoadRuntimeContext(state, entity.getRequiresRuntimeContext())
                    && requestCache.get(id) == null) {
                missingContextIds.add(id);
            }
        }
        LinkedHashMap<Long, DownloadRuntimeContext> storedContexts =
                AppDownloadCtxStore.loadRuntimeContexts(manager.context, missingContextIds);
        // Ids the store has no context for are simply absent from the map, so toRecord tries each
        // of them again with its own load.
        requestCache.putAll(storedContexts);
        ArrayList<DownloadRecord> records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (AppDownloadEntity entity : entities) {
            records.add(manager.toRecord(entity, storedContexts));
        }
        return records;
    }

    /**
     * Looks up a context only when RuntimeContextPolicy says the state needs one. It tries
     * requestCache, then the passed map, then a single-id store load whose hit is cached. The
     * context stays null when all three miss.
     */
    public DownloadRecord toRecord(AppDownloadEntity entity, Map<Long, DownloadRuntimeContext> storedContexts) {
        long downloadId = entity.getId();
        AppDownloadState state;
        try {
            state = AppDownloadState.valueOf(entity.getState());
        } catch (Throwable throwable) {
            state = AppDownloadState.FAILED;
        }
        boolean requiresContext = RuntimeContextPolicy.shouldLoadRuntimeContext(state, entity.getRequiresRuntimeContext());
        DownloadRuntimeContext context = null;
        if (requiresContext) {
            context = requestCache.get(downloadId);
            if (context == null) {
                context = storedContexts.get(downloadId);
                if (context == null) {
                    context = (DownloadRuntimeContext) AppDownloadCtxStore.loadRuntimeContexts(
                            AppManagedDownloadManager.this.context,
                            CollectionsKt.listOf(downloadId)).get(downloadId);
                    if (context != null) {
                        requestCache.put(downloadId, context);
                    }
                }
            }
        }
        return AppDownloadSupport.toDownloadRecord(entity, downloadId, context);
    }

    /**
     * Builds the runtime context for a download from its tab request context. Returns null when
     * the request has none.
     */
    public static DownloadRuntimeContext buildRequestHeaders(DownloadInfo request) {
        TabPageHandle requestContext = request.requestContext;
        if (requestContext == null) {
            return null;
        }

        String referer = requestContext.referer;
        String userAgent = requestContext.userAgent;

        String profileName = requestContext.profileName;

        // The "legacy_profile_fallback" profile gets no cookie manager and, further down, no
        // stored cookies, so its cookie header stays null.
        boolean isLegacyProfile = profileName.equals("legacy_profile_fallback");
        CookieManager cookieManager;
        if (isLegacyProfile) {
            cookieManager = null;
        } else {
            cookieManager = CookieProfiles.getCookieManager(profileName);
        }

        CookieProfiles.flushCookies(cookieManager);

        String pageUrl = requestContext.pageUrl;
        // The trimmed request URL is the first cookie lookup target. An empty value, or one that
        // fails VALID_VALUE_REGEX, leaves no lookup targets at all.
        String cookieUrl = StringsKt.trim((CharSequence) request.url).toString();
        if (cookieUrl.length() <= 0 || !ImmutableMapHelper.VALID_VALUE_REGEX.matches(cookieUrl)) {
            cookieUrl = null;
        }

        List cookieCandidates;
        if (cookieUrl == null) {
            cookieCandidates = kotlin.collections.CollectionsKt.emptyList();
        } else {
            String cleanOrigin = ImmutableMapHelper.cleanValue(cookieUrl);
            if (cleanOrigin == null) {
                // When cleanValue yields nothing for the URL, only the URL itself is queried.
                cookieCandidates = CollectionsKt.listOf(cookieUrl);
            } else {
                ArrayList<String> listBuilder = new ArrayList<>();
                listBuilder.add(cookieUrl);
                // The fallbacks are the page URL, user agent and referer. Each is trimmed and kept
                // only if it is non-empty and matches VALID_VALUE_REGEX.
                List fallbackUrls = CollectionsKt.listOf(new String[]{
                        pageUrl,
                        userAgent,
                        referer
                });
                ArrayList<String> fallbackCandidates = new ArrayList<>();
                for (String value : (Iterable<String>) fallbackUrls) {
                    String trimmed;
                    if (value == null || (trimmed = StringsKt.trim((CharSequence) value).toString()).length() <= 0
                            || !ImmutableMapHelper.VALID_VALUE_REGEX.matches(trimmed)) {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        fallbackCandidates.add(trimmed);
                    }
                }
                ArrayList<String> sameOriginFallbacks = new ArrayList<>();
                for (String value : fallbackCandidates) {
                    String cleanFallbackOrigin = ImmutableMapHelper.cleanValue(value);
                    // A fallback is used only when its cleaned value equals the request URL's,
                    // ignoring case. Values already in the target list are not added twice.
                    if (cleanFallbackOrigin != null && cleanFallbackOrigin.equalsIgnoreCase(cleanOrigin)) {
                        sameOriginFallbacks.add(value);
                    }
                }
                for (String value : sameOriginFallbacks) {
                    if (!listBuilder.contains(value)) {
                        listBuilder.add(value);
                    }
                }
                cookieCandidates = listBuilder;
            }
        }

        // Stored cookies come first and the manager's cookies for each target follow, so on a name
        // clash the stored cookie wins.
        List storedCookies = CollectionsKt.listOf(isLegacyProfile ? null : requestContext.cookies);
        ArrayList<String> managerCookies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cookieCandidates, 10));
        for (String candidate : (Iterable<String>) cookieCandidates) {
            // getCookie returns null when it has no cookies for a target, and every entry is null
            // when there is no manager; the merge skips those nulls.
            managerCookies.add(cookieManager == null ? null : cookieManager.getCookie(candidate));
        }
        List<String> cookieHeaders = kotlin.collections.CollectionsKt.plus(storedCookies, managerCookies);

        // Cookies are merged by name, keeping the first value, up to 256 entries and 16384 characters.
        LinkedHashMap<String, String> cookieValues = new LinkedHashMap<>();
        for (String header : cookieHeaders) {
            if (header == null) {
                continue;
            }
            // The header's ';'-separated pairs, trimmed, blank ones skipped.
            for (String rawPair : header.split(";")) {
                String cookiePair = rawPair.trim();
                if (cookiePair.isEmpty()) {
                    continue;
                }
                // The 256-entry limit is checked before validation, so once the map is full every
                // later pair is skipped.
                if (cookieValues.size() >= 256 || !HeaderValueValidator.isValid(cookiePair)) {
                    continue;
                }
                int separatorIndex = StringsKt.indexOf(cookiePair, '=', 0, false);
                // A pair with no '=', or with nothing before it as in "=x" (index 0), is dropped.
                // The value may be empty, as in "a=".
                if (separatorIndex <= 0) {
                    continue;
                }
                String cookieName = StringsKt.trim((CharSequence) cookiePair.substring(0, separatorIndex)).toString();
                String cookieValue = StringsKt.trim((CharSequence) cookiePair.substring(separatorIndex + 1)).toString();
                if (!ImmutableMapHelper.HEADER_NAME_REGEX.matches(cookieName)) {
                    continue;
                }
                if (cookieValues.containsKey(cookieName)) {
                    continue;
                }

                // The cost adds name plus value plus 2 for each kept entry and for the new pair,
                // and the check adds 2 more per kept entry. Adding "a=1" to an empty map costs 4,
                // and "b=22" after it costs 4 + 5 + 2 = 11.
                int budgetUsed = 0;

                for (Map.Entry<String, String> entry : cookieValues.entrySet()) {
                    budgetUsed += entry.getKey().length() + entry.getValue().length() + 2;
                }
                budgetUsed += cookieName.length() + cookieValue.length() + 2;
                // A pair that would go over the budget is skipped, but later, shorter pairs can
                // still fit.
                if (cookieValues.size() * 2 + budgetUsed > 16384) {
                    continue;
                }

                cookieValues.put(cookieName, cookieValue);
            }
        }

        String cookieHeader = null;
        if (!cookieValues.isEmpty()) {
            Set<Map.Entry<String, String>> cookieEntries = cookieValues.entrySet();
            ArrayList<String> cookieParts = new ArrayList<>();
            for (Map.Entry<String, String> entry : cookieEntries) {
                cookieParts.add(entry.getKey() + "=" + entry.getValue());
            }
            // Kept pairs are joined as "name=value" with "; " in insertion order. When no pair is
            // kept, the header stays null.
            cookieHeader = String.join("; ", cookieParts);
        }

        // A non-blank referer override replaces the request referer.
        String refererOverride = requestContext.refererOverride;
        String refererValue = refererOverride == null ? null : (StringsKt.isBlank((CharSequence)refererOverride) ? null : refererOverride);
        if (refererValue == null) {
            refererValue = referer;
        }

        // Each value passes through TextLimiter.limit with its own bound: 2048 for the referer,
        // 4096 for the user agent, 1024 for the raw file name and 16384 for the cookie header.
        String referer2 = TextLimiter.limit(2048, refererValue);
        String userAgent2 = TextLimiter.limit(4096, userAgent);
        String rawFileName = TextLimiter.limit(1024, requestContext.rawFileName);
        String cookie = TextLimiter.limit(16384, cookieHeader);

        // ImmutableMapHelper.parseForwardedHeaders parses the forwarded headers, and the result is
        // handed to the context as a LinkedHashMap.
        Map parsedForwardedHeaders = ImmutableMapHelper.parseForwardedHeaders(requestContext.forwardedHeaders);
        DownloadRuntimeContext downloadRuntimeContext = new DownloadRuntimeContext(referer2, userAgent2, cookie, rawFileName, (LinkedHashMap) parsedForwardedHeaders);
        return downloadRuntimeContext;

    }
}
