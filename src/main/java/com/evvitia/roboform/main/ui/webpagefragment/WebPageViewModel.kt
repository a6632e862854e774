/*
 * The view model behind one browser tab's page. It implements the web view client and page
 * callbacks and turns them into LiveData events in uiEvents, which the page fragment observes, and
 * it sends navigation to the active web view through page. Its init blocks take services from the
 * app and tab dependency graphs, build a search limited to logins and bookmarks, and register
 * forever-observers on search results, the tab's load requests and matching; onCleared removes
 * them and cancels matching jobs. Passkey and TOTP saves run as chains of dialogs posted to
 * uiEvents.dialog, with their callbacks kept in fields.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.fillform.MatchingRepository
import com.evvitia.roboform.jscore.models.TotpSaveData
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.passkeyservice.adapter.SaveTotpViewHolderType
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.engine.SearchStrategy
import com.evvitia.roboform.services.fileimage.FileImageService
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.startActivitySafely
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.TabHostActivity
import com.evvitia.roboform.web.WebPageCallbacks
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.rffs.PasscardData
import unnamed.PrepareDownloadParameters
import unnamed.ToastHelper
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.data.LoadingUrlData
import com.evvitia.roboform.web.dialog.BrowserBottomSheetAction
import com.evvitia.roboform.web.download.FileDownloadService
import com.evvitia.roboform.web.readingmode.ReaderMode
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.util.Collections
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import unnamed.ActivityRequest
import unnamed.AppComponentHolder
import unnamed.AppComponents
import unnamed.WebComponent
import unnamed.FileSearchEngine
import unnamed.FileUriGuard
import unnamed.LiveEvents
import com.evvitia.lib_util.util.logs.RfLogger as LocalLogger
import unnamed.DownloadFilesKt
import unnamed.PageLoadTracker
import unnamed.PageLoadingState
import unnamed.PasskeyAcceptedState
import unnamed.PasskeyIdleState
import unnamed.PasskeyPendingState
import unnamed.PasskeyRejectedState
import unnamed.PasskeyRepository
import unnamed.PasskeyResultState
import unnamed.PasskeyUiState
import com.evvitia.roboform.web.readingmode.ReaderModeController
import unnamed.SaveFileRequest
import com.evvitia.roboform.search.SearchSettings
import unnamed.SearchQuery
import android.text.TextWatcher
import unnamed.TotpCodeItem
import androidx.lifecycle.LiveData
import com.evvitia.roboform.filesystem.provider.ItemsData
import unnamed.UrlNormalizer
import unnamed.WebPageClientListener
import unnamed.WebPageEvents
import unnamed.WebPageObserver
import unnamed.WebViewDevTools
import unnamed.WebViewToolsScreens
import unnamed.WebViewPackages

/**
 * userId is used twice: to look up this page's Tab in tabControl and to fetch the tab's components
 * from AppComponents.tabComponents, so both must refer to the same tab.
 */
