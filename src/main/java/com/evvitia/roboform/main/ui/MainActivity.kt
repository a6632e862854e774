/*
 * The activity hosts the browser tabs and the main screen around them. onCreate takes its
 * collaborators from MainActivityComponents, attaches itself and every tab to the shared
 * TabControl, and starts observing sync, download, file-system, recovery and wear events.
 * parseNewIntent turns incoming intents into pending fields: media notification, sharing extras,
 * shortcut extras or the intent itself. determineWhatToShow then handles the first pending item it
 * finds, but only once the window is active, secure unlock is done and the license is OK. A switch
 * between phone and tablet sizes recreates the activity unless media is playing or
 * picture-in-picture is on, and onStop and onDestroy pause web views, dismiss media notifications
 * and detach from TabControl under its lock.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.util.startActivitySafely
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.util.Rational
import android.view.KeyEvent
import android.view.KeyboardShortcutGroup
import android.view.KeyboardShortcutInfo
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.AppOpsManagerCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import androidx.wear.remote.interactions.RemoteActivityHelper
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.AppState
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.rate.EnjoymentDialog
import com.evvitia.roboform.dialog.rate.schedule.RateDialogSchedule
import com.evvitia.roboform.filefragments.identity.fragments.IdentityTabletHostFragment
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileItemFactory
import com.evvitia.roboform.sharing.SharingActivity
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.license.License
import com.evvitia.roboform.main.startpage.NewStartPageFragment
import com.evvitia.roboform.main.startpage.StartPageMobileDevice
import com.evvitia.roboform.main.ui.webpagefragment.WebPageDownloadTask
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.permission.OverlayPermission
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.PreferencesInitializer
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.setup.data.login.RfoAccountAuthFlowType
import com.evvitia.roboform.snackbar.SnackbarManager
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.tools.host.ui.ToolsActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.DesktopNavigationShortcutPolicy
import com.evvitia.roboform.util.DownloadExitConfirmation
import com.evvitia.roboform.util.ErrorDialog
import com.evvitia.roboform.util.MediaNotificationHelper
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.wear.WearViewModel
import com.evvitia.roboform.web.HarmfulFileCheck
import com.evvitia.roboform.web.HistoryEntry
import com.evvitia.roboform.web.OtpCopyListener
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.WebRecoveryHandler
import com.evvitia.roboform.web.download.AppDownloadForegroundService
import com.evvitia.roboform.web.download.DownloadChannels
import com.evvitia.roboform.web.download.WebDownloader
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AppComponent
import unnamed.BindingInflater
import unnamed.ChooserDecision
import unnamed.ClickAction
import unnamed.ClipboardHelper
import unnamed.DialogFactory
import unnamed.CompromisedDialog
import com.evvitia.roboform.dialog.SyncReminderDialog
import unnamed.NavigationShortcutResolver
import androidx.appcompat.app.AlertDialog
import unnamed.TabPageHandle
import unnamed.PrepareDownloadParameters
import unnamed.BlobDownload
import unnamed.FallbackRoute
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import com.evvitia.roboform.util.setVisible
import unnamed.MainBroadcastReceiver
import unnamed.MainActivityComponents
import unnamed.MainActivityCallback
import unnamed.MainLayoutBinding
import unnamed.MediaPlayerKey
import unnamed.MediaRoute
import unnamed.NotificationFilter2
import unnamed.ObserverAdapter
import unnamed.OpenTabRoute
import androidx.lifecycle.MutableLiveData
import unnamed.PostponedRecreate
import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment
import unnamed.RecoveryHelper
import unnamed.ResourceWatcher
import com.evvitia.lib_util.util.logs.RfLogger as RfDebug
import com.evvitia.lib_util.util.logs.RfLogger as RfLog
import unnamed.ScreenProtector
import com.evvitia.roboform.secure.LoginHolder
import unnamed.SessionManager
import unnamed.SharedFolderCreateDialog
import unnamed.StringBooleanListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.TabHost
import unnamed.TabHostFragmentManager
import unnamed.TransientFragment
import com.evvitia.lib_util.Toster
import com.google.android.material.color.MaterialColors
import unnamed.WebComponent
import unnamed.WindowSizeDp

class MainActivity : ProtectedFragmentsActivity(), TabHost {

    /**
     * The shared tab list and web view registry. onCreate sets it from the web component, then
     * makes this activity its host; onDestroy clears that link only if it still points here.
     */
    lateinit var tabControl: TabControl

    /**
     * Asked by startSync whether a license purchase is required and what the current purchase
     * state is.
     */
    lateinit var restrictionManager: RestrictionManager

    /**
     * Holds the active downloads, the queue and the stored pending items that
     * showActiveDownloadsWarningIfNeeded inspects; onResume marks it foreground and resumes it.
     */
    lateinit var webDownloader: WebDownloader

    lateinit var recoveryHelper: RecoveryHelper

    /**
     * Shows the tab host fragments and the tab selector, does back and forward navigation and tab
     * closing, and saves and restores its own part of the instance state.
     */
    lateinit var tabHostFragmentManager: TabHostFragmentManager

    /**
     * Decides when the "enjoying the app?" prompt is due; determineWhatToShow consults it only
     * while logged in.
     */
    lateinit var rateDialogSchedule: RateDialogSchedule

    /**
     * Analytics sender taken from the component in onCreate, where checkNotNull fails fast on
     * null; it sends its events after secure protection is done.
     */
    lateinit var eventSender: AnalyticsSender

    /**
     * Copied from the WebRecoveryHandler.instance singleton in onSecureProtectionDone; null until
     * then.
     */
    @JvmField
    var webRecoveryHandler: WebRecoveryHandler? = null

    /**
     * Set by setContentView in onCreate. Its emailRegLayout is nullable, so every use goes through
     * a null-safe call.
     */
    lateinit var viewBind: MainLayoutBinding

    /** Queues the main screen's snackbars (sync failures, finished downloads) one at a time. */
    @JvmField
    val mSnackbarManager = SnackbarManager()
    /** Told when a tab's content changed under the activity (a tab host reset to its home page). */
    fun interface TabUpdateCallback {
        fun onTabUpdated()
    }

    var tabUpdateCallback: TabUpdateCallback? = null

    /**
     * Watches the tabs button with a click action; bound in onCreate, unbound and cleared in
     * onDestroy.
     */
    var resourceWatcher: ResourceWatcher? = null

    var wasPausedBefore = false
    /**
     * When non-null, recreateIfLayoutChanged measures with it instead of the live screen size. The
     * local of the same name in onCreate does not set it, and onDestroy clears it.
     */
    var windowMetrics: WindowSizeDp? = null

    /**
     * Extras of the last handled view intent. handleNewIntentExtra sets it and puts an empty
     * Bundle in place of null extras.
     */
    var pendingExtras: Bundle? = null
    /**
     * Shortcut data from parseNewIntent: a starter file name (incoming type 3) or the
     * authenticator flag plus an optional TOTP code (type 7). determineWhatToShow consumes and
     * clears it.
     */
    var pendingShortcutExtras: Bundle? = null

    /**
     * The whole intent for incoming types 1, 2 and 6, kept until handleNewIntentExtra handles it
     * and sets it back to null.
     */
    var pendingIntent: Intent? = null
    /**
     * A fresh Intent carrying only one of the four notification extras; the original intent loses
     * that extra so a re-parse does not repeat it.
     */
    var pendingSharingIntent: Intent? = null
    /**
     * Both flags must be true before determineWhatToShow does anything. isWindowActive becomes
     * true in onSecureProtectionDone and false in onPause.
     */
    val isSecureUnlocked: AtomicBoolean = AtomicBoolean(false)
    val isWindowActive: AtomicBoolean = AtomicBoolean(false)

    /**
     * Dark mode as last seen. onPause refreshes it and onResume compares it, so a theme switch
     * made while paused runs openNewTabIfEmptyOnResume once.
     */
    var wasDarkModeEnabled = !Preferences.isLightTheme

    /** The colour theme setting this activity was created with; a change recreates it. */
    var appliedThemeMode = Preferences.themeMode

    /**
     * A media notification tap waiting to be handled. parseNewIntent sets it after checking the
     * intent's URI, and determineWhatToShow handles it before anything else.
     */
    var pendingMediaNotification: MediaPlayerKey? = null


    var initialConfiguration: Configuration? = null
    /**
     * While true, layout checks post a delayed recreate through postRecreateWhenReady instead of
     * recreating at once.
     */
    var isRecreatePostponed = false

    /** Set while the purchase validation timeout notice is up, so it is not shown twice. */
    var purchaseValidationDialogShown = false
    /**
     * Raised by each postponed recreate request, and each PostponedRecreate gets the new value.
     * For example, the third request carries 3.
     */
    var recreateCounter = 0

    override fun getLogTag(): String = TAG

    /**
     * Asks before downloading a file judged dangerous. Decline only closes the dialog; Download
     * runs onDownload.
     */
    fun showDangerousFileDialog(fileName: String, onDownload: () -> Unit) {
        val builder = AlertDialog.Builder(this, R.style.SaveDialogStyle)
        builder.setTitle(R.string.downloads_dialog_danger_title)
        builder.setMessage(getString(R.string.downloads_dialog_danger_message, fileName))
        builder.setNegativeButton(R.string.cm_Str_Mac_Decline, null)
        builder.setPositiveButton(R.string.cm_EmergencyAccess_Download, { _, _ -> onDownload() })
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        try {
            // Screen protection follows the inverse of the screenshot preference. A failure is
            // logged and the dialog stays up without it.
            ScreenProtector.setProtection(window, !Preferences.isAllowScreenshots(), true)
        } catch (e: Exception) {
            RfLog.error("ScreenProtection", e.message, e)
        }
    }

    /**
     * Same dialog shape as the dangerous-file prompt, but for a download whose automatic start was
     * blocked; only the Download button runs onDownload.
     */
    fun showAutoloadBlockedDialog(fileName: String, onDownload: () -> Unit) {
        val builder = AlertDialog.Builder(this, R.style.SaveDialogStyle)
        builder.setTitle(R.string.downloads_activity_title)
        builder.setMessage(getString(R.string.downloads_dialog_block_autoload, fileName))
        builder.setNegativeButton(R.string.cm_Str_Mac_Decline, null)
        builder.setPositiveButton(R.string.cm_EmergencyAccess_Download, { _, _ -> onDownload() })
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        try {
            ScreenProtector.setProtection(window, !Preferences.isAllowScreenshots(), true)
        } catch (e: Exception) {
            RfLog.error("ScreenProtection", e.message, e)
        }
    }

    /**
     * Shows the exit confirmation only if something is still downloading. In-memory state is
     * checked first: the active list, then the queue under its own lock, all inside the
     * downloader's monitor. The stored pending list is read only if nothing was found there and
     * the foreground service's operation could be begun; if tryBeginOperation fails, the stored
     * list is not checked. Example: no active downloads, an empty queue and one stored pending
     * item means hasDownloads is true and the dialog is shown.
     */
    fun showActiveDownloadsWarningIfNeeded() {
        val downloader = webDownloader
        var hasDownloads: Boolean
        synchronized(downloader) {
            hasDownloads = if (downloader.activeDownloads.isEmpty()) {
                val queue = downloader.queue
                val size = synchronized(queue) { queue.size }
                size > 0
            } else {
                true
            }
            // The foreground service lock guards the stored download list
            if (AppDownloadForegroundService.tryBeginOperation()) {
                try {
                    if (!hasDownloads) {
                        hasDownloads = !(downloader.storage.pendingItems() as Collection<*>).isEmpty()
                    }
                } finally {
                    // endOperation sits in finally, so the service lock is released even if
                    // reading the stored list throws.
                    AppDownloadForegroundService.endOperation()
                }
            }
        }
        if (!hasDownloads) {
            return
        }
        DownloadExitConfirmation(this).show(MainActivityAction(this, 1), MainActivityAction(this, 2))
    }

    /**
     * Either starts a sync or explains why a purchase comes first. When a purchase is required,
     * ALREADY_BOUGHT shows the purchase-in-process layout, CAN_BUY shows the license dialog, any
     * other or null state shows nothing, and no sync starts in any of these cases. Otherwise
     * SyncActivity is started for a result; onActivityResult handles that request code.
     */
    suspend fun startSync() {
        val purchaseRequired = restrictionManager.isPurchaseLicenseRequired()
        if (purchaseRequired) {
            when (restrictionManager.canBuy.value as License.CanBuyRFSubscriptionState?) {
                License.CanBuyRFSubscriptionState.ALREADY_BOUGHT -> {
                    val dialog = PurchaseDialogFragment()
                    val bundle = Bundle()
                    // The purchase dialog reads the layout it inflates from the "resource_bundle"
                    // argument.
                    bundle.putInt("resource_bundle", R.layout.d_purchase_in_process)
                    dialog.arguments = bundle
                    showDialogFragment(dialog)
                }

                License.CanBuyRFSubscriptionState.CAN_BUY -> showLicenseDialog()
                else -> {}
            }
            return
        }
        val intent = Intent(this, SyncActivity::class.java).addFlags(0x24000000)
        startActivityForResult(intent, 21)
        // The options menu is rebuilt so its entries match the sync that just started.
        invalidateOptionsMenu()
    }

    /**
     * Returns the WebPageFragment on top of the current tab's host fragment. It returns null when
     * no host fragment matches currentTabId, when the host has no children, or when the last child
     * is some other fragment, such as a start page.
     */
    fun findCurrentWebPageFragment(): WebPageFragment? {
        val tabHostFragment =
            supportFragmentManager.fragments.firstOrNull { it is TabHostFragment && it.tabId == tabControl.currentTabId } ?: return null
        val fragments = tabHostFragment.childFragmentManager.fragments
        if (fragments.isEmpty()) {
            return null
        }

        return fragments.last() as? WebPageFragment
    }

    /**
     * The current tab's web view is reached through a weak reference. A missing or collected view
     * counts as not playing, so the result then depends only on picture-in-picture mode.
     */
    fun isVideoPlayingOrInPip(): Boolean {
        val anyVideoPlaying = ((tabControl.webViews.get(tabControl.currentTabId) as WeakReference<*>?)?.get() as RFWebView?)
            ?.isAnyMediaPlaying()
            ?: false
        val hasPip = isInPictureInPictureMode
        return anyVideoPlaying || hasPip
    }

    /**
     * On leaving the app, tries to move playing video into picture-in-picture. It requires the
     * current tab's web view to be playing and not to have all media ended. A FREE YouTube account
     * state, or any failure reading that state, shows a toast instead. After that, both the system
     * feature and the picture-in-picture app op must allow it.
     */
    override fun onLeaveApp() {
        val anyVideoPlaying = (tabControl.webViews.get(tabControl.currentTabId) as WeakReference<*>?)?.get() as RFWebView?
        if (anyVideoPlaying != null) {
            val isPlaying = anyVideoPlaying.isAnyMediaPlaying()
            val isMediaActive = !anyVideoPlaying.isAllMediaEnded()
            RfLog.debug(TAG, "openPictureInPictureMode -> $isPlaying && $isMediaActive")
            if (isPlaying && isMediaActive) {
                val youtubeLimited = try {
                    anyVideoPlaying.youtubeAccountState == RFWebView.YoutubeAccountState.FREE
                } catch (e: Throwable) {
                    true
                }

                if (youtubeLimited) {
                    Toster.showShort(this@MainActivity, getString(R.string.youtube_premium_required))
                } else {
                    val size = anyVideoPlaying.thumbnailSize
                    RfLog.log(12, "Extensions", "openPictureInPictureMode=$size")
                    val has = packageManager.hasSystemFeature("android.software.picture_in_picture")
                    if (!has) {
                        return
                    }

                    // 0 is AppOpsManager.MODE_ALLOWED; any other mode ends the attempt below.
                    val mode = try {
                        AppOpsManagerCompat.noteOpNoThrow(
                            this,
                            "android:picture_in_picture",
                            Process.myUid(),
                            packageName
                        )
                    } catch (e: Throwable) {
                        // If the compat call throws, AppOpsManager.noteOpNoThrow is called by
                        // reflection with the same op, uid and package. A failure whose cause is
                        // IllegalArgumentException yields 0, so entry goes ahead; any other
                        // failure yields 1, so it stops.
                        val myUid = Process.myUid()
                        val ownPackageName = packageName
                        try {
                            val aom = getSystemService("appops") as AppOpsManager
                            val method = AppOpsManager::class.java.getMethod(
                                "noteOpNoThrow",
                                String::class.java, Int::class.javaPrimitiveType, String::class.java
                            )
                            method.invoke(
                                aom,
                                "android:picture_in_picture",
                                myUid,
                                ownPackageName
                            ) as Int
                        } catch (e: Exception) {
                            if (e.cause is IllegalArgumentException) 0 else 1
                        }
                    }
                    if (mode != 0) {
                        return
                    }

                    try {
                        val param = PictureInPictureParams.Builder()
                        // Without a known thumbnail size the ratio defaults to 16:9.
                        val width = size?.width ?: 16
                        val height = size?.height ?: 9
                        // Examples. 1920×1080 gives about 1.78, which is in range, so
                        // Rational(1920, 1080) is used. 3000×1000 gives 3.0, clamped to 2.39,
                        // giving Rational(23900, 10000). 400×1000 gives 0.4, clamped to 0.42;
                        // 10000 / 0.42 truncates to 23809, giving Rational(10000, 23809), just
                        // above the limit. Math.max(1, …) keeps numerator and denominator at least
                        // 1.
                        val rational = if (width > 0 && height > 0) {
                            val ratio = width.toDouble() / height
                            // Android only accepts aspect ratios between 0.42 and 2.39
                            val clampedRatio = ratio.coerceIn(0.42, 2.39)
                            if (clampedRatio == ratio) {
                                Rational(width, height)
                            } else if (clampedRatio >= 1.0) {
                                val num = Math.max(1, (clampedRatio * 10000.0).toInt())
                                Rational(num, 10000)
                            } else {
                                val den = Math.max(1, (10000.0 / clampedRatio).toInt())
                                Rational(10000, den)
                            }
                        } else {
                            Rational(16, 9)
                        }
                        param.setAspectRatio(rational)
                        // Seamless resize is only set on API 31 and up. Its failure is
                        // logged and does not stop entry into picture-in-picture.
                        if (Build.VERSION.SDK_INT >= 31) {
                            try {
                                param.setSeamlessResizeEnabled(true)
                            } catch (e: Throwable) {
                                RfLog.exception("Extensions", e)
                            }
                        }
                        if (Build.VERSION.SDK_INT >= 33) {
                            try {
                                // The expanded ratio reuses the same, already clamped, Rational.
                                param.setExpandedAspectRatio(rational)
                            } catch (e: Throwable) {
                                RfLog.exception("Extensions", e)
                            }
                        }
                        enterPictureInPictureMode(param.build())
                    } catch (e: Throwable) {
                        RfLog.exception("Extensions", e)
                    }
                }
            }
        }
    }

    /**
     * Makes sure there is at least one tab, then refreshes the main screen in either case.
     */
    fun openNewTabIfEmpty() {
        if (tabControl.getTabCount() == 0) {
            openBlankTab()
        }
        showCurrentTabOnMain(false)
    }

    /** Registration is done (CongratulationsFragment's Continue): the main screen shows what it has pending. */
    fun onRegistrationFinished() {
        determineWhatToShow()
    }

    fun determineWhatToShow() {
        RfLog.debug(TAG, "Determine what")
        // Nothing is shown until the window is active, secure unlock is done and the license is
        // fine. Every later step is skipped until then, and the pending fields stay set for the
        // next call.
        if (!isWindowActive.get() || !isSecureUnlocked.get() || !accountLicenseInfoHelper.isLicenseOk()) {
            return
        }

        // A media notification wins over everything else and is cleared before use. A tabId of -1
        // goes straight to openMediaTab. Otherwise an existing tab is selected and shown, and
        // openMediaTab is used only if that tab is gone.
        pendingMediaNotification?.let { notification ->
            pendingMediaNotification = null
            val canOpenTab: (MediaPlayerKey) -> Boolean = { it.tabId != -1L }
            val route: MediaRoute = if (canOpenTab(notification)) OpenTabRoute(notification) else FallbackRoute
            when (route) {
                is OpenTabRoute -> {
                    val tab = tabControl.getTabByIdIfExists(notification.tabId)
                    if (tab != null) {
                        tabControl.selectTab(tab)
                        showCurrentTabOnMain(false)
                        return
                    }
                    MediaNotificationHelper.openMediaTab(this@MainActivity, notification)
                }

                FallbackRoute -> MediaNotificationHelper.openMediaTab(this@MainActivity, notification)
            }
            return
        }


        // The four notification extras are tried in a fixed order. The first match clears
        // pendingSharingIntent, opens its tool screen and posts the same key string to toolEvents,
        // and this call then ends.
        pendingSharingIntent?.let {
            if (it.hasExtra("RFFirebaseMessagingService.bundle.SHARED_WITH_ME")) {
                pendingSharingIntent = null
                tabHostFragmentManager.openToolFragment(ToolsActivity.ToolFragment.SHARING_CENTER)
                tabControl.toolEvents.post("RFFirebaseMessagingService.bundle.SHARED_WITH_ME")
                return
            }
        }

        pendingSharingIntent?.let {
            if (it.hasExtra("RFFirebaseMessagingService.bundle.SHARED_BY_ME")) {
                pendingSharingIntent = null
                tabHostFragmentManager.openToolFragment(ToolsActivity.ToolFragment.SHARING_CENTER)
                tabControl.toolEvents.post("RFFirebaseMessagingService.bundle.SHARED_BY_ME")
                return
            }
        }

        pendingSharingIntent?.let {
            if (it.hasExtra("RFFirebaseMessagingService.bundle.EMERGENCY_MY_CONTACT")) {
                pendingSharingIntent = null
                tabHostFragmentManager.openToolFragment(ToolsActivity.ToolFragment.EMERGENCY_ACCESS)
                tabControl.toolEvents.post("RFFirebaseMessagingService.bundle.EMERGENCY_MY_CONTACT")
                return
            }
        }

        pendingSharingIntent?.let {
            if (it.hasExtra("RFFirebaseMessagingService.bundle.EMERGENCY_I_CONTACT_FOR")) {
                pendingSharingIntent = null
                tabHostFragmentManager.openToolFragment(ToolsActivity.ToolFragment.EMERGENCY_ACCESS)
                tabControl.toolEvents.post("RFFirebaseMessagingService.bundle.EMERGENCY_I_CONTACT_FOR")
                return
            }
        }

        // A starter file path opens the file in a coroutine. The pending extras are cleared right
        // after launching, before the coroutine runs, so a second call cannot open the file twice.
        val path = pendingShortcutExtras?.getString("com.evvitia.roboform.starter_file_name_extra")
        if (!path.isNullOrEmpty()) {
            lifecycle.coroutineScope.launch {
                OpenShortcutFileCoroutine(this@MainActivity, path).run()
            }

            pendingShortcutExtras = null
            return
        }

        if (pendingShortcutExtras?.getBoolean("com.evvitia.roboform.starter_authenticator_extra") == true) {
            // A missing TOTP code is passed on as an empty string.
            val totpCode = pendingShortcutExtras?.getString("add_totp_code") ?: ""
            lifecycle.coroutineScope.launch {
                determineWhatToShowTab(totpCode)
            }
            pendingShortcutExtras = null
            return
        }

        if (LoginHolder.getInstance().isLoggedIn()) {
            // The scheduler decides off the main thread; the "enjoying the app?" prompt opens on it.
            rateDialogSchedule.rateInApp(lifecycle.coroutineScope) {
                runOnUiThread { showDialogFragment(EnjoymentDialog()) }
            }
        }

        RfLog.debug(TAG, "Determine what2")

        // The tab selector is shown again if it was on screen. If no tab host fragment and no back
        // stack exist, as in a fresh activity, the current tab is shown and the pending intent
        // handled. Otherwise the content on screen is kept and only the pending intent is handled.
        val isTabSelectorShown = tabHostFragmentManager.currentShowingFragmentTag == "TabSelectFragment"
        val hasTabHost = supportFragmentManager.fragments.any { it is TabHostFragment }
        val hasBackStack = supportFragmentManager.backStackEntryCount != 0
        val recreatedMainContent = if (isTabSelectorShown) {
            RecreatedMainContent.TAB_SELECTOR
        } else if (!hasTabHost && !hasBackStack) {
            RecreatedMainContent.CURRENT_TAB
        } else {
            RecreatedMainContent.KEEP_CURRENT_CONTENT
        }

        when (recreatedMainContent) {
            RecreatedMainContent.TAB_SELECTOR -> {
                tabHostFragmentManager.showTabSelector(false)
            }

            RecreatedMainContent.CURRENT_TAB -> {
                RfDebug.log(TAG, "supportManager says that no fragments attached")
                showCurrentTabOnMain(false)
                handleNewIntentExtra()
            }

            RecreatedMainContent.KEEP_CURRENT_CONTENT -> handleNewIntentExtra()
        }
    }

    /**
     * Acts on pendingIntent in this order: a FileItem extra opens the item in the current tab; a
     * wrong-external-path flag shows dialog 56 ("Failed to open file"); otherwise the intent's
     * data URI is opened as described below. Every branch sets pendingIntent back to null.
     */
    fun handleNewIntentExtra() {
            val intent = pendingIntent ?: return
            RfLog.debug(TAG, "Determine what3")
            if (intent.hasExtra("MainActivity.BUNDLE_FILE_ITEM")) {
                val fileItem: FileItem? = intent.getParcelableExtra("MainActivity.BUNDLE_FILE_ITEM")
                val isEditMode = intent.getBooleanExtra("MainActivity.BUNDLE_EDIT_MODE", false)
                fileItem?.run {
                    tabControl.getCurrentTab().openFileItem(this, isEditMode, "")
                }
                pendingIntent = null
                return
            }

            if (intent.hasExtra("com.roboform.extra.external_path_wrong")) {
                showDialogById(56)
                pendingIntent = null
                return
            }

            RfDebug.checkThread()
            // pendingExtras always ends up non-null here: the intent's extras, or an empty Bundle.
            pendingExtras = intent.extras

            RfLog.debug(TAG, "Determine what3 ")
            var otherUrl = ""
            intent.data?.let {
                otherUrl = it.toString()
                RfLog.debug(TAG, "Determine what4 $otherUrl")
            }
            if (pendingExtras == null) {
                pendingExtras = Bundle()
            }

            // URL throws for an empty string or an unknown scheme; the catch turns that into
            // false, so such URIs never count as the start page.
            val isStartPageUri = try {
                URL(otherUrl).host == unnamed.StartPageUrls.HOST
            } catch (e: Throwable) {
                false
            }

            // A start-page URI reuses the first HOME_PAGE tab, or opens a blank tab if there is
            // none. An empty URI with ACTION_VIEW opens a blank tab. Anything else goes to
            // openUrlInTab, and that includes an empty URI under another action.
            if (isStartPageUri) {
                val tab = tabControl.tabs.firstOrNull {
                    RfDebug.checkThread()
                    it.tabType == Tab.TabType.HOME_PAGE
                } ?: openBlankTab()
                selectTab(tab)
                showCurrentTabOnMain(false)
            } else if (otherUrl.isEmpty() && intent.action == Intent.ACTION_VIEW) {
                selectTab(openBlankTab())
                showCurrentTabOnMain(false)
            } else {
                openUrlInTab(otherUrl, false, true)
            }
            pendingIntent = null
        }


    /**
     * Recreates the activity once. isRecreating blocks repeat calls and calls after finishing or
     * destruction. The prepare step runs first; if it throws, the flag is reset and recreate is
     * skipped. The new instance's onCreate sets the flag back to false.
     */
    fun recreateForTabletLayoutModeChange(reason: String) {
        if (isRecreating || isFinishing || isDestroyed) return
        isRecreating = true
        RfDebug.log(TAG, "recreateForTabletLayoutModeChange: $reason")

        val prepare = MainActivityAction(this, 3)
        val recreated = ::recreate
        try {
            prepare.invoke()
        } catch (e: Throwable) {
            RfLog.exception(TAG, e)
            isRecreating = false
            return
        }
        recreated.invoke()
    }

    /**
     * Returns true only when it actually started recreation, so onResume can stop early. Media in
     * any tab or picture-in-picture blocks recreation. isDeviceTypeChanged does not store a
     * detected change, so a blocked switch is still reported by the next check.
     */
    fun recreateIfLayoutChanged(@Suppress("SameParameterValue") reason: String): Boolean {
        if (isVideoPlayingOrInPip()) return false

        if (isRecreatePostponed) {
            postRecreateWhenReady(reason)
            return false
        }

        val layoutChanged = isDeviceTypeChanged(windowMetrics ?: WindowSizeUtils.getScreenSizeDp(this))
        // Any tab whose web view is playing, or has media not yet ended, counts as in media, not
        // just the current tab.
        val inMedia = tabControl.webViews.snapshot().values.any {
            val webView = (it as WeakReference<*>).get() as RFWebView?
            webView != null && (webView.isAnyMediaPlaying() || !webView.isAllMediaEnded())
        }

        val shouldRecreate = layoutChanged && !inMedia && !isInPictureInPictureMode
        if (shouldRecreate) {
            recreateForTabletLayoutModeChange(reason)
        }
        return shouldRecreate
    }

    /**
     * Maps a key and its modifiers to a navigation action. Each action returns true only when it
     * could be carried out; otherwise control falls through to the back-key handling below.
     */
    override fun handleKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        when (NavigationShortcutResolver.toShortcutAction(
            keyCode, event.isAltPressed, event.isCtrlPressed, event.isShiftPressed
        )) {
            null -> {}
            DesktopNavigationShortcutPolicy.Action.BACK -> {
                if (tabHostFragmentManager.navigateBack()) return true
            }
            DesktopNavigationShortcutPolicy.Action.FORWARD -> {
                if (tabHostFragmentManager.navigateForward()) return true
            }
            // The address-field focus looks up the tab host by the currently showing tag and takes
            // its topmost visible child. That child must be an added WebPageFragment with a URL
            // field, which then gets focus, full selection and the keyboard.
            DesktopNavigationShortcutPolicy.Action.FOCUS_ADDRESS -> {
                val manager = tabHostFragmentManager
                val fragmentManager = manager.getHostActivity()?.supportFragmentManager
                if (fragmentManager != null) {
                    val tabFragment = fragmentManager.findFragmentByTag(manager.currentShowingFragmentTag) as? TabHostFragment
                    if (tabFragment != null && tabFragment.isAdded) {
                        val webPageFragment = tabFragment.childFragmentManager.fragments.lastOrNull {
                            it.isVisible
                        } as? WebPageFragment
                        if (webPageFragment != null && webPageFragment.isAdded) {
                            val text = webPageFragment.urlEditText
                            if (text != null) {
                                text.requestFocus()
                                text.selectAll()
                                showKeyboard(text, false)
                                return true
                            }
                        }
                    }
                }
            }
            DesktopNavigationShortcutPolicy.Action.FIND_IN_PAGE -> {
                val manager = tabHostFragmentManager
                val fragmentManager = manager.getHostActivity()?.supportFragmentManager
                if (fragmentManager != null) {
                    val tabFragment = fragmentManager.findFragmentByTag(manager.currentShowingFragmentTag) as? TabHostFragment
                    if (tabFragment != null && tabFragment.isAdded) {
                        val webPageFragment = tabFragment.childFragmentManager.fragments.lastOrNull {
                            it.isVisible
                        } as? WebPageFragment
                        if (webPageFragment != null && webPageFragment.isAdded && webPageFragment.urlEditText != null) {
                            webPageFragment.showFindOnPage()
                            return true
                        }
                    }
                }
            }
            DesktopNavigationShortcutPolicy.Action.NEW_TAB -> {
                val manager = tabHostFragmentManager
                // Tab bitmaps are captured before the new tab is opened. The tab manager's
                // activity must be set, because !! throws otherwise.
                manager.captureTabBitmaps()
                val activity = manager.tabManager.activity
                activity!!.openUrlInTab("about:blank", false, true)
                return true
            }
            DesktopNavigationShortcutPolicy.Action.RELOAD -> {
                val manager = tabHostFragmentManager
                val fragmentManager = manager.getHostActivity()?.supportFragmentManager
                if (fragmentManager != null) {
                    val tabFragment = fragmentManager.findFragmentByTag(manager.currentShowingFragmentTag) as? TabHostFragment
                    if (tabFragment != null && tabFragment.isAdded) {
                        val webPageFragment = tabFragment.childFragmentManager.fragments.lastOrNull {
                            it.isVisible
                        } as? WebPageFragment
                        if (webPageFragment != null && webPageFragment.isAdded && webPageFragment.urlEditText != null) {
                            webPageFragment.reload()
                            return true
                        }
                    }
                }
            }
            DesktopNavigationShortcutPolicy.Action.NEXT_TAB -> {
                if (switchTabByOffset(1)) return true
            }
            DesktopNavigationShortcutPolicy.Action.PREVIOUS_TAB -> {
                if (switchTabByOffset(-1)) return true
            }
            DesktopNavigationShortcutPolicy.Action.CLOSE_TAB -> {
                // If closing removed the last tab, a blank tab is opened, so openNewTabIfEmpty
                // then only refreshes the main screen.
                if (tabHostFragmentManager.closeTab(tabControl.getCurrentTab())) {
                    val control = tabControl
                    RfDebug.checkThread()
                    if (control.tabs.isEmpty()) {
                        openBlankTab()
                    }
                    openNewTabIfEmpty()
                    return true
                }
            }
        }

        // Non-back keys that no action handled return false, so normal key handling continues.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }

        // An expired-account dialog fragment takes the back press first; the cast expects it to be
        // a BaseFragment.
        supportFragmentManager.fragments.forEach {
            if (it.tag == "ExpiredAccountDialog") {
                (it as BaseFragment).onBackPressed()
                return true
            }
        }
        // With nothing left to go back to and lock-on-exit enabled, the session is marked locked
        // and the finish broadcast is sent. A back key always returns true here, so the default
        // back handling never runs.
        if (!tabHostFragmentManager.navigateBack()) {
            if (Preferences.isLockOnExit(this)) {
                SessionManager.getInstance().setUnlocked(false)
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
            }
        }
        return true
    }

    /**
     * Locks the activity state, then writes the blob on the IO dispatcher. A private download is
     * not saved to storage, because saveToStorage is the inverse of isPrivate.
     */
    fun saveBlobToFile(isOpen: Boolean, saveArgs: BlobDownload, c1: WebPageDownloadTask) {
        setLockState(true)
        val data = saveArgs.data
        val mimeType = saveArgs.mimeType
        val saveToStorage = !saveArgs.isPrivate
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            saveBlobToFile(isOpen, data, mimeType, c1, saveToStorage)
        }
    }

    /**
     * Its primaryRef and neutralRef are observed in onCreate.
     */
    val mainViewModel2 by viewModels<CompromisedDialog>()
    /**
     * RemoteActivityHelper is built only on first access of the lazy value.
     */
    val lazyInitializer = lazy { RemoteActivityHelper(this) }
    val wearViewModel: WearViewModel by viewModels()
    val smsConsentHelper = ClipboardHelper(27)

    var lastConfiguration: Configuration? = null

    /**
     * True when the last stored size counted as a tablet. It starts as false, is set from the real
     * window size in onCreate, and is updated by isDeviceTypeChanged only when no change was
     * detected.
     */
    val deviceTypeState = MutableLiveData<Boolean>(false)

    /**
     * Width-only tablet test (width at least 600 dp) with the matching width, compared by
     * isStartPageLayoutChanged. Unlike deviceTypeState, it ignores height.
     */
    var wasTablet: Boolean? = null
    var lastScreenWidth: Int? = null
    var isRecreating = false

    /** The app's shared state object, taken from the component in onCreate. */
    var appState: AppState? = null
    var savedInstanceState: Bundle? = null

    /**
     * Builds the dialog for a numeric dialog id on the main thread; unknown ids return null. The
     * 77 and 74 dialogs differ only in their GROUP argument, and both open sharing for the folder
     * they create.
     */
    override fun createDialog(dialogId: Int): DialogFragment? {
        RfDebug.checkThread()
        return when (dialogId) {
            13 -> ErrorDialog().apply {
                message = "form filled"
                titleText = "DEBUG_DIALOG"
            }

            14 -> ErrorDialog().apply {
                message = "form NOT filled"
                titleText = "DEBUG_DIALOG"
            }

            15 -> ErrorDialog().apply {
                message = "form submitted"
                titleText = "DEBUG_DIALOG"
            }

            16 -> SyncReminderDialog()

            56 -> ErrorDialog().apply {
                titleText = "Failed to open file"
                message = "File type is not supported"
            }

            77 -> {
                val dlg = SharedFolderCreateDialog()
                val from = Bundle()
                from.putBoolean("GROUP", true)
                dlg.arguments = from
                dlg.listener = StringBooleanListener { name, isGroup -> openSharingForNewFolder(name, isGroup) }
                dlg
            }

            // A cancelable message dialog with View and Cancel buttons; deliverResult is false,
            // and its request key identifies it to listeners.
            75 -> {
                val resources = resources
                val dialog = DialogFactory.createMessageDialog(resources)
                val params = dialog.params
                params.isCancelable = true
                params.requestKey = "confirmAutosyncSharesDialog"
                params.title = getString(R.string.sharing_confirm)
                params.message = getString(R.string.autosync_detects_shares)
                params.positiveButtonText = resources.getString(R.string.view_action)
                params.neutralButtonText = resources.getString(R.string.cancel)
                params.deliverResult = false
                dialog
            }

            74 -> {
                val dlg = SharedFolderCreateDialog()
                val from = Bundle()
                from.putBoolean("GROUP", false)
                dlg.arguments = from
                dlg.listener = StringBooleanListener { name, isGroup -> openSharingForNewFolder(name, isGroup) }
                dlg
            }

            else -> null
        }
    }

    /**
     * A shared folder or group was just created (name under the root): its sharing screen opens
     * next, as the start page does for the folders it creates.
     */
    fun openSharingForNewFolder(name: String, isEnterpriseGroup: Boolean) {
        val intent = Intent(this, SharingActivity::class.java)
            .putExtra("SharingActivity.file_item_extra", FileItemFactory.fromPath("/$name"))
            .putExtra("SharingActivity.is_enterprise_sharing_group", isEnterpriseGroup)
        startActivityForResult(intent, 29)
    }

    /** The sync error snackbar's action: the running sync is stopped and a new one started. */
    fun retrySyncAfterError() {
        // The lifecycle scope cancels this handler if the activity is destroyed first.
        lifecycle.coroutineScope.launch {
            syncErrorHandler()
        }
    }

    /**
     * The options menu is closed before the close-and-block work is launched.
     */
    fun closeRoboformAndBlock() {
        closeOptionsMenu()
        lifecycle.coroutineScope.launch {
            closeRoboformAndBlockNow()
        }
    }

    /**
     * With no connected devices, a toast is shown. A known connected node opens the watch app
     * directly. Otherwise the store is opened on the watch in a coroutine.
     */
    fun openAppInStoreOnWear() {
        if (!wearViewModel.hasConnectedDevices) {
            Toster.showLong(this, getString(R.string.noConnectedDevices))
            return
        }
        if (wearViewModel.connectedNode != null) {
            wearViewModel.openWearApp()
            return
        }
        lifecycle.coroutineScope.launch {
            openAppInStoreOnWearNow()
        }
    }

    /**
     * Creates a new tab and returns it whether or not it is brought to the front. null and
     * "about:blank" load nothing, and null is displayed as an empty URL. With addFront, the tab is
     * selected before loading and again through selectTab, and then the main screen is refreshed.
     */
    fun openUrlInTab(url: String?, isSmartMenu: Boolean, addFront: Boolean): Tab {
        RfDebug.checkThread()
        RfDebug.checkThread()
        val tab = tabControl.createNewTab(isSmartMenu)
        if (addFront) {
            tabControl.selectTab(tab)
        }
        if (url != null && url != "about:blank") {
            tab.loadUrl(url)
        }
        tab.setDisplayUrl(url ?: "")
        if (addFront) {
            selectTab(tab)
            showCurrentTabOnMain(false)
        }
        return tab
    }

    fun openBlankTab(): Tab {
        RfDebug.checkThread()
        return openUrlInTab("about:blank", false, true)
    }

    fun selectTab(tab: Tab) {
        RfDebug.checkThread()
        tabControl.selectTab(tab)
    }

    /**
     * Does nothing unless recreation is postponed. Each request schedules its own
     * PostponedRecreate on the decor view after 500 ms.
     */
    fun postRecreateWhenReady(reason: String) {
        if (!isRecreatePostponed) {
            return
        }
        val counter = ++recreateCounter
        window.decorView.postDelayed(PostponedRecreate(counter, this, reason), 500L)
    }

    /**
     * Recreates only for a phone/tablet change or a start-page layout change; other configuration
     * changes only update lastConfiguration. Media or picture-in-picture skips the check entirely.
     * Any failure is logged instead of thrown.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isVideoPlayingOrInPip()) return

        if (isRecreatePostponed) {
            postRecreateWhenReady("onConfigurationChanged")
            return
        }

        runCatching {
            val windowSize = WindowSizeUtils.getScreenSizeDp(this)
            // isStartPageLayoutChanged runs before isDeviceTypeChanged, because the latter
            // overwrites wasTablet and lastScreenWidth when the device type did not change.
            val sharingChanged = isStartPageLayoutChanged(windowSize)
            val layoutChanged = isDeviceTypeChanged(windowSize)
            // diff against a null or unreadable lastConfiguration counts as no difference (0).
            val layoutDiff = runCatching { newConfig.diff(lastConfiguration) }.getOrDefault(0)
            // This return leaves onConfigurationChanged itself, because runCatching is inline, so
            // lastConfiguration is not updated when nothing changed.
            if (layoutDiff == 0 && !layoutChanged && !sharingChanged) {
                return
            }

            lastConfiguration = Configuration(newConfig)
            if (layoutChanged || sharingChanged) {
                recreateForTabletLayoutModeChange("onConfigurationChanged")
            }
        }.onFailure { t -> RfLog.exception(TAG, t) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        RfDebug.checkThread()
        super.onRestoreInstanceState(savedInstanceState)
        // The tab host manager restores its own state after the fragments are restored by super.
        tabHostFragmentManager.restoreInstanceState(savedInstanceState)
    }

    /**
     * Adds the browser shortcuts to the system's keyboard shortcut list. This only describes keys
     * to the user; the handling is in dispatchKeyEvent.
     */
    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {
        super.onProvideKeyboardShortcuts(data, menu, deviceId)
        data.add(
            KeyboardShortcutGroup(
                getString(R.string.nav_title_browser), listOf(
                KeyboardShortcutInfo(
                    getString(R.string.web_tool_bar_back_caption),
                    KeyEvent.KEYCODE_DPAD_LEFT,
                    KeyEvent.META_ALT_ON
                ),
                KeyboardShortcutInfo(
                    getString(R.string.web_tool_bar_forward_caption),
                    KeyEvent.KEYCODE_DPAD_RIGHT,
                    KeyEvent.META_ALT_ON
                ),
                KeyboardShortcutInfo(getString(R.string.search_hint), KeyEvent.KEYCODE_L, KeyEvent.META_CTRL_ON),
                KeyboardShortcutInfo(getString(R.string.find_dot), KeyEvent.KEYCODE_F, KeyEvent.META_CTRL_ON),
                KeyboardShortcutInfo(getString(R.string.menu_title_open_in_new_tab), KeyEvent.KEYCODE_T, KeyEvent.META_CTRL_ON),
                KeyboardShortcutInfo(getString(R.string.reload), KeyEvent.KEYCODE_R, KeyEvent.META_CTRL_ON),
                KeyboardShortcutInfo(getString(R.string.reload), KeyEvent.KEYCODE_F5, 0),
                KeyboardShortcutInfo(getString(R.string.accessibility_button_closetab), KeyEvent.KEYCODE_W, KeyEvent.META_CTRL_ON),
            )
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The lock extra is removed before LockActivity starts, so the same intent cannot start it
        // again. An unknown flow value starts nothing.
        val lockInfo = intent.getStringExtra("MainActivity.BUNDLE_LOCK")
        if (lockInfo != null) {
            intent.removeExtra("MainActivity.BUNDLE_LOCK")
            val flow = RfoAccountAuthFlowType.fromValue(lockInfo)
            if (flow != null) {
                val lockIntent = Intent(this, LockActivity::class.java).apply {
                    putExtra("LockActivity.bundle.INITIAL_SYNC", true)
                    putExtra("LockActivity.bundle.BUNDLE_FLOW", flow.value)
                    flags = 0x24000000
                }
                this.startActivity(lockIntent)
            }
        }


        RfDebug.log(TAG, "onCreate")
        MainActivityComponents.create(this)
        val applicationComponent = MainActivityComponents.current
        // Without a component, onCreate throws instead of running with uninitialized lateinit
        // fields.
        if (applicationComponent != null) {
            val appComponent = applicationComponent.appComponent
            // The purchase service is handed on as its provider: it is built on first use.
            purchaseService = appComponent.purchaseServiceProvider
            this.appState = appComponent.appStateProvider.get() as AppState
            restrictionManagerInParent = appComponent.restrictionManagerProvider.get()
            appComponent.warmUp()
            val webComponent = applicationComponent.webComponent
            webManager = webComponent.tabControlProvider.get()
            settingsProviderInParent = appComponent.settingsProvider.get()
            fileSystemProvider = appComponent.fileSystemProviderProvider.get()
            tabControl = webComponent.tabControlProvider.get()
            restrictionManager = appComponent.restrictionManagerProvider.get()
            webDownloader = webComponent.webDownloaderProvider.get()
            recoveryHelper = RecoveryHelper()
            tabHostFragmentManager = applicationComponent.tabHostFragmentManager()
            appComponent.settingsProvider.get()
            rateDialogSchedule = applicationComponent.rateDialogScheduleProvider.get()
            val sender = appComponent.statistics()
            checkNotNull(sender)
            eventSender = sender

            val control = tabControl
            // Both the TabControl monitor and its static lock are held while this activity becomes
            // the host of the tab list and of every tab.
            synchronized(control) {
                TabControl.lock.lock()
                RfDebug.checkThread()
                control.activity = this
                for (tab in control.tabs) {
                    RfDebug.checkThread()
                    tab.hostActivity = this
                }
                TabControl.lock.unlock()
            }

            // super.onCreate runs only after the collaborators are set and TabControl points here.
            super.onCreate(savedInstanceState)
            DownloadChannels.register(this)
            this.savedInstanceState = savedInstanceState

            // Kept as the baseline for the configuration diff in onConfigurationChanged.
            lastConfiguration = Configuration(resources.configuration)
            val windowMetrics = WindowSizeUtils.getScreenSizeDp(this)
            // Tablet means at least 600 by 480 dp. For example, a 800×400 landscape phone counts
            // as Phone here, yet wasTablet is true, because wasTablet checks width alone.
            deviceTypeState.value =
                (if (windowMetrics.width > 0 && windowMetrics.height > 0 && windowMetrics.width >= 600 && windowMetrics.height >= 480) StartPageMobileDevice.Tablet else StartPageMobileDevice.Phone) ==
                    StartPageMobileDevice.Tablet
            wasTablet = windowMetrics.width >= 600
            lastScreenWidth = windowMetrics.width
            isRecreating = false

            RfDebug.log(TAG, "Restore OnCreateMain")
            viewBind = BindingInflater.setContentView(this, R.layout.a_main) as MainLayoutBinding

            // requireNonNull throws if the layout has no tabs button.
            ResourceWatcher(Objects.requireNonNull(viewBind.tabsButton), ClickAction(24, this)).apply {
                bindResource()
                resourceWatcher = this
            }

            // The shared delegate (SyncDelegate.getInstance creates it once under a lock on the class).
            val delegate = SyncDelegate.getInstance()
            delegate.syncState.observe(this, ObserverAdapter(3, MainActivityCallback(this, 1)))

            // Login, logoff and special-offer broadcasts reach the receiver until onDestroy
            // unregisters it.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                loginBroadcastReceiver, IntentFilter().apply {
                    addAction("ProtectedFragmentsActivity.ACTION_ON_LOGIN")
                    addAction("ProtectedFragmentsActivity.ACTION_ON_LOGOFF")
                    addAction("ProtectedFragmentsActivity.ACTION_SHOW_SPECIAL_OFFER")
                })
            // The email registration bar stays hidden while logged out;
            // handleEmailRegSecureLayout(true) shows it after secure protection.
            if (!LoginHolder.getInstance().isLoggedIn()) {
                viewBind.emailRegLayout?.visibility = View.GONE
            }

            mainViewModel2.primaryRef.observe(this, ObserverAdapter(3, MainActivityCallback(this, 2)))
            mainViewModel2.neutralRef.observe(this, ObserverAdapter(3, MainActivityCallback(this, 3)))

            // A data set change refreshes the watch connection (MainActivityCallback kind 4).
            fileSystemProvider.dataSetEventFlow.observe(this, ObserverAdapter(3, MainActivityCallback(this, 4)))

            webDownloader.downloadEvents.observe(
                this, ObserverAdapter(
                    3,
                    MainActivityFunction(this, 0)
                )
            )

            val tabState = fileSystemProvider.tabState()
            // The observer is given the same LiveData it observes.
            tabState.observe(this, TabStateObserver(this, tabState))

            // Wear listening starts here and stops in onDestroy.
            wearViewModel.startListening()

            return
        }
        throw IllegalArgumentException("sMainActivityComponents is null")
    }

    override fun setLockState(locked: Boolean) {
        updateLockState(locked)
    }

    fun handleEmailRegSecureLayout(showRegLayout: Boolean = false) {
        // Visible only when asked for. The default false hides the bar, and layouts without it are
        // skipped.
        viewBind.emailRegLayout?.let { regLayout -> regLayout.setVisible(showRegLayout) }
    }

    fun initUpgradeAccountLogic() {
        try {
            // A SibErrorInfo from the check is logged and does not stop the caller.
            if (Preferences.isUpgradeAccountDialogShow()) {
                val intent = Intent(this, UpgradeAccountActivity::class.java)
                startActivity(intent)
            }
        } catch (sibErrorInfo: SibErrorInfo) {
            RfLog.exception(TAG, sibErrorInfo)
        }
    }

    override fun setupSystemBarColors() {
        // The theme's colorSurface colors both the status bar and the window.
        val color = MaterialColors.getColor(this, R.attr.colorSurface, TAG)
        applyStatusBarColor(color)
        applyWindowColors(color)
    }

    override fun onSecureProtectionDone() {
        handleEmailRegSecureLayout(true)
        val screenShowModel = LoginHolder.getInstance()

        val b1 = tabControl
        // The recovery handler is created once for the shared tab list and reused by later
        // instances.
        if (WebRecoveryHandler.instance == null) {
            WebRecoveryHandler.instance = WebRecoveryHandler(b1)
        }

        val webRecoveryHandler = WebRecoveryHandler.instance
        if (webRecoveryHandler != null) {
            this.webRecoveryHandler = webRecoveryHandler
            webRecoveryHandler.recoveryEvents?.observe(this, ObserverAdapter(3, MainActivityFunction(this, 1)))
            PreferencesInitializer.load()
            // Preferences are reloaded and the components rebuilt before super runs.
            MainActivityComponents.create(this)

            super.onSecureProtectionDone()

            // If the theme mode changed, the activity recreates and returns before isWindowActive
            // is set, so this instance never opens the determineWhatToShow gate.
            if (appliedThemeMode != Preferences.themeMode) {
                appliedThemeMode = Preferences.themeMode
                recreateForTabletLayoutModeChange("themeChanged")
                return
            }


            initUpgradeAccountLogic()
            eventSender.sendAnalyticsEvents()

            isWindowActive.compareAndSet(false, true)
            val isAuthorized = screenShowModel.isLoggedIn()
            if (isAuthorized) {
                val autoLockEnabled = Preferences.isAutoLockConfigured()
                // When auto-lock is not configured, its pending initial-setup flag is cleared. For
                // any logged-in user the login time is recorded.
                if (!autoLockEnabled) {
                    Preferences.sharedPreferences.edit().putBoolean("pref_initial_setup_auto_lock_pending", false).apply()
                }
                AppPreferences.setLastLoginTime(System.currentTimeMillis())
            }

            lifecycle.coroutineScope.launch {
                finishSecureProtection(screenShowModel)
            }
            return
        }
        throw IllegalStateException("WebRecoveryHandler is null")
    }

    /**
     * Shows a finished download: blocked, as a snackbar or in the download-finished dialog
     * (openFileHandler), on the main thread.
     */
    fun showOpenFile(justShowDialog: Boolean, uri: Uri, checkResult: HarmfulFileCheck.CheckResult, name: String) {
        // The Main dispatcher lets this be called from download threads.
        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            openFileHandler(justShowDialog, uri, checkResult, name)
        }
    }

    /** Once the tabs are restored, the main screen shows what is pending (after a short pause). */
    fun onTabsRestored() {
        lifecycle.coroutineScope.launch {
            restoreTabsDelayed()
        }
    }

    fun showHarmfulFileBlockedDialog(result: HarmfulFileCheck.CheckResult?, fileName: String) {
        // A null result or an unlisted state falls back to the malware message.
        val string = when (result?.state) {
            HarmfulFileCheck.CheckState.BLOCK_BY_POLICY -> getString(R.string.downloads_dialog_block_by_policy_message, fileName)
            HarmfulFileCheck.CheckState.BLOCK_DOUBLE_EXTENSION -> getString(R.string.downloads_dialog_block_double_extension_message, fileName)
            HarmfulFileCheck.CheckState.BLOCK_PHISHING -> getString(R.string.downloads_dialog_block_phishing_message, fileName)
            else -> getString(R.string.downloads_dialog_block_malware_message, fileName)
        }
        // The detail list is cleaned before display; for example "a, ,null,b" becomes "a, b".
        // Blank details leave just the message, and otherwise they go on a new line below it.
        val details = result?.detail
            ?.split(',')
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() && !it.equals("null", ignoreCase = true) }
            ?.joinToString(", ")
        val message = if (details != null && !details.isBlank()) "$string\n$details" else string
        val builder = AlertDialog.Builder(this, R.style.SaveDialogStyle)
        builder.setTitle(R.string.downloads_dialog_block_title)
        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, null)
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window
        try {
            ScreenProtector.setProtection(window, !Preferences.isAllowScreenshots(), true)
        } catch (e: Exception) {
            RfLog.error("ScreenProtection", e.message, e)
        }
    }

    /**
     * On the main thread the closed tabs are cleaned up at once; from any other thread the work is
     * posted to the main dispatcher.
     */
    fun showCurrentTabOnMain(recreateIfNeeded: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            tabHostFragmentManager.cleanupClosedTabs(recreateIfNeeded)
            return
        }

        lifecycle.coroutineScope.launch(Dispatchers.Main) {
            tabHostFragmentManager.cleanupClosedTabs(recreateIfNeeded)
        }
    }

    /**
     * Reports a switch between phone and tablet; the tablet rule is width at least 600 and height
     * at least 480 dp. A null previous value counts as no change. The new values are stored only
     * when nothing changed, so a change stays reported until a recreated instance resets it.
     * Example: stored tablet, new size 500×800, so Phone, and the result is true with the state
     * still tablet.
     */
    fun isDeviceTypeChanged(windowMetrics: WindowSizeDp): Boolean {
        val newScreenWidth = windowMetrics.width
        val newScreenHeight = windowMetrics.height
        val newState = if (newScreenWidth > 0 && newScreenHeight > 0 && newScreenWidth >= 600 && newScreenHeight >= 480) {
            StartPageMobileDevice.Tablet
        } else {
            StartPageMobileDevice.Phone
        }

        val newIsTablet = newState == StartPageMobileDevice.Tablet
        val prevDeviceState = deviceTypeState
        val prevIsTablet = prevDeviceState.value as Boolean?
        val changed = prevIsTablet != null && prevIsTablet != newIsTablet

        if (!changed) {
            deviceTypeState.value = newIsTablet
        }

        if (!changed) {
            wasTablet = newScreenWidth >= 600
            lastScreenWidth = newScreenWidth
        }
        return changed
    }

    /**
     * Only start pages showing identities react to width changes. That means a legacy or new start
     * page on top of the current tab, with an identity host fragment, an identities or contacts
     * page, or an identity history entry. Such a page counts as changed when it crosses the 600 dp
     * width or, while staying a tablet, changes width at all. Example: 900 to 1000 dp on a tablet
     * is true; width changes within phone mode are ignored.
     */
    fun isStartPageLayoutChanged(windowMetrics: WindowSizeDp): Boolean {
        val currentTab = runCatching { tabControl.getCurrentTab() }.getOrNull()
        val tabHostFragment = supportFragmentManager.fragments
            .filterIsInstance<TabHostFragment>()
            .firstOrNull { it.tabId == tabControl.currentTabId }
        val topFragment = tabHostFragment?.childFragmentManager?.fragments?.lastOrNull {
            it.isVisible && it !is TransientFragment
        }
        val surface = when (topFragment) {
            is StartPageHostFragment -> ActiveStartPageSurface.LEGACY
            is NewStartPageFragment -> ActiveStartPageSurface.NEW
            else -> ActiveStartPageSurface.NONE
        }
        val hasIdentityHost = topFragment != null && hasVisibleIdentityHost(topFragment)
        val isIdentityPage = currentTab?.currentPage == NavigatorPageInfo.IDENTITIES ||
            currentTab?.currentPage == NavigatorPageInfo.CONTACTS
        val isIdentityEntry = currentTab?.history?.getOrNull(currentTab.historyIndex) is HistoryEntry.IdentityInstanceEntry
        // Only identity start pages lay out differently on phone and tablet widths
        val dependsOnLayout = surface != ActiveStartPageSurface.NONE && (hasIdentityHost || isIdentityPage || isIdentityEntry)
        val previousIsTablet = wasTablet
        val previousWidth = lastScreenWidth
        val width = windowMetrics.width
        val isTablet = width >= 600
        var changed = false
        if (dependsOnLayout && previousIsTablet != null) {
            val sameMode = previousIsTablet == isTablet
            val widthChanged = previousIsTablet && isTablet && previousWidth != null && previousWidth != width
            if (!sameMode || widthChanged) {
                changed = true
            }
        }
        return changed
    }

    /**
     * Locks the activity state, then prepares and starts the download on the IO dispatcher. As
     * with blobs, private downloads are not saved to storage.
     */
    fun prepareDownloadInfoAndStart(context: PrepareDownloadParameters, downloadRequest: TabPageHandle?) {
        setLockState(true)
        val url = context.url
        val fileName = context.fileName
        val contentDisposition = context.contentDisposition
        val mimeType = context.mimeType
        val saveToStorage = !context.isPrivate
        lifecycle.coroutineScope.launch(Dispatchers.IO) {
            PrepareDownloadCoroutine(url, fileName, this@MainActivity, contentDisposition, mimeType, downloadRequest, saveToStorage).run()
        }
    }

    fun parseNewIntent(intent: Intent, isOnCreate: Boolean) {
        // A new intent replaces whatever an earlier one left pending. On create, nothing is
        // cleared.
        if (!isOnCreate) {
            pendingIntent = null
            pendingShortcutExtras = null
            pendingSharingIntent = null
        }
        // A media notification tap is accepted only if the intent's URI equals the one built from
        // its tab id (default -1) and player id (default ""). An accepted tap is stored and ends
        // parsing.
        val pendingMediaNotification =
            if (intent.action == "com.evvitia.roboform.action.OPEN_MEDIA_NOTIFICATION") {
                runCatching {
                    MediaPlayerKey(
                        tabId = intent.getLongExtra("media_notification_tab_id", -1L),
                        playerId = intent.getStringExtra("media_notification_player_id") ?: "",
                    )
                }.getOrNull()?.takeIf { intent.data == MediaNotificationHelper.buildMediaUri(it) }
            } else {
                null
            }
        if (pendingMediaNotification != null) {
            this.pendingMediaNotification = pendingMediaNotification
            return
        }
        // While logged in, the intent is also processed in a coroutine on the IO dispatcher.
        if (LoginHolder.getInstance().isLoggedIn()) {
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                ParseNewIntentCoroutine(this@MainActivity).run()
            }
        }

        val chooserAction = when (intent.action) {
            "com.evvitia.roboform.action.SAVE_BOOKMARK_FROM_CHOOSER" -> ChooserDecision(MainActivityChooserActionPolicy.Action.SAVE_BOOKMARK)
            "com.evvitia.roboform.action.PRINT_FROM_CHOOSER" -> ChooserDecision(MainActivityChooserActionPolicy.Action.PRINT)
            "com.evvitia.roboform.action.SAVE_LOGIN_FROM_CHOOSER" -> {
                ChooserDecision(MainActivityChooserActionPolicy.Action.SAVE_LOGIN)
            }
            "com.evvitia.roboform.action.SAVE_PAGE_AS_HTML_CHOOSER" -> {
                ChooserDecision(MainActivityChooserActionPolicy.Action.SAVE_PAGE_AS_MHTML)
            }
            else -> null
        }

        // A chooser action is taken off the intent so it is not acted on again, and it takes the
        // intent action's place in the dispatch below.
        if (chooserAction != null) intent.action = null
        val action: Any? = if (chooserAction != null) chooserAction.action else intent.action

        if (action == MainActivityChooserActionPolicy.Action.SAVE_LOGIN) {
            findCurrentWebPageFragment()?.saveLogin()
        } else if (action == MainActivityChooserActionPolicy.Action.SAVE_BOOKMARK) {
            findCurrentWebPageFragment()?.saveBookmark()
        } else if (action == MainActivityChooserActionPolicy.Action.PRINT) {
            findCurrentWebPageFragment()?.print()
        } else if (action == MainActivityChooserActionPolicy.Action.SAVE_PAGE_AS_MHTML) {
            findCurrentWebPageFragment()?.savePageAsMhtml()
        } else if (action == Intent.ACTION_SEND) {
            // Shared text is opened as a URL in a new front tab; a send without text does nothing.
            intent.getStringExtra(Intent.EXTRA_TEXT)?.let {
                openUrlInTab(it, isSmartMenu = false, addFront = true)
            }
        } else if (intent.hasExtra("RFFirebaseMessagingService.bundle.SHARED_WITH_ME")) {
            pendingSharingIntent = Intent().putExtra("RFFirebaseMessagingService.bundle.SHARED_WITH_ME", true)
            intent.removeExtra("RFFirebaseMessagingService.bundle.SHARED_WITH_ME")
        } else if (intent.hasExtra("RFFirebaseMessagingService.bundle.SHARED_BY_ME")) {
            pendingSharingIntent = Intent().putExtra("RFFirebaseMessagingService.bundle.SHARED_BY_ME", true)
            intent.removeExtra("RFFirebaseMessagingService.bundle.SHARED_BY_ME")
        } else if (intent.hasExtra("RFFirebaseMessagingService.bundle.EMERGENCY_MY_CONTACT")) {
            pendingSharingIntent = Intent().putExtra("RFFirebaseMessagingService.bundle.EMERGENCY_MY_CONTACT", true)
            intent.removeExtra("RFFirebaseMessagingService.bundle.EMERGENCY_MY_CONTACT")
        } else if (intent.hasExtra("RFFirebaseMessagingService.bundle.EMERGENCY_I_CONTACT_FOR")) {
            pendingSharingIntent = Intent().putExtra("RFFirebaseMessagingService.bundle.EMERGENCY_I_CONTACT_FOR", true)
            intent.removeExtra("RFFirebaseMessagingService.bundle.EMERGENCY_I_CONTACT_FOR")
        } else if (intent.hasExtra("MainActivity.BUNDLE_LOCK")) {
            intent.getStringExtra("MainActivity.BUNDLE_LOCK")?.let {
                intent.removeExtra("MainActivity.BUNDLE_LOCK")
                val flow = RfoAccountAuthFlowType.fromValue(it) ?: return@let
                startActivity(
                    Intent(this, LockActivity::class.java).apply {
                        putExtra("LockActivity.bundle.INITIAL_SYNC", true)
                        putExtra("LockActivity.bundle.BUNDLE_FLOW", flow.value)
                        flags = 0x24000000
                    }
                )
            }
        } else if (intent.hasExtra("com.roboform.extra.extra_incoming_intent_type")) {
            when (intent.getIntExtra("com.roboform.extra.extra_incoming_intent_type", 0)) {
                3 -> {
                    pendingShortcutExtras = Bundle().apply {
                        putString(
                            "com.evvitia.roboform.starter_file_name_extra",
                            intent.getStringExtra("com.evvitia.roboform.starter_file_name_extra"),
                        )
                    }
                    intent.removeExtra("com.evvitia.roboform.starter_file_name_extra")
                }

                1, 2, 6 -> pendingIntent = intent

                7 -> {
                    pendingShortcutExtras = Bundle().apply {
                        putBoolean(
                            "com.evvitia.roboform.starter_authenticator_extra",
                            intent.getBooleanExtra("com.evvitia.roboform.starter_authenticator_extra", true),
                        )
                    }
                    intent.removeExtra("com.evvitia.roboform.starter_authenticator_extra")
                    if (intent.hasExtra("add_totp_code")) {
                        pendingShortcutExtras?.putString(
                            "add_totp_code", intent.getStringExtra("add_totp_code"))
                        intent.removeExtra("add_totp_code")
                    }
                }
            }
            intent.removeExtra("com.roboform.extra.extra_incoming_intent_type")
        } else if (intent.hasExtra("SPECIAL_OFFER") && intent.getStringExtra("SPECIAL_OFFER") == "SALE") {
            // The special offer is announced with a local broadcast on the application context,
            // and the login receiver picks it up.
            App.appContext?.run {
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("ProtectedFragmentsActivity.ACTION_SHOW_SPECIAL_OFFER"))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return this intent; the pending items are then parsed and
        // shown at once.
        setIntent(intent)
        parseNewIntent(intent, false)
        determineWhatToShow()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The bundle is kept so onStop can write the latest state into it again.
        lastSavedState = outState
        RfDebug.checkThread()
        super.onSaveInstanceState(outState)
        tabHostFragmentManager.saveInstanceState(outState)
        lifecycle.coroutineScope.launch { saveRecoveryStateOnSave() }
    }

    var lastSavedState: Bundle? = null

    override fun onResume() {
        super.onResume()
        RfLog.debug(TAG, "onResume>")
        // If the layout changed, recreation has started and the rest of resuming is skipped.
        if (recreateIfLayoutChanged("onResume")) {
            return
        }

        Preferences.sharedPreferences.edit().putBoolean("pref_web_last_run_paused", false).apply()

        val downloader = webDownloader
        downloader.isForeground.set(true)
        downloader.resume()

        with(Preferences.sharedPreferences) {
            // The first license check runs once. The flag is cleared before the check starts, so a
            // failed check is not retried on later resumes.
            if (getBoolean("key_pref_firstCheckLicense", true)) {
                edit().putBoolean("key_pref_firstCheckLicense", false).apply()
                lifecycle.coroutineScope.launch(Dispatchers.IO) {
                    checkLicenseOnResume()
                }
            }
        }
        // onPause removes this observer, so observing on each resume does not pile observers up.
        wearViewModel.connectionState.observe(this, ObserverAdapter(3, MainActivityCallback(
            this, 0
        )))
        val darkModeEnabled = !Preferences.isLightTheme

        if (wasDarkModeEnabled != darkModeEnabled) {
            wasDarkModeEnabled = darkModeEnabled
            lifecycle.coroutineScope.launch {
                openNewTabIfEmptyOnResume()
            }
        }


        RfLog.debug(TAG, "onResume<")
    }

    /**
     * Removes the title, icon and tab-state observers tied to this activity, hides the keyboard,
     * and closes the determineWhatToShow gate by clearing isWindowActive.
     */
    override fun onPause() {
        super.onPause()

        (tabControl.currentTabIdState.value as Long?)?.let {
            tabControl.getTabByIdIfExists(it)?.apply {
                titleChanges.removeObservers(this@MainActivity)
                iconChanges.removeObservers(this@MainActivity)
            }
        }
        tabControl.currentTabIdState.removeObservers(this)
        tabControl.tabsState.removeObservers(this)

        wearViewModel.connectionState.removeObservers(this)

        hideKeyboard(currentFocus)
        Toster.cancelCurrent()
        Preferences.sharedPreferences.edit().putBoolean("pref_web_last_run_paused", true).apply()

        isWindowActive.compareAndSet(true, false)
        wasDarkModeEnabled = !Preferences.isLightTheme
    }

    /**
     * Moves by offset with wraparound; with one tab or none it returns false. Example with 3 tabs:
     * index 0 and offset -1 gives (3 - 1) % 3 = 2, and index 2 and offset 1 gives (3 + 3) % 3 = 0.
     */
    fun switchTabByOffset(offset: Int): Boolean {
        val control = tabControl
        RfDebug.checkThread()
        val tabs = control.tabs
        if (tabs.size > 1) {
            val tabIndexInternal = tabs.indexOfFirst { it.tabId == tabControl.getCurrentTab().tabId }
            if (tabIndexInternal < 0) return false

            val nextTab = tabs[(tabs.size + (tabIndexInternal + offset)) % tabs.size]
            tabControl.selectTab(nextTab)
            showCurrentTabOnMain(false)
            return true
        }
        return false
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val keyEvent = NavigationShortcutResolver.toShortcutAction(
            event.keyCode,
            event.isAltPressed,
            event.isCtrlPressed,
            event.isShiftPressed,
        )
        // Shortcuts act only on key down, only for mapped keys and only while logged in. Anything
        // unhandled goes through normal dispatch.
        if (event.action == KeyEvent.ACTION_DOWN &&
            keyEvent != null
            && LoginHolder.getInstance().isLoggedIn()
        ) {
            if (handleKeyEvent(event.keyCode, event)) return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onGenericMotionEvent(event: MotionEvent): Boolean {
        if (!LoginHolder.getInstance().isLoggedIn()) return super.onGenericMotionEvent(event)
        // The mouse back and forward buttons navigate tabs; if there is nowhere to go, the event
        // goes to the default handling.
        val keyEvent = if (event.action == MotionEvent.ACTION_BUTTON_PRESS) {
            when (event.actionButton) {
                MotionEvent.BUTTON_BACK -> DesktopNavigationShortcutPolicy.Action.BACK
                MotionEvent.BUTTON_FORWARD -> DesktopNavigationShortcutPolicy.Action.FORWARD
                else -> null
            }
        } else {
            null
        }
        return when (keyEvent) {
            DesktopNavigationShortcutPolicy.Action.BACK -> tabHostFragmentManager.navigateBack() || super.onGenericMotionEvent(event)
            DesktopNavigationShortcutPolicy.Action.FORWARD -> tabHostFragmentManager.navigateForward() || super.onGenericMotionEvent(event)
            else -> super.onGenericMotionEvent(event)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 21) {
            // For the sync request, 651 resets the shared sync delegate before launching its
            // follow-up. 652 launches a different follow-up and returns without calling super.
            when (resultCode) {
                651 -> {
                    val delegate = SyncDelegate.getInstance()
                    delegate.resetToInitial()
                    lifecycle.coroutineScope.launch {
                        MainActivityOnActivityResult2(this@MainActivity)()
                    }
                }

                652 -> {
                    lifecycle.coroutineScope.launch {
                        MainActivityOnActivityResult1(this@MainActivity)()
                    }
                    return
                }
            }
        } else if (requestCode == 1100) {
            // If overlay permission is still needed after that screen, accessibility settings are
            // opened.
            if (OverlayPermission.isOverlayPermissionNeeded()) {
                val settingsIntent = Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivitySafely(settingsIntent, this)
            }
        } else if (requestCode == 1301) {
            // SMS consent result, used only while a tab waits for an SMS code. A result without
            // the message extra returns at once and leaves smsOtpTabId set.
            if (tabControl.smsOtpTabId != -1L) {
                if (resultCode == RESULT_OK && data != null) {
                    val message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: return
                    RfDebug.log(TAG, "SMS_CONSENT received")
                    // The last standalone six-digit number wins; for example, "Code 123456, ref
                    // 654321" gives 654321.
                    val pattern = Pattern.compile("\\b\\d{6}\\b")
                    val matcher = pattern.matcher(message)
                    var verificationCode = ""
                    while (matcher.find()) {
                        verificationCode = matcher.group(0) ?: ""
                    }
                    RfDebug.log(TAG, "parseOneTimeCode: found=${verificationCode.isNotEmpty()}")
                    if (verificationCode.isNotEmpty()) {
                        val control = tabControl
                        // The code goes to the clipboard only if TabControl asks for it. It is
                        // then filled into the waiting tab's web view, and the waiting id is reset
                        // to -1 on every path.
                        if (verificationCode.isNotEmpty() && control.shouldCopyOtp()) {
                            val activity = control.activity
                            if (activity != null) {
                                ClipboardHelper.copyToClipboard(activity, verificationCode, OtpCopyListener(activity, verificationCode))
                            }
                        }
                        val otpTabId = control.smsOtpTabId
                        if (otpTabId != -1L) {
                            RfDebug.log("TabControl", "fillSmsOtp tabId $otpTabId")
                            val reference = control.webViews.get(control.smsOtpTabId) as WeakReference<*>?
                            val webView = reference?.get() as RFWebView?
                            webView?.jsEngine?.fillOtpInForms(control.smsOtpTabId, verificationCode)
                            control.smsOtpTabId = -1L
                        }
                    }
                }
                tabControl.smsOtpTabId = -1L
                return
            }
        } else if (requestCode == 1001) {
            // On request 1001, a cancel finishes the activity and result 1 shows the download
            // error; request 1002 shows that error only for result 1.
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED) {
                    finish()
                } else if (resultCode == 1) {
                    Toster.showLong(this, getString(R.string.cm_Upgrade_Error_Download, ""))
                }
            }
        } else if (requestCode == 1002) {
            if (resultCode == 1) {
                Toster.showLong(this, getString(R.string.cm_Upgrade_Error_Download, ""))
            }
        } else if (resultCode == RESULT_OK && data != null) {
            // Any other successful result may carry a URL to open in a new front tab.
            val sharedWithRf = data.getStringExtra("SettingsActivity.EXTRA_OPEN_URL")
            if (sharedWithRf != null) {
                openUrlInTab(sharedWithRf, isSmartMenu = false, addFront = true)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Gaining focus rechecks the layout, since the window size may have changed while
            // focus was elsewhere.
            recreateIfLayoutChanged("onWindowFocusChanged")
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Leaving picture-in-picture drops the current tab's fullscreen video view, then any
        // postponed recreate is scheduled.
        if (!isInPictureInPictureMode) {
            val mediaPlayerCallback = (tabControl.webViews.get(tabControl.currentTabId) as WeakReference<*>?)?.get() as RFWebView?
            mediaPlayerCallback?.chromeClient?.apply {
                // onHideCustomView leaves full screen itself.
                if (isFullscreen()) {
                    onHideCustomView()
                }
            }
            postRecreateWhenReady("onPictureInPictureModeChanged")
        }
    }

    override fun onStop() {
        // Every tab's live web view is paused, including background tabs.
        tabControl.webViews.snapshot().values
            .mapNotNull { (it as WeakReference<*>).get() as RFWebView? }
            .forEach {
                it.onPause()
            }
        // Media notifications are dismissed only on a real stop, not when entering
        // picture-in-picture or during a configuration change. The registry is copied and cleared
        // under its own lock inside the helper's lock. Its keys and those of notificationSessions
        // are dismissed, and active system notifications that match the filter are cancelled by
        // tag. Any failure is logged.
        if (!isInPictureInPictureMode && !isChangingConfigurations) {
            val appContext = applicationContext.applicationContext
            synchronized(MediaNotificationHelper.lock) {
                try {
                    val registry = MediaNotificationHelper.sessions
                    val registered = synchronized(registry) {
                        val keys = registry.entries.keys.toSet()
                        registry.entries.clear()
                        registry.reverseEntries.clear()
                        keys
                    }
                    for (key in registered + MediaNotificationHelper.notificationSessions.keys.toSet()) {
                        MediaNotificationHelper.dismissNotification(appContext, key)
                    }
                    val activeNotifications = appContext.getSystemService(NotificationManager::class.java)
                        .activeNotifications
                    activeNotifications.asSequence()
                        .filter { NotificationFilter2(appContext, 1).invoke(it) == true }
                        .mapNotNull { it.tag }
                        .forEach { tag ->
                            NotificationManagerCompat.from(appContext).cancel(tag, 96745)
                        }
                } catch (e: Throwable) {
                    RfLog.error("Extensions", "All media notification dismissal failed", e)
                }
            }
        }

        // The state saved last is rewritten with the current fragment and tab host state before
        // the stop, unless the activity is destroyed.
        val tempState = lastSavedState
        if (tempState != null && !isDestroyed) {
            super.onSaveInstanceState(tempState)
            tabHostFragmentManager.saveInstanceState(tempState)
        }

        super.onStop()

    }

    override fun onDestroy() {
        resourceWatcher?.unbindResource()
        resourceWatcher = null
        windowMetrics = null
        super.onDestroy()
        RfDebug.log(TAG, "onDestroy")
        // The tabs' web views are destroyed and the app is closed only when the activity is really
        // finishing, not when it is destroyed for recreation.
        if (isFinishing) {
            tabControl.destroyAllWebViews()
            closeRoboformAndBlock()
        }
        // The component reference is cleared under the class lock that guards it.
        synchronized(MainActivityComponents::class.java) {
            MainActivityComponents.current = null
        }
        val control = tabControl
        val lock = TabControl.lock
        lock.lock()
        // Only this instance's own link is cleared, so an instance that has already replaced it
        // stays attached to the tabs.
        if (control.activity == this) {
            control.activity = null
            for (tab in control.tabs) {
                RfDebug.checkThread()
                tab.hostActivity = null
            }
        }
        lock.unlock()
        // A fresh main scope is used because the lifecycle scope is already cancelled at this
        // point.
        CoroutineScope(Dispatchers.Main).launch {
            releaseWebRecovery()
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginBroadcastReceiver)
        val wear = wearViewModel
        // The generation counter moves on even if the view model was not listening; listening
        // stops only when it was active.
        wear.listenerGeneration += 1L
        if (wear.isListening) {
            wear.isListening = false
            wear.stopListening()
        }
    }

    override fun openFragment(fragment: BaseFragment) {
        throw NullPointerException()
    }

    /**
     * Registered for login, logoff and special-offer actions in onCreate, and unregistered in
     * onDestroy.
     */
    val loginBroadcastReceiver = MainBroadcastReceiver(this)

    companion object {
        const val NO_FLAGS = 0

        private const val TAG = "MainActivity"

        // Depth-first search for a visible IdentityTabletHostFragment at or below the given
        // fragment.
        @JvmStatic
        fun hasVisibleIdentityHost(fragment: Fragment): Boolean {
            // A fragment that is not visible cuts off its whole subtree from the search.
            if (!fragment.isVisible) {
                return false
            }
            if (fragment is IdentityTabletHostFragment) {
                return true
            }
            return fragment.childFragmentManager.fragments.any { hasVisibleIdentityHost(it) }
        }

        @JvmStatic
        fun collectFragments(fragment: Fragment, list: ArrayList<Fragment>) {
            for (child in fragment.childFragmentManager.fragments) {
                list.add(child)
                collectFragments(child, list)
            }
        }
    }
}
