/*
 * Supplies the rows of a downloads list from a snapshot model, using two row types: incomplete
 * downloads and completed downloads. Incomplete rows show progress, a pause, resume or retry
 * action, a cancel button, or a failure message; completed rows show a selection box and a
 * file-type or APK icon. Recycled row views carry a ViewHolder, and getView resets what an earlier
 * binding set before it binds the new item. Live progress comes from coroutine jobs launched in a
 * main-thread supervisor scope and stored in progressJobs under the row's indicator, each tagged
 * with its download id; applyProgress uses a value only while the indicator still maps to that id.
 * APK icons load lazily on the IO dispatcher, are registered in iconJobs under their ImageView and
 * are cached as constant states, and a loaded icon is shown only if its view still waits for that
 * key.
 */
package com.evvitia.roboform.web.download;

import unnamed.ThrowHelpers2;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.evvitia.roboform.web.HarmfulFileCheck;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import kotlinx.coroutines.CoroutineStart;

import unnamed.FileOpenHelper;
import unnamed.AppDownload;
import unnamed.ViewIds2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ViewHolder;
import unnamed.StringResourceIds2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import unnamed.FileIconFactory;
import unnamed.AttrIds2;
import unnamed.DrawableResources;
import unnamed.DownloadsSnapshot;
import unnamed.ToastHelper;
import unnamed.DownloadListItem;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.LayoutIds;
import kotlinx.coroutines.BuildersKt;

public final class DownloadsListAdapter extends BaseAdapter {

    /**
     * Main dispatcher plus a SupervisorJob: jobs start on the main thread unless given another
     * dispatcher, and one failing child does not cancel its siblings.
     */
    public final CoroutineScope scope;
    /**
     * Maps a row's progress indicator to the download id it tracks and the job observing that
     * download. The key is the view because rows are recycled, so rebinding the same view finds
     * the old job to keep, replace or cancel. Each indicator holds at most one job.
     */
    public final ConcurrentHashMap<View, Pair<Long, Job>> progressJobs;
    /**
     * Maps a row's icon ImageView to the cache key of the APK icon being loaded for it and the
     * loading job; an entry means a load is pending for that view.
     */
    public final ConcurrentHashMap<View, Pair<Object, Job>> iconJobs;
    /**
     * Holds up to 32 APK icon constant states, since LruCache counts each entry as 1 unless sizeOf
     * is overridden. Entries are keyed by path and creation date.
     */
    public final LruCache iconCache;
    /**
     * Read by getCount, getItem, getItemViewType and getView, so a newly assigned snapshot shows
     * on the next redraw.
     */
    public DownloadsSnapshot listModel;
    /**
     * View type for completed rows and for positions with no item. Incomplete rows use 0, and
     * getViewTypeCount returns 2 to cover both values.
     */
    public final int typeDownloaded;
    /**
     * Used only to obtain the layout inflater in getView; every other activity call goes through
     * activity.
     */
    public final DownloadsActivity context;
    public final DownloadsActivity activity;