class WebPageViewModel(val userId: Long, val app: Application) : AndroidViewModel(app), WebPageClientListener,
    WebPageCallbacks {

    /** The page on screen (WebPageFragment, while it has its view): the web view's UI callbacks go through it. */
    var page: WebPageFragment? = null
    override val tabFragment: Fragment? get() = page
    /**
     * Comes from the tab's current address, not from the web view directly, so it is available
     * even while page has no view.
     */
    override val url: String? get() = webPageView.getCurrentUrl()
    override fun onScrollChanged(leftScroll: Int, topScroll: Int) = Unit
    /** The fill's pending flag: the fill code sets it after a fill and clears it on submit or the filler's result. */
    var pending: Boolean = false
    override fun setFullscreen(isFullScreen: Boolean) {
        pending = isFullScreen
    }
    override fun setTitle(title: String?) = setPageTitle(title)
    /**
     * Does nothing while no page is attached or the page has no URL field.
     */
    override fun setUrlText(title: String) { page?.urlEditText?.setText(title) }
    override fun hideKeyboard() = Unit
    override fun goBack() { page?.activeWebView?.goBack() }
    override fun goForward() { page?.activeWebView?.goForward() }
    override fun reload() = reloadCurrentUrl()
    override fun isLoading(): Boolean = webPageView.isLoading()
    /** A stopped load ends as a loaded one does: loading its address again starts the progress. */
    override fun stopLoading() {
        loadingUrl = null
        page?.activeWebView?.stopLoading()
    }
    /** A submitted form's data (FillerScriptListener, "formData"): its save is offered. */
    override fun loadUrl(url: String) = onFormDataReceived(url)
    /**
     * The passcard's gotoUrl is used unless it is empty, then matchUrl; the load is not a
     * pull-down refresh, so the tab gets the prepared address as a normal load request.
     */
    override fun loadUrlPasscard(data: PasscardData) { prepareAndLoadUrl(data.gotoUrl.ifEmpty { data.matchUrl }, false, false) }
    override fun fillPasscard(passcardData: PasscardData) = Unit
    override fun setProgress(newProgress: Int) = onProgressChanged(newProgress)
    /** The form data an autosave analysis accepted (FillerScriptListener, "autosave"): its save is offered. */
    override fun setCookie(url: String, value: String) = onFormDataReceived(value)
    /** Offers to save the form's login in a folder the user picks, unless creating logins is restricted. */
    private fun onFormDataReceived(formData: String) {
        // When the create-logins restriction is on, the form data is dropped without any message.
        if (!restrictionManager.disableCreateLoginsRestriction.isRestricted()) {
            openSaveFolderChooser(FileType.PASSCARD, formData)
        }
    }
    override fun getTabHost(): TabHostActivity? = null
    /**
     * None of the arguments reach the chooser: it opens with null form data, so only the page's
     * address and title go along.
     */
    override fun saveLogin(name: String?, password: String?, url: String?, passcardName: String?) =
        openSaveFolderChooser(FileType.PASSCARD, null)
    override fun showToast(message: String) = showMessage(message)
    override fun showError(errorMessage: String?) = showMessage(errorMessage)
    override fun getFormFiller() = webPageView.formFiller
    override fun getHandler(): android.os.Handler? = null
    /**
     * Closing goes through the shared tab list, which ends this tab and with it this page.
     */
    override fun finishPage() { tabControl.closeTab(webPageView) }
    override fun startActivity(intent: Intent) { page?.startActivity(intent) }
    override fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>) = setFilePathCallback(uploadMsg)
    /** The page starts it (WebPageFragment observes activityRequest); the file chooser's result comes back as request 300. */
    override fun startActivityForResult(intent: Intent, requestCode: Int) =
        uiEvents.activityRequest.postValue(ActivityRequest(intent, requestCode))
    override fun handleHttpAuth(handler: HttpAuthHandler?, host: String?, realm: String?) = false
    /**
     * Only works when the page's activity is MainActivity; keepHistory and setEmpty are not passed
     * on, and the second argument is always false.
     */
    override fun openUrlInTab(url: String, activateTab: Boolean, keepHistory: Boolean, setEmpty: Boolean) {
        (page?.activity as? MainActivity)?.openUrlInTab(url, false, activateTab)
    }
    /**
     * Hiding progress fires the same hideProgress event that clearScanResult and
     * onProgressChanged(100) use.
     */
    override fun hideProgress() = clearScanResult()
    /** The address whose load the progress bar shows: a title update of the same page does not start it again. */
    private var loadingUrl: String? = null
    /**
     * The URL field is updated on every call, but onPageStarted runs only when the address
     * changes: loading a, then a again, then b starts progress twice.
     */
    override fun onPageLoading(url: String) {
        setUrlText(url)
        if (url != loadingUrl) {
            loadingUrl = url
            onPageStarted(url)
        }
    }
    /**
     * Resetting loadingUrl means a later load of the same address counts as a new start;
     * onPageFinished then logs the load time and records the address's use.
     */
    override fun onPageLoaded(url: String) {
        loadingUrl = null
        setUrlText(url)
        hideProgress()
        onPageFinished(url)
    }
    override fun onPageCommitVisible() = Unit
    override fun onScrollStateChanged() = Unit
    override fun onUserTouch() = Unit
    /** A page's video full screen: the app bar hides while it plays. */
    override fun onEnterFullscreen() { page?.binding?.appBarLayout?.visibility = android.view.View.GONE }
    override fun onExitFullscreen() { page?.binding?.appBarLayout?.visibility = android.view.View.VISIBLE }
    override fun onThemeColorsChanged(backgroundColor: Int?, textColor: Int?, isDarkTheme: Boolean) = Unit
    override fun showMessage(message: String?) = ToastHelper.show(app, message)
    /**
     * The colour is ignored; the message is shown as a toast like showMessage.
     */
    override fun showSnackbar(messageRes: Int, color: Int) = showMessage(app.getString(messageRes))
    override fun createItem(type: FileType, name: String) = openSaveFolderChooser(type, null)
    override fun downloadFile(url: String, fileName: String, contentDisposition: String, mimeType: String) {
        // The tab's private-browsing flag goes with the download parameters so the download can
        // follow the tab's mode.
        page?.startDownload(PrepareDownloadParameters(url, fileName, contentDisposition, mimeType, webPageView.privateBrowsing))
    }
    override fun onDownloadStarted() = Unit
    /**
     * The data is saved silently, straight to storage with fileName as its title. Its MIME type is
     * read from the data URI itself and falls back to application/octet-stream.
     */
    override fun saveDataUrl(fileName: String, mimeType: String, data: String) = saveBlobFile(data, fileName, "", fileName, true)
    override fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        fileChooserCallback = filePathCallback
    }
    override fun onItemUsed(itemPath: String, fromMatching: Boolean, filled: Boolean, source: String) {
        // Runs in viewModelScope, so an update still pending when the model is cleared is
        // cancelled.
        viewModelScope.launch { fileSystemProvider.postUpdateUsageAsync(itemPath, fromMatching, filled, source) }
    }
    override fun onSaveRequested(intent: Intent) = launchCreateLogin(intent)
    override fun onFillDone() = Unit

    var passkeySignInCallback: ((PasskeyStoredData) -> Unit)? = null
    /**
     * The passkey waiting to be saved, stored by requestPasskeySave; savePasskeyToNewLogin does
     * nothing while it is null.
     */
    var passkeyData: PasskeyStoredData? = null
    /**
     * Set by requestPasskeySave and taken by completePasskeyCallback, which clears it so the
     * waiting request is answered at most once.
     */
    var passkeySaveCallback: ((Boolean) -> Unit)? = null
    /**
     * Stored by showSaveTotpDialog together with totpSaveData and totpCodes.
     */
    var totpSaveCallback: (suspend () -> Unit)? = null
    @JvmField
    var isLoadingUrl: Boolean = false
    /**
     * The existing login the TOTP save targets, recorded by saveTotpToFileItem.
     */
    var loginFileItem: FileItem? = null
    var readerModeController: ReaderModeController? = null
    var readerSavedState: ReaderMode.ReaderSavedState? = null
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    @JvmField
    var urlObserver: LiveData<ItemsData>? = null
    var searchTextWatcher: TextWatcher? = null
    /**
     * Cancelled by clearSearch, including the call from onCleared.
     */
    var searchJob: Job? = null
    var matchingJob: Job? = null

    @JvmField
    val uiEvents = WebPageEvents()
    /** The page menu's actions: WebPageMenuFragment sends them, the page on screen takes them in order. */
    @JvmField
    val actionEvents = MutableSharedFlow<BrowserBottomSheetAction>(extraBufferCapacity = 16)
    /**
     * Passkey save states: Pending moves to Accepted or Rejected through toggleSaveState, and a
     * result goes back to Idle through resetPasskeyState. Each change is copied to
     * uiEvents.passkeyState by completePasskeyState.
     */
    val pageStateHolder = MutableLiveData<PasskeyUiState>(PasskeyIdleState)
    val secondaryEvents = WebPageEvents(uiEvents)

    init {
        // Creates the coroutine scope together with the model
        viewModelScope
    }

    /**
     * started() is called from onPageStarted and finished() from onPageFinished, which logs the
     * value it returns as milliseconds.
     */
    val pageLoadTracker = PageLoadTracker()
    val searchResultObserver = WebPageObserver(this, 0)

    lateinit var tabControl: TabControl
    lateinit var fileSystemProvider: FileSystemProvider
    lateinit var passkeyRepository: PasskeyRepository
    lateinit var restrictionManager: RestrictionManager
    lateinit var matchingRepository: MatchingRepository
    lateinit var fileImageService: FileImageService
    lateinit var fileDownloadService: FileDownloadService
    lateinit var searchApi: SearchApi

    init {
        // The browser's one tab list and the app's services; the tab's own repositories come
        // from the tab's part of the graph.
        val webComponent = WebComponent.get(app)
        val appGraph = AppComponentHolder.get(app)
        tabControl = webComponent.tabControlProvider.get()
        fileSystemProvider = appGraph.fileSystemProviderProvider.get()
        restrictionManager = appGraph.restrictionManagerProvider.get()
        fileImageService = appGraph.fileImageServiceProvider.get()
        val component = AppComponents.tabComponents(userId)
        passkeyRepository = component.passkeyRepositoryProvider.get()
        matchingRepository = component.matchingRepositoryProvider.get()
        val appComponent = component.appComponent
        appComponent.appInfoProvider.get()
        appComponent.downloadManagerProvider.get()
        fileDownloadService = appComponent.fileDownloadServiceProvider.get()

        val engines = SearchSettings()
        val strategy = SearchStrategy(1)
        // The engines list is treated as mutable; the strategy and file engine are added to the
        // settings before SearchApi is built from them.
        val engineList = engines.engines as ArrayList<Any?>
        engineList.add(strategy)
        engineList.add(FileSearchEngine())
        val api = SearchApi(engines)
        api.setQuery("")
        val fileTypes = listOf(FileType.PASSCARD, FileType.BOOKMARK)
        val options = api.searchQuery
        // The query and flag set by setQuery("") are kept, but the search is limited to logins and
        // bookmarks and stamped with the current time.
        api.searchQuery = SearchQuery(System.currentTimeMillis(), options.query, fileTypes, options.flag)
        searchApi = api
        // observeForever is not tied to any lifecycle, so onCleared must remove this observer or
        // the search API would keep the model alive.
        searchApi.results.observeForever(searchResultObserver)
    }

    /** The tab this page belongs to (userId is its tab id). */
    val webPageView: Tab by lazy { tabControl.getTabById(userId) }
    val searchEngineEntries = ArrayList<Any>()
    @JvmField
    var totpCodes: List<String> = emptyList()
    val webPageObserver = WebPageObserver(this, 1)
    val matchingObserver = WebPageObserver(this, 2)

    /**
     * Kotlin runs initialisers in declaration order. This block comes after tabControl and
     * matchingRepository are assigned, so the first access of the lazy webPageView can already
     * find the tab.
     */
    init {
        webPageView.loadRequests.observeForever(webPageObserver)
        matchingRepository.observersView.observeForever(matchingObserver)
    }

    @JvmField
    var totpSaveData: TotpSaveData = TotpSaveData()
    @JvmField
    val readerObserver = WebPageObserver(this, 3)

    /**
     * With a null field, clearSearch only cancels the search job, forgets the watcher, fires
     * searchCleared and resets the results.
     */
    override fun onCleared() {
        clearSearch(null)
        searchApi.results.removeObserver(searchResultObserver)
        webPageView.loadRequests.removeObserver(webPageObserver)
        matchingRepository.observersView.removeObserver(matchingObserver)
        urlObserver?.removeObserver(readerObserver)

        // Stops all matching work that is still running for this page
        val activeJobs = matchingRepository.matchJobs
        LocalLogger.log(
            "MatchingRepository",
            "cancelActiveMatching reason=web-page-view-model-cleared jobs=${activeJobs.size}"
        )
        // The repository's single current job and every job in its map are cancelled, then the map
        // is emptied so it keeps no cancelled jobs.
        matchingRepository.matchJob?.cancel(null)
        matchingRepository.matchJob = null
        for (job in (activeJobs as Map<*, *>).values) {
            (job as? Job)?.cancel(null)
        }
        activeJobs.clear()
    }

    /**
     * Only goes back to Idle when the current state is the given result state. A result from an
     * earlier request that has already been replaced is ignored.
     */
    fun resetPasskeyState(k: PasskeyResultState) {
        if (pageStateHolder.value == k && pageStateHolder.value is PasskeyResultState) {
            pageStateHolder.value = PasskeyIdleState
            completePasskeyState()
        }
    }

    /**
     * Fires the one-shot hideProgress event that the page observes to hide its progress bar.
     */
    fun clearScanResult() {
        uiEvents.hideProgress.apply { LiveEvents.call(this) }
    }

    /**
     * The save request carries the form data, the tab's current address and its document title as
     * extras. The Intent is never started here: only its extras and the item type are posted as a
     * SaveFileRequest for the page to act on.
     */
    fun openSaveFolderChooser(type: FileType, formData: String?) {
        val intent = Intent().apply {
            setClass(app, ChoiceSaveFolderActivity::class.java)
            putExtra("ChoiceSaveFolderActivity.SAVE_FILE_EXTRA", true)
            data = null
            val b = Bundle().apply {
                putString(FORM_DATA, formData)
                putString(URL_DATA, webPageView.getCurrentUrl())
                val page = webPageView
                // The same thread check runs before the tab's state is read in getLoadingState.
                LocalLogger.checkThread()
                putString(DOC_TITLE_DATA, page.documentTitle)
            }
            putExtras(b)
        }
        // putExtras was called just above, so extras is present; the let only guards the nullable
        // type.
        intent.extras?.let {
            SaveFileRequest(it, type).also {
                uiEvents.saveFileRequest.postValue(it)
            }
        }
    }

    /**
     * Keeps, in their order, only the URIs FileUriGuard allows and logs an exception for each one
     * it rejects. For example, [a, b] with b rejected gives [a], and an empty array gives an empty
     * array.
     */
    fun filterAppFileUris(uris: Array<Uri>): Array<Uri> {
        val allowed = mutableListOf<Uri>()
        uris.forEach { uri ->
            if (!FileUriGuard.isAllowed(app, uri)) {
                AppLogger.exception("WebPageViewModel", IllegalArgumentException("Someone tried to attack app files"))
            } else {
                allowed.add(uri)
            }
        }
        return allowed.toTypedArray()
    }

    /**
     * Does nothing unless a save is pending; the result state keeps the pending request's origin.
     */
    fun toggleSaveState(complete: Boolean) {
        val pending = pageStateHolder.value as? PasskeyPendingState ?: return
        pageStateHolder.value =
            if (complete) PasskeyAcceptedState(pending.origin) else PasskeyRejectedState(pending.origin)
        completePasskeyState()
    }

    /**
     * The tab's last load request is logged next to the finished address together with the elapsed
     * time; the usage update runs in a coroutine.
     */
    override fun onPageFinished(url: String) {
        val data = webPageView.loadRequests.value as LoadingUrlData?
        AppLogger.log(12, "WebPageViewModel", "onPageFinished ${data?.url} $url in ${pageLoadTracker.finished(url)} ms")
        viewModelScope.launch {
            postUpdateUsage(url)
        }
    }

    /**
     * Progress is posted at 5 so the bar shows right away, before the web view reports any
     * progress.
     */
    override fun onPageStarted(url: String) {
        uiEvents.progress.postValue(5)
        uiEvents.pageStartedUrl.postValue(url)
        pageLoadTracker.started(url)
        clearPageStarted()
        LocalLogger.log("WebPageViewModel:JS", "on page started $url")
    }

    /**
     * Codes from every QR found in one call go into one set, kept in insertion order. The save
     * dialog opens only while exactly one distinct code has been found; an empty code, an
     * unreadable QR, or a second distinct code shows the error toast instead. Without a
     * TotpManager instance, the return leaves the whole function and skips the remaining codes.
     */
    override fun onQrCodesDetected(codes: List<String>) {
        val target = this
        val uniqueCodes = Collections.synchronizedSet(LinkedHashSet<String>())
        codes.forEach { code ->
            if (code.isNotEmpty()) {
                if (TotpManager.instance == null) {
                    AppLogger.logError("WebPageViewModel", "Context for initialization is NULL")
                    return
                }
                // Example: a first QR with one code gives a set size of 1 and opens the dialog; a
                // second QR with a different code gives 2 and shows the toast, while the same code
                // again stays at 1 and opens the dialog again.
                TotpManager.parse(code)?.also {
                    uniqueCodes.addAll(it.codes)
                    if (uniqueCodes.size == 1) {
                        val siteUrl = webPageView.getCurrentUrl().substringBefore("?")
                        viewModelScope.launch(Dispatchers.IO) {
                            target.showDialog(
                                TotpSaveDialog(
                                    app,
                                    isInCustomTab = false,
                                    siteUrl = siteUrl,
                                    origin = 1
                                )
                            )
                        }
                    } else showTotpCodeErrorToast()
                } ?: showTotpCodeErrorToast()
            } else
                showTotpCodeErrorToast()
        }
    }

    /**
     * One loader is made for each model and returned by iconLoader.
     */
    private val siteIconLoader = SiteIconLoader()

    /** Loads site icons for the page script (getIconByUrl). */
    fun iconLoader(): SiteIconLoader = siteIconLoader

    /**
     * Ignored while the tab is loading. Otherwise the current address is loaded again as a
     * pull-down refresh.
     */
    fun reloadCurrentUrl() {
        if (!webPageView.isLoading()) {
            prepareAndLoadUrl(webPageView.getCurrentUrl(), true, false)
        }
    }

    fun postUpdateUsage(url: String) {
        viewModelScope.launch {
            tabControl.updateUsage(url)
        }
    }

    fun prepareAndLoadUrl(
        url: String, pullDownRefresh: Boolean, addBottomHeader: Boolean
    ): String {
        if (!url.isNullOrEmpty()) {
            if (UrlUtils.isForbidden(url)) {
                showErrorMessage(R.string.tab_url_open_error)
                return ""
            }
            val devSetting = url.trim()
            if (!devSetting.startsWith("chrome://", ignoreCase = false)) {
                LocalLogger.log(
                    "WebPageViewModel",
                    "PrepareAndLoadUrl call mView?.loadUrl urlCandidate: ${webPageView.getCurrentUrl()}"
                )
                val urlCandidate = UrlUtils.prepareUrl(url, true, true)
                // The tab's load request (its loadRequests), which the page's web view loads.
                webPageView.createPageState(urlCandidate, pullDownRefresh)
                return urlCandidate
            }
            try {
                // The address is normalised and lower-cased before the screen is looked up. When
                // the provider settings open, the when ends and the call returns the empty string
                // at its end.
                when (val id = UrlNormalizer.normalize(devSetting).lowercase(Locale.ROOT)) {
                    "chrome://provider" -> {
                        // If no activity takes the system WebView settings intent, a help page
                        // about switching the WebView provider is loaded in the tab instead.
                        val intent = Intent("android.settings.WEBVIEW_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val isOpened = startActivitySafely(intent, app)
                        if (!isOpened) {
                            val link =
                                "https://chromium.googlesource.com/chromium/src/+/HEAD/android_webview/docs/developer-ui.md#switching-webview-provider"
                            webPageView.createPageState(link, pullDownRefresh)
                            return ""
                        }
                    }
                    else -> {
                        if (!WebViewDevTools.support.isAvailable()) {
                            showErrorMessage(R.string.tab_url_open_error)
                            return ""
                        }
                        val screen = WebViewToolsScreens.entries.firstOrNull { it.url == id }
                            ?: WebViewToolsScreens.FRAGMENT_ID_HOME
                        val packageName = WebViewDevTools.packageNameOf(
                            WebViewPackages.getCurrentPackage(app, 2)
                        )
                        val intent =
                            Intent("com.android.webview.SHOW_DEV_UI").setPackage(packageName)
                                .putExtra("fragment-id", screen.fragmentId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        val isOpened = startActivitySafely(intent, app)
                        if (!isOpened) {
                            webPageView.createPageState(screen.fallbackUrl, pullDownRefresh)
                            return ""
                        }
                        return ""
                    }
                }
            } catch (e: Throwable) {
                WebViewDevTools.logError(e)
                showErrorMessage(R.string.tab_url_open_error)
                return ""
            }
        }
        return ""
    }

    /**
     * Uses setValue, so callers, including toggleSaveState and resetPasskeyState, must run on the
     * main thread.
     */
    fun completePasskeyState() {
        uiEvents.passkeyState.setValue(pageStateHolder.value)
    }

    /**
     * Below 100 the bar is shown and given the value; 100 or more hides it. For example, 40 shows
     * 40%, and 100 hides the bar.
     */
    override fun onProgressChanged(progress: Int) {
        if (progress < 100) {
            LiveEvents.call(uiEvents.showProgress)
            uiEvents.progress.postValue(progress)
        } else
            clearScanResult()
    }

    /**
     * Posted with postValue, so IO coroutines can call it. If several dialogs are posted before
     * the main thread runs, LiveData delivers only the last one.
     */
    override fun showDialog(dialog: BaseDialog) {
        uiEvents.dialog.postValue(dialog)
    }

    /**
     * The watcher is detached from the given field, if there is one, and forgotten; then an empty
     * search resets the results that searchResultObserver receives.
     */
    fun clearSearch(text: EditText?) {
        searchJob?.cancel(null)

        searchTextWatcher?.apply {
            text?.removeTextChangedListener(this)
            searchTextWatcher = null
        }
        uiEvents.searchCleared.apply {
            LiveEvents.call(this)
        }
        searchApi.search("")
    }

    /**
     * The passkey-in-progress flag is raised before the logins for the offered credential options
     * are fetched in the main-scope coroutine; the chooser dialog lists them.
     */
    fun requestPasskeyAutofill(options: List<String>, loginResultCallback: (PasskeyStoredData) -> Unit) {
        passkeySignInCallback = loginResultCallback
        uiEvents.passkeyInProgress.apply { postValue(true) }
        viewModelScope.launch {
            showDialog(
                PasskeysChooseLoginDialog(
                    app,
                    options,
                    passkeyRepository.getLoginsBy(options),
                ),
            )
        }
    }

    /**
     * The callback and data are stored before the dialog opens, so the later save methods can use
     * them. The thumbnail reference ids are fetched on the IO dispatcher.
     */
    fun requestPasskeySave(data: PasskeyStoredData, callback: (Boolean) -> Unit) {
        passkeySaveCallback = callback
        uiEvents.passkeyInProgress.apply { postValue(true) }
        viewModelScope.launch(Dispatchers.IO) {
            passkeyData = data
            fileImageService.getUserThumbRefIds().also {
                showDialog(WebPageSavePasskeyDialog(app, data, it))
            }
        }
    }

    /**
     * Request code 1300 marks the result of the create-login activity; when the restriction is on,
     * the request is dropped.
     */
    fun launchCreateLogin(intent: Intent) {
        if (!restrictionManager.disableCreateLoginsRestriction.isRestricted()) {
            uiEvents.activityRequest.postValue(ActivityRequest(intent, REQUEST_CREATE_LOGIN))
        }
    }

    fun getLoadingState(): PageLoadingState {
        val page = webPageView
        LocalLogger.checkThread()
        return page.loadingState
    }

    /**
     * On the IO dispatcher the data is decoded, written to a new download file named from
     * prefilledTitle, and then either saved silently with formSuggestedTitle and the page address,
     * or offered through the folder chooser with formData. A null, invalid or oversized payload,
     * or a failed file creation or write, ends the coroutine without any message.
     */
    fun saveBlobFile(
        base64: String?,
        prefilledTitle: String,
        formData: String,
        formSuggestedTitle: String,
        silenceSave: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val parsed = base64?.let { parseDataUri(it, "application/octet-stream") } ?: return@launch
            val file = fileDownloadService.createDownloadFile(prefilledTitle, parsed.first) ?: return@launch
            if (!saveBytesToFile(file, parsed.second)) return@launch
            if (silenceSave) {
                fileDownloadService.saveFileToEvvitiaBox(file, formSuggestedTitle, webPageView.getCurrentUrl())
            } else {
                openSaveFolderChooser(FileType.FILE, formData)
            }
        }
    }

    /**
     * On success the waiting request gets true before the success dialog shows the updated login's
     * logo.
     */
    fun savePasskeyToLogin(item: FileItem) {
        viewModelScope.launch(Dispatchers.IO) {
            runPasskeySave {
                val updatedItem = passkeyRepository.savePasskey(passkeyData, item)
                completePasskeyCallback(true)
                showDialog(SuccessPasskeySaveDialog(app, updatedItem.logoId))
            }
        }
    }

    /**
     * Without a pending passkey the coroutine ends before runPasskeySave, so nothing is saved and
     * the save callback is not invoked.
     */
    fun savePasskeyToNewLogin() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = passkeyData ?: return@launch
            runPasskeySave {
                val updatedItem = passkeyRepository.saveNewLogin(data)
                completePasskeyCallback(true)
                showDialog(SuccessPasskeySaveDialog(app, updatedItem.logoId))
            }
        }
    }

    // Any failure of the save reports false to the waiting passkey request
    private suspend fun runPasskeySave(block: suspend () -> Unit) {
        // A CancellationException is rethrown after reporting false so the coroutine stays
        // cancelled. Other errors are posted to uiEvents.error, either as a SibErrorInfo or
        // wrapped with their message, or "" when there is none. The in-progress flag is cleared in
        // every case.
        try {
            block()
        } catch (e: CancellationException) {
            completePasskeyCallback(false)
            throw e
        } catch (e: Exception) {
            // completePasskeyCallback clears the callback, so a failure after a save already
            // reported true cannot also report false.
            completePasskeyCallback(false)
            uiEvents.error.postValue(e as? SibErrorInfo ?: SibErrorInfo(e.message ?: ""))
        } finally {
            uiEvents.passkeyInProgress.postValue(false)
        }
    }

    fun showErrorMessage(i1: Int) {
        uiEvents.errorMessage.apply {
            postValue(app.getString(i1))
        }
    }

    /**
     * The field is cleared before the call, so a repeated or nested call finds nothing to invoke.
     */
    fun completePasskeyCallback(saved: Boolean) {
        val callback = passkeySaveCallback
        passkeySaveCallback = null
        callback?.invoke(saved)
    }

    /**
     * A null or blank title, such as "  ", is replaced by "Image preview" before it is set on the
     * tab.
     */
    fun setPageTitle(title: String?) {
        val noTitleText = "Image preview"
        val pageTitle = if (title.isNullOrBlank()) noTitleText else title
        webPageView.setTitle(pageTitle)
    }

    /**
     * Drops the reader mode controller and posts that reader mode is hidden.
     */
    fun resetFileChooserCallback() {
        readerModeController = null
        uiEvents.readerModeVisible.postValue(false)
    }

    /**
     * Fires the one-shot pageStarted event that onPageStarted triggers on each new address.
     */
    fun clearPageStarted() {
        LiveEvents.call(uiEvents.pageStarted)
    }

    // Accepts either a data: URI or a bare base64 payload
    private fun parseDataUri(
        base64: String,
        mimeType: String
    ): Pair<String, ByteArray>? {
        // Example: in data:image/png;base64,QUJD the metadata is image/png;base64; its first part
        // has a slash and becomes the MIME type, and the base64 flag makes the four characters
        // after the comma decode to 3 bytes.
        if (base64.startsWith("data:", ignoreCase = true)) {
            if (base64.length !in 1..MAX_BASE64_CHARS) return null

            val comma = base64.indexOf(',')
            // A missing comma gives -1, and a comma right after data: leaves no metadata; both are
            // rejected, so data:,abc returns null.
            if (comma <= 5) return null

            val meta  = base64.substring(5, comma)
            val data  = base64.substring(comma + 1)

            val params      = meta.split(';')
            val resolvedMime = params.firstOrNull()
                ?.takeIf { it.contains('/') }
                ?.let { DownloadFilesKt.normalizeMimeType(it) }
                ?: mimeType

            // The base64 flag counts only after the first part. Without it the payload is treated
            // as percent-encoded text and stored in its charset parameter, or in UTF-8 when that
            // charset is missing or unknown.
            val bytes = if (params.drop(1).any { it.equals("base64", ignoreCase = true) }) {
                if (estimateBase64DecodedSize(data) > MAX_DECODED_BYTES) return null
                Base64.decode(data, Base64.DEFAULT)
            } else {
                val charsetName = params.drop(1).firstOrNull { it.startsWith("charset=", ignoreCase = true) }
                    ?.substringAfter('=')?.trim()?.ifEmpty { null }
                val charset     = charsetName?.let {
                    runCatching { Charset.forName(it) }.getOrNull()
                } ?: Charsets.UTF_8
                Uri.decode(data).toByteArray(charset)
            }

            // An empty result is rejected just like one over 25 MiB, so a zero-byte file is never
            // written.
            if (bytes.size !in 1..MAX_DECODED_BYTES.toInt()) return null
            return resolvedMime to bytes
        } else {
            // A payload without the data: prefix is taken as plain base64 with the caller's MIME
            // type; only its estimated decoded size is checked before decoding.
            if (estimateBase64DecodedSize(base64) > MAX_DECODED_BYTES) return null
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            return if (bytes.size in 1..MAX_DECODED_BYTES.toInt()) mimeType to bytes else null
        }
    }

    /**
     * Clip items are checked in order. The first item with a URI wins; otherwise the first item
     * with non-empty text is turned into text and parsed as a URI. An error in one item is logged
     * and the next is tried, and null is returned when nothing matches.
     */
    fun extractUriFromClip(intent: Intent?): Uri? {
        try {
            val clip = intent?.clipData
            if (clip != null && clip.itemCount > 0) {
                for (i in 0 until clip.itemCount) {
                    try {
                        val uri = clip.getItemAt(i).uri
                        if (uri != null)
                            return uri

                        val text = clip.getItemAt(i).text
                        if (!text.isNullOrEmpty())
                            return Uri.parse(clip.getItemAt(i).coerceToText(app).toString())
                    } catch (e: Throwable) {
                        AppLogger.exception("WebPageViewModel", e)
                    }
                }
            }
        } catch (e: Throwable) {
            AppLogger.exception("WebPageViewModel", e)
        }
        return null
    }

    /**
     * Missing parent folders are created and an existing file is replaced before the bytes are
     * written. Any error is logged and gives false, so saveBlobFile stops.
     */
    private fun saveBytesToFile(out: File, bytes: ByteArray): Boolean {
        return try {
            if (out.parentFile?.exists() == false)
                out.parentFile?.mkdirs()

            if (out.exists())
                out.delete()

            out.createNewFile()

            FileOutputStream(out, false).use { fos ->
                fos.write(bytes)
                fos.flush()
            }
            true
        } catch (e: Throwable) {
            AppLogger.error("WebPageViewModel", "saveBytesToFile", e)
            false
        }
    }

    /**
     * The data, codes and callback are kept for the later dialogs; the first dialog asks whether
     * to save to an existing login or a new one.
     */
    fun showSaveTotpDialog(
        data: TotpSaveData,
        totpCodes: List<String>,
        callback: (suspend () -> Unit)?
    ) {
        totpSaveData = data
        this.totpCodes = totpCodes
        totpSaveCallback = callback
        viewModelScope.launch { showDialog(TotpChooseSaveLoginDialog(app)) }
    }

    /**
     * The chosen login is recorded for the save, and the stored codes become the rows of the
     * selection dialog.
     */
    fun saveTotpToFileItem(item: FileItem) {
        viewModelScope.launch(Dispatchers.IO) {
            loginFileItem = item
            val viewHolderList = arrayListOf<TotpCodeItem>()
            buildViewHolderItems(
                viewHolderList,
                totpCodes,
            )
            showDialog(TotpSelectCodeDialog(app, viewHolderList))
        }
    }

    /**
     * No login is recorded here, and the selection dialog opens with its check button disabled.
     */
    fun saveTotpToNewLogin() {
        viewModelScope.launch(Dispatchers.IO) {
            val viewHolderList = arrayListOf<TotpCodeItem>()
            buildViewHolderItems(viewHolderList, totpCodes)
            showDialog(
                TotpSelectCodeDialog(
                    app,
                    viewHolderList,
                    isCheckBtnDisabled = true
                )
            )
        }
    }

    /**
     * Runs on the main dispatcher because onQrCodesDetected may call it from any thread.
     */
    fun showTotpCodeErrorToast() {
        viewModelScope.launch(Dispatchers.Main) {
            Toast.makeText(app, R.string.web_totp_code_extract_error, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val MAX_BASE64_CHARS   = 40 * 1024 * 1024
        private const val MAX_DECODED_BYTES  = 25L * 1024 * 1024
        const val REQUEST_CREATE_LOGIN: Int = 1300

        const val FORM_DATA = "com.roboform.extra.FORM_DATA"
        const val URL_DATA = "com.roboform.extra.URL_DATA"
        const val DOC_TITLE_DATA = "com.roboform.extra.DOC_TITLE_DATA"

        /**
         * Counts non-whitespace characters, times 3/4, plus 3, so padded input is overestimated.
         * For example, 8 characters estimate 9 bytes where at most 6 decode, and whitespace-only
         * input gives 0. Using this estimate rejects an oversized payload before any decode
         * allocates memory.
         */
        private fun estimateBase64DecodedSize(data: String): Long {
            val significant = data.count { c -> !c.isWhitespace() }
            return if (significant == 0) 0L else 3L * significant / 4L + 3
        }

        @JvmStatic
        fun buildViewHolderItems(
            viewHolderList: ArrayList<TotpCodeItem>,
            totpCodes: List<String>,
        ) {
            val totpCodesList: MutableList<String> = ArrayList()
            totpCodesList.addAll(totpCodes)
            val totpCodesListSize = totpCodesList.size
            if (totpCodesListSize == 1)
                viewHolderList.add(
                    TotpCodeItem(
                        itemType = SaveTotpViewHolderType.ITEM_SINGLE,
                        text = totpCodesList[0]
                    ),
                )
            else {
                var i = 0
                for (code in totpCodesList) {
                    val type = when {
                        i == 0 -> SaveTotpViewHolderType.ITEM_TOP
                        i + 1 == totpCodesListSize -> SaveTotpViewHolderType.ITEM_BOTTOM
                        else -> SaveTotpViewHolderType.ITEM_MIDDLE
                    }
                    viewHolderList.add(
                        TotpCodeItem(
                            itemType = type, text = code
                        ),
                    )
                    i++
                }
            }
        }
    }
}
