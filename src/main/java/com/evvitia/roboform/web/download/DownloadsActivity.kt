/*
 * Shows the downloads screen: current downloads followed by recent history, two counters, a path
 * line, selection through the menu and removal dialogs. onCreate injects the downloader and its
 * record store, then refreshUi rebuilds listModel from that store, hands it to the adapter and
 * updates the counters and menu. Downloader notifications, download events and dialog
 * confirmations arrive as LiveData observed with this activity as owner; confirmations are routed
 * by request key to onDialogConfirmed. Per-row actions go through performAction and
 * runDownloadOperation, which call the foreground service under the downloader's lock. Checked
 * rows live in downloadViewModel.selection, keyed by AppDownload, and every list and count method
 * reads the last listModel snapshot.
 */
package com.evvitia.roboform.web.download

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope

import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.snackbar.SnackbarManager
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.ActivityGuard
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.HarmfulFileCheck.CheckResult
import com.evvitia.roboform.web.HarmfulFileCheck.CheckState

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import dagger.internal.DoubleCheck

import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.DownloadsBinding
import unnamed.AppComponentHolder
import unnamed.AppComponents2
import unnamed.AppLogger
import unnamed.Attrs
import unnamed.Callback4
import unnamed.DialogClickListener
import unnamed.DialogFactory
import unnamed.AppDownload
import unnamed.DownloadsItemClickListener
import unnamed.DownloadItemLongClickListener
import unnamed.DownloadListItem
import unnamed.DownloadLocation
import unnamed.DownloadsSnapshot
import unnamed.CompromisedDialog
import unnamed.DownloadsViewModel
import unnamed.Drawables
import unnamed.FileIconFactory
import unnamed.ObserverAdapter
import unnamed.Ids
import unnamed.Layouts
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.Menus
import unnamed.ScreenProtector
import unnamed.Strings
import unnamed.Styles
import unnamed.WebComponent

/**
 * All lateinit members below are assigned in onCreate, so touching them before it runs throws.
 */
class DownloadsActivity : ProtectedFragmentsActivity() {
    lateinit var mDownloads: DownloadsSingleton
    lateinit var mWebDownloader: WebDownloader

    lateinit var imageProvider: FileIconFactory

    /**
     * Assigned by setContentView in onCreate; the toolbar, list, counters and snackbar host are
     * all taken from it.
     */
    lateinit var binding: DownloadsBinding

    override fun getLogTag(): String = "DownloadsActivity"

    /** The dialogs' shared state (the same instance as mainViewModel): confirmations arrive here. */
    val viewModel: CompromisedDialog by viewModels()
    /**
     * Holds the selection map and selectedDownloadId; as view-model state obtained through
     * viewModels() it outlives a configuration change of this activity.
     */
    val downloadViewModel: DownloadsViewModel by viewModels()

    private lateinit var mDownloadsListView: ListView

    private lateinit var adapter: DownloadsListAdapter

    private lateinit var mPathTextView: TextView
    private lateinit var mDownloadingTextView: TextView

    private lateinit var mDownloadedTextView: TextView

    /**
     * Taken from the layout's top drawable so applyCounterStyle can move it between the top and
     * start positions.
     */
    private lateinit var downloadedCounterIcon: Drawable

    private lateinit var downloadingCounterIcon: Drawable

    /**
     * Null until the first updateCounts, so the first call always applies the counter styles.
     */
    private var headerPresentation: DownloadsHeaderPresentation? = null

    lateinit var mSnackbarManager: SnackbarManager

    @JvmField
    var listModel: DownloadsSnapshot = DownloadsSnapshot.EMPTY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDownloadConsentHelper.observeNetworkConsent(this)