    public DownloadsListAdapter(DownloadsActivity dnownloadActivity, DownloadsActivity context) {
        activity = dnownloadActivity;
        this.context = context;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));
        this.progressJobs = new ConcurrentHashMap<>();
        this.iconJobs = new ConcurrentHashMap<>();
        this.iconCache = new LruCache(32);
        // Starts empty, so getCount is 0 until a snapshot is assigned.
        this.listModel = DownloadsSnapshot.EMPTY;
        this.typeDownloaded = 1;
    }

    /**
     * Shows, enables and binds a row's selection box. The old listener is removed before
     * setChecked, so restoring the stored state does not fire a listener left from an earlier
     * binding and write into the selection of a different download.
     */
    public final void bindCheckBox(CheckBox checkBox, AppDownload appDownload) {
        checkBox.setVisibility(0);
        checkBox.setEnabled(true);
        checkBox.setOnCheckedChangeListener(null);
        DownloadsActivity downloadsActivity =  activity;
        // The box is checked only when the view model's selection maps this download to TRUE. A missing entry or
        // false leaves it unchecked.
        checkBox.setChecked(Intrinsics.areEqual(downloadsActivity.getDownloadViewModel().getSelection().get(appDownload), Boolean.TRUE));
        // A change records the row's flag in the selection and refreshes the menu, whose
        // select-all icon follows the selection.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            downloadsActivity.getDownloadViewModel().getSelection().put(appDownload, isChecked);
            downloadsActivity.invalidateOptionsMenu();
        });
    }

    /**
     * Binds the row's single state action. A null action hides the button and unbinds it.
     * Otherwise the action's ordinal picks the icon and spoken label (0 pause, 1 resume, 2 retry),
     * and a click hands the download and action to the activity.
     */
    public final void bindAction(ViewHolder holder, AppDownload appDownload, AppDownloadAction action) {
        Pair pair;
        if (action == null) {
            holder.getDownloadStateAction().setVisibility(8);
            holder.getDownloadStateAction().setOnClickListener(null);
            return;
        }
        int ordinal = action.ordinal();
        if (ordinal == 0) {
            pair = new Pair(DrawableResources.player_pause, StringResourceIds2.downloads_action_pause);
        } else if (ordinal == 1) {
            pair = new Pair(DrawableResources.player_play, StringResourceIds2.downloads_action_resume);
        } else {
            if (ordinal != 2) {
                ThrowHelpers2.throwNoBranchMatched();
                return;
            }
            pair = new Pair(DrawableResources.ic_refresh, StringResourceIds2.cm_Cmd_Retry_Flat);
        }
        // The pair holds the drawable resource first and the string resource second.
        int intValue = ((Number) pair.getFirst()).intValue();
        int intValue2 = ((Number) pair.getSecond()).intValue();
        holder.getDownloadStateAction().setVisibility(0);
        ImageView imageView = holder.downloadStateActionIcon;
        // This view is looked up when the row is inflated in getView; a holder that never got it
        // throws here.
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("downloadStateActionIcon");
            throw null;
        }
        imageView.setImageResource(intValue);
        holder.getDownloadStateAction().setContentDescription(activity.getString(intValue2));
        holder.getDownloadStateAction().setOnClickListener(v -> activity.performAction(appDownload, action));
    }

    /**
     * Cancels and forgets every progress job that tracks the given download id, whichever row view
     * holds it. Example: two indicators map to id 7 and one maps to id 9; a call with 7 cancels
     * two jobs and leaves only the id 9 entry.
     */
    public final void cancelJobsForId(long id) {
        ConcurrentHashMap concurrentHashMap = progressJobs;
        Set set = concurrentHashMap.entrySet();
        set.getClass();
        // Filtering runs on a copy of the entries, so removing keys below does not change the
        // collection being walked.
        Iterable iterable = (Iterable) kotlin.collections.CollectionsKt.toList((Iterable) set);
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            if (((Number) ((Pair) ((Map.Entry) obj).getValue()).getFirst()).longValue() == id) {
                arrayList.add(obj);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            ((Job) ((Pair) entry.getValue()).getSecond()).cancel(null);
            concurrentHashMap.remove(entry.getKey());
        }
    }

    @Override
    public final int getCount() {
        return listModel.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // A position with no item yields null rather than a download.
        DownloadListItem item = listModel.getItem(position);
        if (item != null) {
            return item.download;
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they do not follow a download when the snapshot changes order.
        return position;
    }

    @Override
    public final int getItemViewType(int position) {
        DownloadListItem item = listModel.getItem(position);
        // Example: an incomplete item gives 0 and a finished one gives 1. A null item falls into
        // the completed type, and getView then binds nothing for it.
        return (item == null || !item.isIncomplete) ? typeDownloaded : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View itemView;
        // A new view is inflated once, and its child views are looked up and kept in a ViewHolder
        // stored as the tag. The text colors read here are the layout defaults that later binds
        // restore.
        if (convertView == null) {
            Object systemService = context.getSystemService("layout_inflater");
            systemService.getClass();
            itemView = ((LayoutInflater) systemService).inflate(LayoutIds.downloads_list_item, parent, false);
            holder = new ViewHolder();
            holder.fileProgress = (TextView) itemView.findViewById(ViewIds2.download_file_progress);
            holder.fileName = (TextView) itemView.findViewById(ViewIds2.download_file_name);
            holder.fileIcon = (ImageView) itemView.findViewById(ViewIds2.download_file_icon);
            holder.circularProgress = (CircularProgressIndicator) itemView.findViewById(ViewIds2.download_circular_progress);
            holder.selectCheckBox = (CheckBox) itemView.findViewById(ViewIds2.select_downloaded_file_chckbox);
            holder.cancelDownloading = (ImageView) itemView.findViewById(ViewIds2.cancel_downloading);
            holder.downloadStateAction = itemView.findViewById(ViewIds2.download_state_action);
            holder.downloadStateActionIcon = (ImageView) itemView.findViewById(ViewIds2.download_state_action_icon);
            holder.defaultFileNameColors = holder.getFileName().getTextColors();
            holder.defaultProgressTextColors = holder.getFileProgress().getTextColors();
            itemView.setTag(holder);
        } else {
            // A recycled view must carry the ViewHolder set at inflation; getClass() throws if the
            // tag is null.
            Object tag = convertView.getTag();
            tag.getClass();
            holder = (ViewHolder) tag;
            itemView = convertView;
        }
        final CircularProgressIndicator indicator = holder.getCircularProgress();
        final ImageView iconView = holder.getFileIcon();
        // Any icon load still pending for this ImageView is cancelled and unregistered, so its
        // result cannot land on the row's new content.
        Pair pair = (Pair) iconJobs.remove(iconView);
        if (pair != null) {
            Job iconJob = (Job) pair.getSecond();
            if (iconJob != null) {
                iconJob.cancel(null);
            }
        }
        // Colors, scale, tint, description, listeners and the action button are reset because a
        // recycled view keeps whatever its previous row set, such as the error color and warning
        // icon of a failed row.
        TextView textView = holder.getFileName();
        ColorStateList colorStateList = holder.defaultFileNameColors;
        if (colorStateList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultFileNameColors");
            throw null;
        }
        textView.setTextColor(colorStateList);
        TextView progressTextView = holder.getFileProgress();
        ColorStateList colorStateList2 = holder.defaultProgressTextColors;
        if (colorStateList2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("defaultProgressTextColors");
            throw null;
        }
        progressTextView.setTextColor(colorStateList2);
        holder.getFileIcon().setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.getFileIcon().setImageTintList(null);
        holder.getFileIcon().setContentDescription(null);
        holder.getFileIcon().setOnClickListener(null);
        holder.getDownloadStateAction().setVisibility(8);
        holder.getDownloadStateAction().setOnClickListener(null);
        holder.getCancelDownloading().setOnClickListener(null);
        // Clearing the box's listener keeps the setChecked calls below from writing into the
        // selection.
        holder.getSelectCheckBox().setOnCheckedChangeListener(null);
        int itemViewType = getItemViewType(position);
        RfLogger.logDebug("DownloadsActivity", "getView " + position + "=" + itemViewType);
        if (itemViewType == 0) {
            DownloadListItem item = listModel.getItem(position);
            if (item != null) {
                AppDownload download = item.download;
                if (download != null) {
                    String status = download.status;
                    String failureReason = download.failureReason;
                    String name = download.name;
                    long downloadId = download.downloadId;
                    AppDownloadState state = download.state;
                    // A missing state counts as downloading, so the row is in progress and gets a
                    // cancel button and a progress job.
                    if (state == null) {
                        state = AppDownloadState.DOWNLOADING;
                    }
                    // A non-null result means the failure reason carried a security block; its
                    // message later replaces the plain failure text.
                    final HarmfulFileCheck.CheckResult checkResult = AppDownloadSupport.parseSecurityBlock(failureReason, "");
                    boolean isBlocked = checkResult != null;
                    // In progress covers queued, downloading and paused. Only these states show
                    // the cancel button and start a live progress job.
                    boolean isInProgress = state == AppDownloadState.QUEUED || state == AppDownloadState.DOWNLOADING || state == AppDownloadState.PAUSED;
                    boolean isFailed = state == AppDownloadState.FAILED;
                    // A failed download that was blocked as harmful offers no action
                    AppDownloadAction appDownloadAction;
                    if (!isFailed || !isBlocked) {
                        // The action follows the state enum's declaration order: ordinals 0 and 1
                        // get Pause, 2 gets Resume, 4 gets Retry, and 3 and 5 get none.
                        int ordinal = state.ordinal();
                        if (ordinal == 0 || ordinal == 1) {
                            appDownloadAction = AppDownloadAction.PAUSE;
                        } else if (ordinal == 2) {
                            appDownloadAction = AppDownloadAction.RESUME;
                        } else if (ordinal == 3) {
                            appDownloadAction = null;
                        } else if (ordinal == 4) {
                            appDownloadAction = AppDownloadAction.RETRY;
                        } else if (ordinal == 5) {
                            appDownloadAction = null;
                        } else {
                            ThrowHelpers2.throwNoBranchMatched();
                            return null;
                        }
                    } else {
                        appDownloadAction = null;
                    }
                    // Within the failed branch below this is true, so every failed row gets a
                    // bound selection box.
                    boolean selectable = isFailed || state == AppDownloadState.COMPLETED;
                    holder.getFileName().setText(name);
                    bindAction(holder, download, appDownloadAction);
                    if (isFailed) {
                        // A failed row no longer shows progress, so the job observing it is
                        // cancelled and its entry dropped.
                        Pair jobPair = (Pair) progressJobs.remove(indicator);
                        if (jobPair != null) {
                            Job job = (Job) jobPair.getSecond();
                            if (job != null) {
                                job.cancel(null);
                            }
                        }
                        holder.getCircularProgress().setVisibility(8);
                        holder.getFileIcon().setVisibility(0);
                        holder.getFileIcon().setAlpha(1.0f);
                        holder.getFileIcon().setScaleType(ImageView.ScaleType.CENTER);
                        holder.getFileIcon().setImageResource(DrawableResources.ic_warning_red_18dp);
                        holder.getCancelDownloading().setVisibility(8);
                        if (selectable) {
                            bindCheckBox(holder.getSelectCheckBox(), download);
                        }
                        if (isFailed) {
                            // The theme's error color tints the name, the message and the warning
                            // icon. The default colors restored near the top of getView undo this
                            // when the view is reused.
                            int errorColor = ToastHelper.getThemeColor(holder.getFileName().getContext(), AttrIds2.colorError);
                            holder.getFileName().setTextColor(errorColor);
                            holder.getFileProgress().setTextColor(errorColor);
                            holder.getFileIcon().setImageTintList(ColorStateList.valueOf(errorColor));
                        }
                        TextView failedTextView = holder.getFileProgress();
                        String message;
                        // Message priority is the block message, then the failure reason, then the
                        // status, then a default that names the file. Example: a null reason with
                        // a non-null status shows the status.
                        if (checkResult != null) {
                            message = activity.getBlockMessage(checkResult, name);
                        } else if (failureReason != null) {
                            message = failureReason;
                        } else if (status != null) {
                            message = status;
                        } else {
                            message = activity.getString(StringResourceIds2.downloads_file_download_failed, name);
                            message.getClass();
                        }
                        failedTextView.setText(message);
                        return itemView;
                    }
                    // INVISIBLE hides the box but keeps its layout space. Unchecked, disabled and
                    // with no listener, the box cannot change the selection.
                    holder.getSelectCheckBox().setVisibility(4);
                    holder.getSelectCheckBox().setEnabled(false);
                    holder.getSelectCheckBox().setChecked(false);
                    holder.getCancelDownloading().setVisibility(isInProgress ? 0 : 8);
                    holder.getCancelDownloading().setImageResource(DrawableResources.ic_cancel_verification);
                    // The cancel listener is replaced on each bind so that it acts on this row's
                    // download.
                    holder.getCancelDownloading().setOnClickListener(new CancelDownloadClickListener(activity, download));
                    TextView statusTextView = holder.getFileProgress();
                    // A missing status falls back to the generic progress text until applyProgress
                    // writes sizes.
                    if (status == null) {
                        status = activity.getString(StringResourceIds2.a_downloads_progress_mesage);
                        status.getClass();
                    }
                    statusTextView.setText(status);
                    Pair jobPair = (Pair) progressJobs.get(indicator);
                    // The job already bound to this indicator keeps running for the same download
                    if (jobPair != null && ((Number) jobPair.getFirst()).longValue() == downloadId && ((Job) jobPair.getSecond()).isActive()) {
                        RfLogger.logWithFlags(12, "DownloadsActivity", "getView TYPE_DOWNLOADING no-op for " + download);
                        return itemView;
                    }
                    // An in-progress row without a live job of its own starts one. The file icon
                    // shows until applyProgress swaps in the indicator, a job left from another
                    // download is cancelled, and the new job is registered under this indicator.
                    if (isInProgress) {
                        holder.getCircularProgress().setVisibility(8);
                        holder.getFileIcon().setVisibility(0);
                        activity.bindFileIcon(holder.getFileIcon(), name);
                        RfLogger.logWithFlags(12, "DownloadsActivity", "getView TYPE_DOWNLOADING (re)start job " + download);
                        if (jobPair != null) {
                            Job oldJob = (Job) jobPair.getSecond();
                            if (oldJob != null) {
                                oldJob.cancel(null);
                            }
                        }
                        // Launched on the scope's main dispatcher. Its body collects the
                        // downloader's progress for this id in the job's own scope, so cancelling
                        // the job stops the collection.
                        Job job = BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
                            @Override
                            public Object invoke(kotlinx.coroutines.CoroutineScope jobScope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
                                // Each progress value of the download is applied to the row on the
                                // main thread, in order; the job lasts as long as the collection.
                                kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(
                                        activity.mWebDownloader.observeDownloadProgress(downloadId),
                                        new kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
                                            @Override
                                            public Object invoke(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> c) {
                                                final unnamed.DownloadState progress = (unnamed.DownloadState) value;
                                                RfLogger.logWithFlags(12, "DownloadsActivity", "observeDownloadProgress " + download + " -> " + progress);
                                                // By the time the post runs the views may be bound
                                                // to another download; applyProgress checks that the
                                                // indicator still maps to this id.
                                                indicator.post(() -> applyProgress(holder, indicator, downloadId, progress, download));
                                                return kotlin.Unit.INSTANCE;
                                            }
                                        }), jobScope);
                                return kotlin.Unit.INSTANCE;
                            }
                        });
                        Long id = downloadId;
                        // The id stored with the job is what the no-op check above and
                        // applyProgress compare against.
                        progressJobs.put(indicator, new Pair(id, job));
                        return itemView;
                    }
                    // Incomplete rows that are neither failed nor in progress drop any job their
                    // indicator still had and show a static file icon.
                    if (jobPair != null) {
                        progressJobs.remove(indicator);
                        ((Job) jobPair.getSecond()).cancel(null);
                    }
                    holder.getCircularProgress().setVisibility(8);
                    holder.getFileIcon().setVisibility(0);
                    holder.getFileIcon().setAlpha(1.0f);
                    activity.bindFileIcon(holder.getFileIcon(), name);
                }
            }
        } else {
            DownloadListItem item = listModel.getItem(position);
            // A type-1 position whose item is null or incomplete yields no download, and the view
            // is returned with only the resets applied.
            AppDownload download = (item == null || item.isIncomplete) ? null : item.download;
            if (download != null) {
                String name = download.name;
                RfLogger.logWithFlags(12, "DownloadsActivity", "getView TYPE_DOWNLOADED " + download);
                bindCheckBox(holder.getSelectCheckBox(), download);
                holder.getCancelDownloading().setVisibility(8);
                // A recycled view may have been an in-progress row, so its progress job is
                // cancelled and its entry removed.
                Pair jobPair = (Pair) progressJobs.get(indicator);
                if (jobPair != null) {
                    Job job = (Job) jobPair.getSecond();
                    if (job != null) {
                        job.cancel(null);
                    }
                }
                progressJobs.remove(indicator);
                holder.getFileName().setText(name);
                holder.getCircularProgress().setVisibility(8);
                holder.getFileIcon().setVisibility(0);
                holder.getFileIcon().setAlpha(1.0f);
                // imageProvider must be set before completed rows are bound; a null value throws
                // through Intrinsics.throwUninitializedPropertyAccessException.
                if (activity.imageProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageProvider");
                    throw null;
                }
                // A type-specific vector icon is preferred; bindFileIcon is the fallback when the
                // name maps to no resource.
                Integer num = (Integer) FileIconFactory.getFileIconRes(name);
                VectorDrawableCompat fileTypeDrawable = num != null ? VectorDrawableCompat.create(activity.getResources(), num.intValue(), activity.getTheme()) : null;
                if (fileTypeDrawable == null) {
                    activity.bindFileIcon(holder.getFileIcon(), name);
                } else {
                    holder.getFileIcon().setImageDrawable(fileTypeDrawable);
                }
                File file = new File(FileOpenHelper.getDownloadsDir(), name);
                // getExtension is the text after the last dot and case is ignored, so a name such
                // as Setup.APK counts. Such files may replace the type icon with their own.
                if (kotlin.io.FilesKt.getExtension(file).equalsIgnoreCase("apk")) {
                    // APK icons are cached per file path and creation date
                    String key = file.getAbsolutePath() + ':' + download.creationDate;
                    LruCache lruCache = iconCache;
                    Drawable.ConstantState constantState = (Drawable.ConstantState) lruCache.get(key);
                    // A cache hit becomes a new Drawable built from the stored constant state, so
                    // rows do not share one Drawable instance.
                    Drawable drawableNewDrawable = constantState != null ? constantState.newDrawable(activity.getResources()) : null;
                    if (drawableNewDrawable != null) {
                        holder.getFileIcon().setImageDrawable(drawableNewDrawable);
                    } else {
                        final ImageView iconTarget = holder.getFileIcon();
                        // The job is created LAZY and registered in iconJobs before start.
                        // The entry therefore exists before the job runs, so a rebind of this
                        // ImageView can always find and end it.
                        kotlinx.coroutines.Job jobLoadIcon = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.LAZY, new kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>() {
                            @Override
                            public Object invoke(kotlinx.coroutines.CoroutineScope jobScope, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
                                loadApkIcon(iconTarget, key, file);
                                return kotlin.Unit.INSTANCE;
                            }
                        });
                        iconJobs.put(iconTarget, new Pair(key, jobLoadIcon));
                        jobLoadIcon.start();
                    }
                }
                // Completed rows show the download's status text as stored.
                holder.getFileProgress().setText(download.status);
                return itemView;
            }
        }
        // Reached when the item or its download is null; the view keeps only the resets made
        // above.
        return itemView;
    }

    /**
     * Shows one progress value of a download in its row: while running, the pause action, the
     * indicator (from 0 to 100 by percent, indeterminate while the size is unknown) and the sizes;
     * once paused, the resume action and the file icon. Nothing is done when the row is detached or
     * its indicator now belongs to another download.
     */
    final void applyProgress(ViewHolder holder, CircularProgressIndicator indicator, long downloadId,
                             unnamed.DownloadState state, AppDownload download) {
        // Posted updates can arrive after the row has scrolled off; a detached view is left alone.
        if (!holder.getFileIcon().isAttachedToWindow()) {
            return;
        }
        Pair current = progressJobs.get(indicator);
        // Example: the indicator was rebound from download 7 to download 9, so a queued update for
        // 7 finds id 9 and is dropped. An update that arrives after the entry was removed finds
        // nothing and is dropped too.
        if (current == null || ((Number) current.getFirst()).longValue() != downloadId) {
            return;
        }
        if (state instanceof unnamed.PausedDownloadState) {
            // A paused download offers Resume and shows its file icon and the sizes so far.
            unnamed.PausedDownloadState paused = (unnamed.PausedDownloadState) state;
            bindAction(holder, download, AppDownloadAction.RESUME);
            indicator.setVisibility(View.GONE);
            holder.getFileIcon().setVisibility(View.VISIBLE);
            activity.bindFileIcon(holder.getFileIcon(), download.name);
            // When both values are zero or below nothing is known yet, so the generic progress
            // text is shown; otherwise they are formatted like running sizes.
            holder.getFileProgress().setText(paused.component1 <= 0 && paused.component2 <= 0
                    ? activity.getString(StringResourceIds2.a_downloads_progress_mesage)
                    : SizeFormatter.formatProgress(paused.component1, paused.component2));
            return;
        }
        // Any state other than paused is handled as running progress; the cast throws for any
        // other type.
        unnamed.DownloadProgress progress = (unnamed.DownloadProgress) state;
        bindAction(holder, download, AppDownloadAction.PAUSE);
        indicator.setVisibility(View.VISIBLE);
        holder.getFileIcon().setVisibility(View.GONE);
        // A known total gives a determinate 0 to 100 indicator set to the reported percent. A
        // total of 0 or less spins indeterminate, and the size text below is still set.
        if (progress.totalBytes > 0) {
            indicator.setIndeterminate(false);
            indicator.setMax(100);
            indicator.setProgress(progress.percent);
        } else {
            indicator.setIndeterminate(true);
        }
        holder.getFileProgress().setText(SizeFormatter.formatProgress(progress.downloadedBytes, progress.totalBytes));
    }

    /**
     * The icon of a downloaded APK, read from the archive's application info and kept in iconCache
     * under key (path and creation date); it is shown only while iconTarget's pending load is still
     * this one (a rebind to another file ends it). A file that can't be read keeps its type icon.
     */
    final void loadApkIcon(ImageView iconTarget, String key, File file) {
        Drawable icon = null;
        try {
            // Called from the lazy job on the IO dispatcher, so reading the archive stays off the
            // main thread.
            android.content.pm.PackageManager pm = activity.getPackageManager();
            android.content.pm.PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info != null && info.applicationInfo != null) {
                // The application info parsed from an archive that is not installed has its source
                // paths pointed at the file, so loadIcon can read the icon from the APK's own
                // resources.
                info.applicationInfo.sourceDir = file.getAbsolutePath();
                info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                icon = info.applicationInfo.loadIcon(pm);
            }
        } catch (Throwable t) {
            RfLogger.logErrorDetail("DownloadsActivity", t);
        }
        if (icon == null) {
            return;
        }
        // Only the constant state is cached; an icon without one is still shown this time but is
        // not cached.
        Drawable.ConstantState state = icon.getConstantState();
        if (state != null) {
            iconCache.put(key, state);
        }
        final Drawable shown = icon;
        // The view update is posted to the view's thread. It applies only if iconJobs still holds
        // this key for the view, and it clears that entry. A rebind in getView removes or replaces
        // the entry, so a stale icon is dropped. Because the cache is filled first, a later bind
        // of the same file hits it.
        iconTarget.post(() -> {
            Pair pending = iconJobs.get(iconTarget);
            if (pending != null && key.equals(pending.getFirst())) {
                iconJobs.remove(iconTarget);
                iconTarget.setImageDrawable(shown);
            }
        });
    }

    @Override
    public final int getViewTypeCount() {
        // Must cover every value getItemViewType returns: 0 for incomplete rows and 1 for the
        // rest.
        return 2;
    }
}