        binding = DataBindingUtil.setContentView(this, Layouts.downloads)
        // The screen-wide members (restrictions, tabs, file system ...) come from the app graph; the
        // downloader and its record store from the web graph, so this screen sees the same records
        // the downloads run against.
        AppComponentHolder.getComponent().inject(this)
        // The downloader is fetched from the web graph after the app graph injection and before
        // mDownloads, which is read from it.
        mWebDownloader = WebComponent.get(this).webDownloaderProvider.get()
        mDownloads = mWebDownloader.storage
        imageProvider = AppComponents2.a(this).fileIconFactory.get()
        mSnackbarManager = SnackbarManager()
        setToolbar(binding.toolbarInclude.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(Strings.downloads_activity_title)

        mDownloadedTextView = binding.tvDownloaded
        mDownloadingTextView = binding.tvDownloading
        mPathTextView = binding.tvPath
        // Index 1 of compoundDrawablesRelative is the top drawable; if the layout has none the
        // fallback resource is loaded, and a null from that too stops with an error.
        downloadingCounterIcon = mDownloadingTextView.compoundDrawablesRelative[1]
            ?: getDrawable(Drawables.ic_downloads_24dp)
                ?: error("Required value was null.")
        downloadedCounterIcon = mDownloadedTextView.compoundDrawablesRelative[1]
            ?: getDrawable(Drawables.ic_done_black_24dp)
                ?: error("Required value was null.")
        // Recomputes the counters whenever the layout width changes; it is removed again in
        // onDestroy.
        binding.coordinatorLayout.addOnLayoutChangeListener(layoutChangeListener)
        // The adapter is created before refreshUi, which writes listModel into it.
        adapter = DownloadsListAdapter(this, this)
        mDownloadsListView = binding.downloadsList
        mDownloadsListView.adapter = adapter
        mDownloadsListView.onItemClickListener = DownloadsItemClickListener(this)

        mDownloadsListView.onItemLongClickListener = DownloadItemLongClickListener(this)

        // The first refresh shows whatever the store holds now; the coroutine refreshes again once
        // the store reports it has loaded, and it is cancelled with the lifecycle.
        refreshUi()
        lifecycle.coroutineScope.launch {
            mDownloads.store.awaitLoaded()
            refreshUi()
        }
        mWebDownloader.changeNotifier.observe(this, ObserverAdapter(27, DownloadsUpdateHandler(this)))
        mWebDownloader.downloadEvents.observe(this, ObserverAdapter(27, DownloadActionHandler(this)))

        // The confirmation value is the dialog's request key, cast to a String and dispatched by
        // onDialogConfirmed.
        viewModel.primaryRef.observe(this, ObserverAdapter(27, { tag: Any? -> onDialogConfirmed(tag as String?) }))

        // The launching intent is handled only on a fresh start, so a recreated activity does not
        // open the same download again. Without a usable Downloads folder the screen says so and
        // closes.
        ActivityGuard(this).run(
            {
                if (savedInstanceState == null) {
                    handleDownloadIntent(intent)
                }
            },
            {
                ToastHelper.showShortToast(applicationContext, getString(StringIds.cant_access_downloads_folder))
                finish()
            },
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps the menu from holding duplicate items if it is created again.
        menu.clear()
        val inflater: MenuInflater = getMenuInflater()
        inflater.inflate(Menus.downloads, menu)
        return true
    }

    override fun onDestroy() {
        // Removed first so no layout pass calls updateCounts while the adapter is being torn down.
        binding.coordinatorLayout.removeOnLayoutChangeListener(layoutChangeListener)
        // Stop the adapter's pending progress and icon jobs and drop cached icons
        val iconJobs = adapter.iconJobs
        // Besides cancelling the adapter scope, every tracked job is cancelled one by one and both
        // maps are emptied, so no entry outlives the screen.
        adapter.scope.cancel()
        val progressJobs = adapter.progressJobs
        // Each entry is a pair of (id or cache key, job); the job is the second half.
        for (pair in progressJobs.values.toList()) {
            pair.second.cancel()
        }
        progressJobs.clear()
        for (pair in iconJobs.values.toList()) {
            pair.second.cancel()
        }
        iconJobs.clear()
        // Cached icon states are dropped together with the screen.
        adapter.iconCache.evictAll()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stored so later reads of intent see the new one; unlike onCreate, a new intent is always
        // handled.
        setIntent(intent)
        handleDownloadIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Any checked entry opens the removal confirmation, dialog 4; with nothing checked dialog
        // 1 says no item is selected.
        if (id == Ids.menu_code_clean_downloads) {
            var hasSelected = false
            for (entry in downloadViewModel.selection.values) {
                if (entry) {
                    hasSelected = true
                    break
                }
            }
            if (hasSelected) {
                showDialogById(4)
            } else {
                showDialogById(1)
            }
            return true
        } else if (id == Ids.menu_code_select_all) {
            // Select-all toggles: if every listed download is already selected all are cleared,
            // otherwise all are selected. With 3 rows and 2 checked, all() is false, so all 3
            // become selected; with an empty list nothing changes.
            val downloadIds = listModel.items.map { it.download }
            val shouldSelectAll = downloadIds.isNotEmpty() && downloadIds.all {
                downloadViewModel.selection[it] == true
            }.not()
            for (downloadId in downloadIds) {
                downloadViewModel.selection[downloadId] = shouldSelectAll
            }
            // The list is rebuilt so rows show the new checks, and the menu is invalidated so the
            // select-all icon flips.
            rebuildList()
            invalidateOptionsMenu()
            return true
        } else if (id == android.R.id.home) {
            // Up returns result code 1017 with an empty intent before closing.
            setResult(1017, Intent())
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        val downloadIds = listModel.items.map { it.download }
        // Uses the same test as select-all, so the icon always matches what the next tap will do.
        val isAllSelected = downloadIds.isNotEmpty() && downloadIds.all {
            downloadViewModel.selection[it] == true
        }

        val typedValue = TypedValue()
        val theme: Resources.Theme = getTheme()
        if (isAllSelected) {
            // The icon comes from a theme attribute, so each theme supplies its own select and
            // deselect images.
            theme.resolveAttribute(Attrs.downloadsDeselectAllBtn, typedValue, true)
            val off = menu.findItem(Ids.menu_code_select_all)
            off.setIcon(typedValue.resourceId)
        } else {
            theme.resolveAttribute(Attrs.downloadsSelectAllBtn, typedValue, true)
            val on = menu.findItem(Ids.menu_code_select_all)
            on.setIcon(typedValue.resourceId)
        }
        // Preparing the menu restarts the inactivity timer.
        LockTimer.restartInactivityTimer()
        return true
    }

    override fun onResume() {
        super.onResume()
        // The foreground flag is set before resuming the downloader and cleared in onPause before
        // super runs.
        mWebDownloader.isForeground.set(true)
        mWebDownloader.resume()
        mWebDownloader.startReconcileWorkerIfNeeded()
    }

    override fun onPause() {
        mWebDownloader.isForeground.set(false)
        super.onPause()
    }

    fun bindFileIcon(view: ImageView, fileName: String) {
        // Names with no known icon get the generic file icon.
        val iconRes = FileIconFactory.getFileIconRes(fileName)
        view.setImageResource(iconRes ?: Drawables.ic_general_file_24dp)
    }

    /**
     * Pause, resume and retry leave the active set alone; only cancel removes the id from it on
     * success. The list is refreshed only when the operation succeeded.
     */
    fun performAction(download: AppDownload, action: AppDownloadAction) {
        val success = when (action) {
            AppDownloadAction.PAUSE -> runDownloadOperation(mWebDownloader, download.downloadId, removeActiveOnSuccess = false) { context, downloadId ->
                AppDownloadForegroundService.pauseDownload(context, downloadId)
            }
            AppDownloadAction.RESUME -> runDownloadOperation(mWebDownloader, download.downloadId, removeActiveOnSuccess = false) { context, downloadId ->
                AppDownloadForegroundService.resumeDownload(context, downloadId)
            }
            AppDownloadAction.RETRY -> runDownloadOperation(mWebDownloader, download.downloadId, removeActiveOnSuccess = false) { context, downloadId ->
                AppDownloadForegroundService.retryDownload(context, downloadId)
            }
            AppDownloadAction.CANCEL -> {
                // The row is deselected before the cancel is attempted, so it stays unchecked even
                // if the cancel fails.
                downloadViewModel.selection.remove(download)
                runDownloadOperation(mWebDownloader, download.downloadId, removeActiveOnSuccess = true) { context, downloadId ->
                    AppDownloadForegroundService.cancelDownload(context, downloadId)
                }
            }
        }

        if (!success) {
            return
        }
        refreshUi()
    }

    /**
     * Returns true only when the operation reported success; it returns false when
     * tryBeginOperation refuses or the operation returns false.
     */
    private fun runDownloadOperation(
        webDownloader: WebDownloader,
        downloadId: Long,
        removeActiveOnSuccess: Boolean,
        operation: (Context, Long) -> Boolean,
    ): Boolean {
        // This early return happens before the try, so endOperation runs only for an operation
        // that began.
        if (!AppDownloadForegroundService.tryBeginOperation()) {
            return false
        }
        return try {
            // The progress update, the active-set removal and the generation bump all happen under
            // webDownloader.lock, so other holders of the lock never see them half done.
            val downloadServiceChanged = synchronized(webDownloader.lock) {
                var changed = false
                // The operation gets the downloader's application context, not this activity.
                if (operation(webDownloader.appContext, downloadId)) {
                    // A record missing from the downloader skips the progress update but still
                    // counts as a change.
                    webDownloader.findRecord(downloadId)?.let { record ->
                        webDownloader.progressTracker.update(record.downloadId)
                    }
                    if (removeActiveOnSuccess) {
                        webDownloader.activeDownloadIds.remove(downloadId)
                    }
                    webDownloader.bumpGeneration()
                    changed = true
                }
                changed
            }
            // The change notification is posted after the lock is released.
            if (downloadServiceChanged) {
                webDownloader.changeNotifier.setValue(true)
            }
            downloadServiceChanged
        } finally {
            // Runs even when the operation throws, so every successful begin is paired with an
            // end.
            AppDownloadForegroundService.endOperation()
        }
    }

    /**
     * The confirmed dialogs' work, by request key: removing the selected rows (a running one is
     * cancelled), cancelling the running download a row asked about, or removing the finished one.
     * Finished files are deleted too when the dialog's "remove from device" box was checked.
     */
    fun onDialogConfirmed(tag: String?) {
        // Read once, so every removal in a batch uses the same checkbox choice.
        val removeFromDevice = viewModel.removeFromDevice
        when (tag) {
            "removeConfirm" -> {
                // The keys are copied to a list first because the loop removes entries from the
                // selection.
                val selected = downloadViewModel.selection.filterValues { it }.keys.toList()
                for (download in selected) {
                    downloadViewModel.selection.remove(download)
                    val item = listModel.items.firstOrNull { it.download == download }
                    // Incomplete rows are cancelled; everything else, including a selected
                    // download no longer found in listModel, is removed from the records.
                    if (item != null && item.isIncomplete) {
                        performAction(download, AppDownloadAction.CANCEL)
                    } else {
                        // Per-item notification is off; the single refreshUi after the loop
                        // updates the screen once.
                        mWebDownloader.removeDownload(download, removeFromDevice, notifyChanged = false)
                    }
                }
                refreshUi()
            }
            "removeDownloadingItem" -> {
                // Nothing happens when the stored id no longer matches a listed row.
                val download = findListedDownload(downloadViewModel.selectedDownloadId) ?: return
                performAction(download, AppDownloadAction.CANCEL)
            }
            "removeDownloadedItem" -> {
                val download = findListedDownload(downloadViewModel.selectedDownloadId) ?: return
                downloadViewModel.selection.remove(download)
                mWebDownloader.removeDownload(download, removeFromDevice, notifyChanged = false)
                refreshUi()
            }
        }
    }

    /**
     * Returns null when the id is not in the current snapshot.
     */
    private fun findListedDownload(downloadId: Long): AppDownload? =
        listModel.items.firstOrNull { it.download.downloadId == downloadId }?.download

    fun handleDownloadIntent(intent: Intent) {
        val downloadId = intent.getLongExtra("extra_download_id", -1L)
        // Only positive ids are acted on; a missing extra reads as -1 and is ignored.
        if (downloadId > 0) {
            mWebDownloader.requestOpenCompletedAppDownload(downloadId)
        }
    }

    fun showHarmfulFileDialog(result: CheckResult?, name: String) {
        // The message depends on the check state when a result is present, and falls back to the
        // malware text when it is not.
        var message = if (result != null) {
            getBlockMessage(result, name)
        } else {
            getString(Strings.downloads_dialog_block_malware_message, name)
        }
        val detail = result?.detail
        if (result != null && detail != null) {
            // The detail is split on commas, trimmed, and blank or "null" parts are dropped, so
            // "a, null, ,b" becomes "a, b" on a new line under the message.
            val detailsList = detail.splitToSequence(",")
                .map { it.trim() }
                .filter { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
                .toList()

            val formattedDetails = detailsList.joinToString(", ")
            if (formattedDetails.isNotEmpty()) {
                message = message + "\n" + formattedDetails
            }
        }

        val builder = MaterialAlertDialogBuilder(this, Styles.SaveDialogStyle)
        builder.setTitle(Strings.downloads_dialog_block_title)
        builder.setMessage(message)
        builder.setPositiveButton(
            Strings.ok,
            DialogClickListener(0, object : Callback4 {
                override fun invoke(p1: Any?): Any? {
                    (p1 as android.content.DialogInterface).dismiss()
                    return Unit
                }
            }),
        )
        // The dialog is shown before protection is applied, since its window is only used after
        // show.
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window

        try {
            // Screenshots are blocked on the dialog window unless preferences allow them; a
            // failure is logged and the dialog stays open.
            ScreenProtector.setProtection(window, !Preferences.isScreenshotsAllowed, true)
        } catch (e: Exception) {
            AppLogger.logError("ScreenProtection", e.message, e)
        }
    }

    /**
     * Only a change in width recomputes the counters; height changes are ignored. As a property
     * initializer it already exists when onCreate registers it.
     */
    private val layoutChangeListener =
        android.view.View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                updateCounts()
            }
        }

    /**
     * Dialog 2 asks to cancel a running download and shows the bundle's fileName; dialog 3
     * confirms removing a finished one. Their request keys match the cases handled in
     * onDialogConfirmed, and any other id falls back to createDialog.
     */
    override fun createDialogWithArgs(id: Int, bundle: Bundle): BaseDialog? {
        val r: Resources = getResources()
        when (id) {
            2 -> {
                val dialog = DialogFactory.createMessageDialog(r)
                val params = dialog.params
                params.isCancelable = true
                params.requestKey = "removeDownloadingItem"
                params.title = r.getString(Strings.downloads_activity_title)
                params.message = this.getString(Strings.downloads_dialog_cancel, bundle.getString("fileName"))
                params.negativeButtonText = r.getString(Strings.no)
                params.positiveButtonText = r.getString(Strings.yes)
                return dialog
            }
            3 -> {
                val dialog = DialogFactory.createMessageDialog(r)
                val params = dialog.params
                params.isCancelable = true
                params.requestKey = "removeDownloadedItem"
                params.deliverResult = true
                params.title = this.getString(Strings.d_remove_title)
                params.message = this.getString(Strings.d_remove_item_from_list_message)
                params.positiveButtonText = r.getString(Strings.ok)
                params.negativeButtonText = r.getString(Strings.cancel)
                return dialog
            }
            else -> return createDialog(id)
        }
    }

    fun rebuildList() {
        // Current downloads come first, marked true, followed by recent history, marked false;
        // null entries are dropped from both.
        val files = mDownloads.getDownloads()
        val history = mDownloads.getRecentDownloads()
        listModel = DownloadsSnapshot(
            files.filterNotNull().map { DownloadListItem(it, true) } +
                history.filterNotNull().map { DownloadListItem(it, false) },
        )
        // The adapter gets the same snapshot object and is told to redraw every row.
        adapter.listModel = listModel
        adapter.notifyDataSetChanged()
    }

    /**
     * Order matters: the counts and menu read the listModel that rebuildList just replaced.
     */
    fun refreshUi() {
        rebuildList()
        updateCounts()
        invalidateOptionsMenu()
    }

    /**
     * Only ids 1 and 4 build a dialog; any other id returns null.
     */
    override fun createDialog(id: Int): BaseDialog? {
        val r: Resources = resources
        var dialog: BaseDialog.BuilderDialog? = null

        when (id) {
            1 -> {
                dialog = DialogFactory.createMessageDialog(r)
                val params = dialog.params
                params.isCancelable = true
                params.title = this.getString(Strings.warning)
                params.message = r.getString(Strings.downloads_no_selected)
                params.positiveButtonText = r.getString(Strings.ok)
            }
            4 -> {
                dialog = DialogFactory.createMessageDialog(r)
                val params = dialog.params
                params.isCancelable = true
                params.requestKey = "removeConfirm"
                params.deliverResult = true
                params.title = this.getString(Strings.d_confirm_remove_download_title)
                params.message = this.getString(Strings.d_confirm_remove_download_message)
                params.positiveButtonText = r.getString(Strings.ok)
                params.negativeButtonText = r.getString(Strings.cancel)
            }
        }
        return dialog
    }

    /**
     * Inline gives wrap width, the icon at the start, 8dp padding and one ellipsized line; stacked
     * gives a fixed 48dp width, the icon on top and up to two lines. At density 2.0 the stacked
     * width is 96 px.
     */
    private fun applyCounterStyle(view: TextView, icon: Drawable, isInline: Boolean, startMarginPx: Int) {
        val minSize = (48f * resources.displayMetrics.density).toInt()
        val params = view.layoutParams as LinearLayout.LayoutParams

        params.width = if (isInline) LinearLayout.LayoutParams.WRAP_CONTENT else minSize
        params.weight = 0f
        params.marginStart = startMarginPx
        view.layoutParams = params

        view.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (isInline) icon else null, // start
            if (isInline) null else icon, // top
            null,
            null,
        )

        view.compoundDrawablePadding = if (isInline) (8f * resources.displayMetrics.density).toInt() else 0
        view.gravity = if (isInline) Gravity.CENTER_VERTICAL else Gravity.CENTER_HORIZONTAL
        view.setSingleLine(isInline)
        view.maxLines = if (isInline) 1 else 2
        view.ellipsize = if (isInline) TextUtils.TruncateAt.END else null
    }

    fun getBlockMessage(result: CheckResult, name: String): String {
        // Policy, double-extension and phishing blocks have their own text; every other state gets
        // the malware message.
        return when (result.state) {
            CheckState.BLOCK_BY_POLICY -> getString(Strings.downloads_dialog_block_by_policy_message, name)
            CheckState.BLOCK_DOUBLE_EXTENSION -> getString(Strings.downloads_dialog_block_double_extension_message, name)
            CheckState.BLOCK_PHISHING -> getString(Strings.downloads_dialog_block_phishing_message, name)
            else -> getString(Strings.downloads_dialog_block_malware_message, name)
        }
    }

    fun updateCounts() {
        mPathTextView.text = DownloadLocation.getDisplayPath()
        // A download counts as active only when it is incomplete, not failed, and neither
        // completed nor canceled; every row not marked incomplete counts as history.
        val activeCount = listModel.items.count {
            it.isIncomplete && !it.isIncompleteFailed() && it.download.state != AppDownloadState.COMPLETED &&
                it.download.state != AppDownloadState.CANCELED
        }
        val historyCount = listModel.items.count {
            !it.isIncomplete
        }
        val sizeClass = WindowSizeUtils.getContentSizeDp(
            binding.coordinatorLayout,
            WindowSizeUtils.getViewWidth(binding.coordinatorLayout),
            WindowSizeUtils.getViewHeight(binding.coordinatorLayout),
        )
        // A content width of 600dp or more uses the inline header, so 720dp is inline and 400dp is
        // stacked.
        val presentation = if (sizeClass.width >= 600) {
            DownloadsHeaderPresentation.WIDE_INLINE
        } else {
            DownloadsHeaderPresentation.COMPACT_STACKED
        }
        // Styles are reapplied only when the presentation changes, so an ordinary count update
        // does not reset the layout params.
        if (presentation != headerPresentation) {
            headerPresentation = presentation
            val isInline = presentation == DownloadsHeaderPresentation.WIDE_INLINE
            // Only the second counter gets the presentation's gutter as its start margin.
            val gutterPx = (presentation.spacingDp * resources.displayMetrics.density).toInt()
            applyCounterStyle(mDownloadingTextView, downloadingCounterIcon, isInline, 0)
            applyCounterStyle(mDownloadedTextView, downloadedCounterIcon, isInline, gutterPx)
        }

        // Counts of 100 or more show as "99+": 99 shows "99", 100 shows "99+".
        val displayActive = if (activeCount < 100) activeCount.toString() else "99+"
        val displayHistory = if (historyCount < 100) historyCount.toString() else "99+"
        val activeDescription = getString(Strings.a_downloads_downloading_count, displayActive)
        val historyDescription = getString(Strings.a_downloads_downloaded_count, displayHistory)
        // The stacked header shows just the number, while the full description is always set as
        // content description for accessibility.
        mDownloadingTextView.text = if (presentation == DownloadsHeaderPresentation.WIDE_INLINE) activeDescription else displayActive
        mDownloadedTextView.text = if (presentation == DownloadsHeaderPresentation.WIDE_INLINE) historyDescription else displayHistory
        mDownloadingTextView.contentDescription = activeDescription
        mDownloadedTextView.contentDescription = historyDescription
    }

    companion object {
        /** The absolute path of the public Downloads folder, looked up once. */
        @JvmField
        val LAZY_HOLDER = lazy(DownloadsDirectoryProvider())
    }
}
