/*
 * Acts as the presenter for one browser tab page. It relays WebView events (page start and finish,
 * progress, HTTP auth, file chooser, scripts) to the view and drives a single FormFiller to fill
 * logins and offer to save them. It also builds the home screen from cached login items and ranked
 * history, and runs a two-engine search fed by the address field. Dependencies are injected in
 * init from the tab component keyed by componentId. `tab` must be assigned through selectTabById
 * before any method that reads it. Flags such as passcardCheckPending, pageLoading and pending,
 * plus the stored auth handler and file callbacks, carry state between a WebView callback and a
 * later user reply.
 */
package com.evvitia.roboform.main.mvp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.widget.EditText
import com.crashlytics.android.Crashlytics
import com.jakewharton.rxbinding.widget.RxTextView
import com.evvitia.lib_util.BaseDialog
import com.evvitia.lib_util.Compatibility
import com.evvitia.lib_util.ErrorDialog
import com.evvitia.lib_util.OnClickButtonListener
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dataproviders.RFDataProvider
import com.evvitia.roboform.dialog.MasterPasswordDialog
import com.evvitia.roboform.filenavigator.NavigatorPageInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.fillform.MatchingsRepository
import com.evvitia.roboform.listableitems.HistoryCommonItem
import com.evvitia.roboform.listableitems.HistoryGroupItem
import com.evvitia.roboform.listview.ListableItem
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.search.SearchApi
import com.evvitia.roboform.search.SearchSettings
import com.evvitia.roboform.search.engine.RoboFormSearchEngine
import com.evvitia.roboform.search.engine.WebSearchEngine
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.util.ContentProviderClientWrapper
import com.evvitia.roboform.util.rx.background
import com.evvitia.roboform.util.rx.observeMain
import com.evvitia.roboform.util.rx.unsubscribeIfActive
import com.evvitia.roboform.web.Tab
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.TabHostActivity
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.web.WebPageCallbacks
import com.evvitia.roboform.web.WebPageMenu
import com.evvitia.roboform.web.formfiller.FormFiller
import com.evvitia.roboform.web.formfiller.IFillerLoader
import com.evvitia.roboform.web.formfiller.IFormFillerCallbacks
import com.evvitia.roboform.web.formfiller.Success
import com.evvitia.roboform.web.pagestate.PageState
import com.evvitia.roboform.web.pagestate.PageStateRepository
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class WebPagePresenter(private val componentId: Long) : BasePresenter<WebPageView>()
        , WebPageCallbacks, IFormFillerCallbacks, IFillerLoader
        , WebPageMenu.CustomMenuItemsListener {

    // Current tab, assigned only by selectTabById; getUrl, getBrowser and the page callbacks read
    // it, and reading it before assignment throws because it is lateinit.
    lateinit var tab: Tab
        private set
    // Holds the two address-field subscriptions. Being non-null means the field is already
    // observed, so subscribeSearchInput returns early; resetSearch unsubscribes it and sets it
    // back to null.
    private var textSubscriptions: CompositeSubscription? = null
    // In-flight read of cached login items. A new read cancels it first, and it removes itself
    // from the presenter's subscriptions once it delivers or fails.
    private var loadSubscription: Subscription? = null
    // Listener for cache-cleared events; loadLogins replaces it on each call so only one listener
    // stays registered.
    private var cacheClearedSubscription: Subscription? = null

    @Inject
    lateinit var tabControl: TabControl

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    @Inject
    lateinit var pageStateRepository: PageStateRepository

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var mathcingsRepository: MatchingsRepository

    private var sslErrorHandler: SslErrorHandler? = null

    // Kept from handleHttpAuth so proceedHttpAuth or cancelHttpAuth can answer the same challenge
    // after the user responds.
    private var httpAuthHandler: HttpAuthHandler? = null

    private var searchSubscription: Subscription? = null

    private lateinit var searchApi: SearchApi

    // Set by setSaveFileType; saveFormData does nothing while this is null.
    private var saveFileType: FileType? = null

    // Fullscreen flag returned by isFullscreen. The fill methods set it true, and onPageStarted
    // sets it false.
    private var pending: Boolean = false

    // True from onPageStarted until setProgress sees 100; onPageFinished reloads an android_asset
    // page only once this is false.
    private var pageLoading: Boolean = false

    private var fileChooserCallback: ValueCallback<Uri>? = null

    // Pending WebView file-chooser callback; handleFileChooserResult answers it once and clears
    // it.
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Kotlin runs initializers in declaration order, so this block runs before formFiller and
    // viewUpdateHandler below exist; nothing called from here may touch them.
    init {
        ComponentHolder.getTabComponents(null, componentId).inject(this)
        initSearch()
    }

    // One filler for the presenter's lifetime; each fill entry point resets it and then
    // reconfigures it.
    private val formFiller = FormFiller(this)

    // Starts true; handleHttpAuth clears it on a challenge, and onPageFinished then offers to save
    // a login and sets it true again.
    private var passcardCheckPending = true

    // Delivers the delayed update message (what == 257) to the view
    private val viewUpdateHandler = object : Handler() {

        // A Handler built with no looper argument uses the looper of the thread that constructs
        // the presenter, so onViewUpdate runs on that thread.
        override fun handleMessage(msg: Message) {
            Tracer.logEnter()
            // 257 is the code posted by requestViewUpdate; other messages only reach the base
            // handler.
            if (msg.what == 257) {
                view?.onViewUpdate(10000)
            }
            super.handleMessage(msg)
        }
    }

    override fun getUrl(): String {
        return tab.url
    }

    // Searches passcards and bookmarks with a RoboForm engine and a web engine, starting from an
    // empty query. Results are delivered on the main thread.
    private fun initSearch() {
        val searchSettings = SearchSettings()
        searchSettings.addEngine(RoboFormSearchEngine())
        searchSettings.addEngine(WebSearchEngine())
        searchSettings.setEnabled(true)

        searchApi = SearchApi(searchSettings)
        searchApi.setQuery("")
        searchApi.setFileTypes(listOf(FileType.PASSCARD, FileType.BOOKMARK))

        searchSubscription = searchApi.observeResults().observeMain()
                .subscribe({ result ->
                    when (result.status) {
                        Status.SUCCESS -> {
                            // A SUCCESS result without data is treated as an error by throwing;
                            // statuses other than SUCCESS and ERROR are ignored.
                            view?.showSearchResult(result.data ?: throw IllegalStateException())
                        }
                        Status.ERROR -> {
                            Crashlytics.logException(result.error)
                        }
                    }
                }, { throwable -> Crashlytics.logException(throwable) })
    }

    // Home screen: refresh the login and history lists and clear any error shown on the page.
    private fun showHomePage() {
        loadLogins()
        view?.hideError()
    }

    // The filler reset happens only when an active address-field subscription was torn down. The
    // empty search always runs, so shown results are cleared either way.
    private fun resetSearch() {
        if (textSubscriptions != null && !textSubscriptions!!.isUnsubscribed) {
            textSubscriptions!!.unsubscribe()
            textSubscriptions = null
            formFiller.reset()
        }
        searchApi.search("")
    }

    // Reads history ranked by the data provider and shows it under a group header. Nothing is
    // shown when the provider is not connected or the query returns no cursor. The provider client
    // is released right after the query, before the cursor is read.
    private fun loadHistory() {
        val items = ArrayList<ListableItem>()

        val appContext = App.getContext()
        val contentProviderClientWrapper = ContentProviderClientWrapper(appContext, RFDataProvider.sAuthority)
        if (!contentProviderClientWrapper.isConnected) return

        val histuri = Uri.Builder().appendPath("files").appendPath("sorted_by_rank").authority(RFDataProvider.sAuthority).build()
        var c: Cursor? = null
        try {
            c = contentProviderClientWrapper.query(histuri, null, "", null, null)
        } catch (e: Exception) {
        }
        contentProviderClientWrapper.release()

        if (c == null) {
            return
        }

        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped and no
        // header is added.
        c.moveToFirst()
        val timeIndex = c.getColumnIndex("time")
        val nameIndex = c.getColumnIndex("name")
        val urlIndex = c.getColumnIndex("url")
        while (!c.isAfterLast) {
            val url = c.getString(urlIndex)
            val name = c.getString(nameIndex)
            val time = c.getLong(timeIndex)

            items.add(HistoryCommonItem(name, url, time))
            c.moveToNext()
        }
        c.close()

        if (!items.isEmpty()) {
            val title = context.getString(R.string.browser_history_title)
            // Header goes first only when there are rows. Example: 3 history rows produce 4 items,
            // with the HistoryGroupItem at index 0.
            items.add(0, HistoryGroupItem(title))
        }

        view?.showListItems(items)
    }

    // Flips the desktop user-agent preference, then calls loadCurrentUrl, which loads only if the
    // tab is not marked loaded.
    fun toggleSetting() {
        Preferences.setBrowserUseDesktopUa(context, !Preferences.isBrowserUseDesktopUa(context))
        view?.hideBookmarks()
        loadCurrentUrl()
    }

    fun refreshView() {
        view?.showLoadingScreen()
    }

    // Each cache-cleared event starts a background read of cached items at the root path, filtered
    // to login types. A read still running is cancelled first, and a failed read shows an empty
    // list. History loads synchronously on the calling thread right after the listener is
    // registered.
    fun loadLogins() {
        cacheClearedSubscription?.let {
            removeSubscription(it)
            it.unsubscribeIfActive()
        }
        val loadCacheSubscription = fileSystemProvider.observeCacheCleared().background()
                .subscribe({
                    val observable = Observable.fromCallable { fileSystemProvider.getCachedItemsForPath("", NavigatorPageInfo.LOGINS.filterTypes()) }

                    loadSubscription?.let {
                        removeSubscription(it)
                        it.unsubscribeIfActive()
                    }

                    loadSubscription = observable.background()
                            .subscribe({ cacheDataResult ->
                                showFileItemsList(cacheDataResult.data?.items ?: emptyList<FileItem>())
                                loadSubscription?.let {
                                    removeSubscription(it)
                                    it.unsubscribeIfActive()
                                }
                            }, {
                                showFileItemsList(emptyList<FileItem>())
                                loadSubscription?.let {
                                    removeSubscription(it)
                                    it.unsubscribeIfActive()
                                }
                            })
                }, { throwable -> showFileItemsList(emptyList<FileItem>()) })
        addSubscription(loadCacheSubscription)
        cacheClearedSubscription = loadCacheSubscription
        loadHistory()
    }

    override fun hideCustomView() {
        view?.hideCustomView()
    }

    override fun showCustomView() {
        view?.showCustomView()
    }

    override fun isFullscreen(): Boolean {
        return pending
    }

    override fun getBrowser(): TabHostActivity {
        return tab.browser
    }

    override fun getFiller(): FormFiller {
        return formFiller
    }

    override fun setTitle(title: String) {
        view?.setTitle(title)
    }

    override fun startActivity(intent: Intent) {
        view?.startActivity(intent)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        view?.startActivityForResult(intent, requestCode)
    }

    // Shows the number of matchings from the repository; the count stays 0 unless the result is
    // SUCCESS with data.
    override fun restoreState(savedInstanceState: Bundle?) {
        addSubscription(mathcingsRepository.observeMatchings().observeMain()
                .subscribe { result ->
                    var matchingsCount = 0
                    if (result.status === Status.SUCCESS) {
                        val data = result.data
                        matchingsCount = if (data != null) data.size else 0
                    }
                    view?.showMessageRes(matchingsCount)
                })
    }

    // Chooses the first page in priority order: a file item in the bundle, then a target URL in
    // the bundle, then the saved page-state URL, otherwise the home screen.
    fun loadStartPage(bundle: Bundle?) {
        if (bundle != null) {
            if (bundle.containsKey("WebPageFragment.BUNDLE_FILE_ITEM")) {
                val fileItem = bundle.getParcelable<FileItem>("WebPageFragment.BUNDLE_FILE_ITEM")
                if (fileItem != null) {
                    val password = bundle.getString("WebPageFragment.BUNDLE_PASSWORD") ?: ""
                    val fill_required = bundle.getBoolean("WebPageFragment.BUNDLE_FILL_REQUIRED")
                    val submit_required = bundle
                            .getBoolean("WebPageFragment.BUNDLE_SUBMIT_REQUIRED")

                    fillFromFileItem(fileItem, password, fill_required, submit_required)
                    // Keys are removed once used, so a later call with the same bundle falls
                    // through to the next source.
                    bundle.remove("WebPageFragment.BUNDLE_FILE_ITEM")
                }
                // A present but null file-item entry still returns here, so nothing is loaded.
                return
            } else if (bundle.containsKey("WebPageFragment.BUNDLE_TARGET_URL")) {
                val target_url = bundle.getString("WebPageFragment.BUNDLE_TARGET_URL") ?: ""
                prepareAndLoadUrl(target_url)
                bundle.remove("WebPageFragment.BUNDLE_TARGET_URL")
                return
            }
        }

        val state = pageStateRepository.url
        // "home" is the marker value for the home screen, both in saved page state and in a tab
        // title.
        if (!state.isEmpty() && "home" != state) {
            prepareAndLoadUrl(state)
        } else {
            val tab = tabControl.currentTab
            tab.title = "home"
            showHomePage()
        }
    }

    fun cancelHttpAuth() {
        if (httpAuthHandler != null) httpAuthHandler!!.cancel()
    }

    // Force-reloads the tab URL only if the tab has not been marked loaded by onPageFinished.
    override fun loadCurrentUrl() {
        if (!tab.isPageLoaded) {
            prepareAndLoadUrl(tab.url, true)
        }
    }

    // Only the home tab has anything to refresh here: its login list.
    fun reloadCurrentTab() {
        val tab = tabControl.currentTab

        when (tab.title) {
            "home" -> loadLogins()
        }
    }

    fun selectTabById(tabId: Long) {
        tab = tabControl.getTabById(tabId)
    }

    override fun showBrokenFileDialog(readOnly: Boolean) {
        val dialogFragment = ErrorDialog.newInstance()
        val dialogContext: Context? = context
        dialogFragment.setContent(dialogContext?.getString(R.string.file_read_error_title),
                RFlib.getDecodeError(), false)
        val params = Bundle()
        params.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", readOnly)
        dialogFragment.arguments = params
        dialogFragment.setOnClickButtonListener2(OnClickButtonListener { })
        view?.showDialog(dialogFragment)
    }

    override fun goBack() {
        view?.showEmptyState()
    }

    override fun goForward() {
        view?.updateNavigation()
    }

    override fun showPageMenu() {
        view?.showPageMenu()
    }

    override fun getUpdateHandler(): Handler {
        return viewUpdateHandler
    }

    // Marks loading, shows 5% progress and leaves fullscreen. Auto-submit is re-armed for every
    // real page, but not for about:blank.
    override fun onPageStarted(url: String) {
        pageLoading = true
        view?.setProgress(5)
        setFullscreen(false)

        if (url != "about:blank") {
            formFiller.setAutoSubmit(true)
        }

        view?.showSubtitle(url)
        goForward()

        Tracer.logDebug("RFWeb:WebPagePresenter:JS", "on page started")
        formFiller.onPageStarted()
    }

    // Runs the finish steps as a one-shot Observable on the main thread. When an HTTP auth
    // challenge was handled (passcardCheckPending false) and login creation is not restricted, it
    // asks to save a login via request code 1300.
    override fun onPageFinished(url: String?) {
        Observable.fromCallable {
            sslErrorHandler = null

            if (!passcardCheckPending
                    && !restrictionManager.disableCreateLoginsRestriction.isRestricted) {
                // Previous checks passed. Now checking if it is a new or an existing login
                httpAuthHandler = null
                passcardCheckPending = true
                try {
                    val saveIntent = formFiller.buildSaveIntent(context)
                    view?.startActivityForResult(saveIntent, 1300)
                } catch (e: FormFiller.NothingToSaveException) {
                    Crashlytics.logException(e)
                }

            }

            // Marking the tab loaded stops loadCurrentUrl from loading it again.
            tab.markLoaded()
            view?.setProgress(100)

            view?.showEmptyState()

            view?.showMessage(url)
            Compatibility.b(tab.browser.activity)
            goForward()

            // A bundled asset page is reloaded once progress has already reached 100 before this
            // finish event arrived.
            if (!pageLoading && tab.url.contains("android_asset")) {
                view?.reloadPage()
            }
            // The Boolean emitted is only there to satisfy the empty subscriber.
            true
        }
                .observeMain()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(BasePresenter.EmptyPresenterApiSubscriber<Boolean>())
    }

    // Every text change after editing runs a search, and the bottom bar shows only while the field
    // has text. RxBinding emits the current text on subscription, so both run once immediately.
    private fun subscribeSearchInput(searchInputEditText: EditText) {
        if (textSubscriptions != null) {
            return
        }
        textSubscriptions = CompositeSubscription()
        textSubscriptions?.add(RxTextView.afterTextChangeEvents(searchInputEditText)
                .subscribe { event -> searchApi.search(event.editable().toString()) })

        textSubscriptions?.add(RxTextView.textChangeEvents(searchInputEditText)
                .subscribe { event -> view?.setBottomBarVisible(!TextUtils.isEmpty(event.text())) })
    }

    // Focus gained starts watching the field. Focus lost hides the bar and resets search, then
    // either reports a cleared field or loads the typed text as a URL.
    fun getFocusChangeSubscriber(editText: EditText): Subscriber<Boolean> {
        return object : Subscriber<Boolean>() {
            override fun onNext(focused: Boolean) {
                if (focused) {
                    subscribeSearchInput(editText)
                } else {
                    view?.setBottomBarVisible(false)
                    resetSearch()
                    if (TextUtils.isEmpty(editText.text)) {
                        view?.onSearchCleared()
                    } else {
                        prepareAndLoadUrl(editText.text.toString())
                    }
                }
                view?.setSearchFocused(focused)
            }

            override fun onError(e: Throwable) {
                Crashlytics.logException(e)
            }

            override fun onCompleted() {}
        }
    }

    private fun prepareAndLoadUrl(urlCandidate: String, forceReload: Boolean = false) {
        view?.hideKeyboard()
        if (urlCandidate.startsWith("exe://")) {
            view?.showIcon(R.string.tab_url_open_error)
            return
        }
        if (!TextUtils.isEmpty(urlCandidate) && !Tab.INTERNAL_URLS.contains(urlCandidate.toLowerCase())) {
            val url = UrlUtils.smartUrlFilter(urlCandidate, true, true)
            Tracer.logDebug("RFWeb:WebPagePresenter",
                    "PrepareAndLoadUrl call mView?.loadUrl urlCandidate: " + tab.url)
            tab.loadUrl(url, forceReload)
        }
    }

    override fun executeScript(script: String) {
        view?.executeScript(script)
    }

    override fun setFullscreen(pending: Boolean) {
        this.pending = pending
    }

    // Goes through the handler so onViewUpdate runs on the handler's thread, whichever thread
    // asks.
    override fun requestViewUpdate() {
        val message = viewUpdateHandler.obtainMessage(257)
        viewUpdateHandler.sendMessage(message)
    }

    // The save-form dialog is offered only when login creation is not restricted.
    override fun onFormDataReceived(formUrl: String?, formData: String) {
        if (!restrictionManager.disableCreateLoginsRestriction.isRestricted) {
            view?.showSaveFormDialog(formUrl, formData)
        }
    }

    // Also tears down the address-field subscriptions and clears search results.
    override fun onDestroy() {
        super.onDestroy()
        resetSearch()
    }

    // Asks for the master password. OK sends it to submitMasterPassword, and the other button
    // cancels the pending fill and submit.
    override fun notifyFillState(readOnly: Boolean) {
        val params = Bundle()
        params.putBoolean("com.evvitia.roboform.master_password_dialog.read_only", readOnly)
        val dialog = MasterPasswordDialog.newInstance(params)

        dialog.setOnMasterOkClickButtonListener(object : MasterPasswordDialog.OnMasterOkClickButtonListener {
            override fun onOkClick(pass: String, type: LoginHolder.PasswordType, readOnly: Boolean) {
                submitMasterPassword(pass)
            }
        })
        dialog.setOnClickButtonListener2(object : OnClickButtonListener {
            override fun onButtonClick() {
                formFiller.setFillRequired(false)
                formFiller.setSubmitRequired(false)
            }

        })
        view?.showDialog(dialog)
    }

    override fun openUrlInTab(stringUrl: String,
                              switchToNewTab: Boolean,
                              reuseOldTab: Boolean,
                              reloadOnReselect: Boolean) {
        tab.browser.openTab(stringUrl, switchToNewTab, reuseOldTab, reloadOnReselect)
    }

    override fun saveLogin(url: String,
                           fileName: String,
                           description: String,
                           mimeType: String) {
        view?.showCredentialsDialog(url, fileName, description, mimeType)
    }

    // Starts a fill-and-submit from the named file after unlocking it with the master password.
    // The file path is opened only if the unlock succeeds; otherwise the unlock error is shown.
    fun fillWithMasterPassword(name: String, master: String) {
        Tracer.logEnter()
        setFullscreen(true)

        val error = SibErrorInfo()
        val formFiller = formFiller
        formFiller.reset()
        formFiller.setFileName(name)
        formFiller.setFillRequired(true)
        formFiller.setSubmitRequired(true)
        if (!formFiller.unlock(master, error)) {
            view?.showError(error)
        } else {
            fileSystemProvider.openPath(name, false, true, "Fill from")
        }
    }

    override fun injectScripts(script_19: String, script_old: String, scriptType: Int) {
        view?.injectScripts(script_19, script_old, scriptType)
    }

    // Fills the named login with the given password, honouring the fill-empty-fields-only
    // preference. The path is opened only when the fill succeeds.
    fun fillWithCredentials(name: String,
                            password: String,
                            fillRequired: Boolean) {
        Tracer.logEnter()
        setFullscreen(true)

        val error = SibErrorInfo()
        val formFiller = formFiller
        formFiller.reset()
        formFiller.setLoginName(name)
        formFiller.setFillRequired(fillRequired)
        formFiller.setFillEmptyFieldsOnly(Preferences.isFillEmptyFieldsOnly(context))
        if (!formFiller.fillLogin(password, error)) {
            view?.showError(error)
        } else {
            fileSystemProvider.openPath(name, false, true, "Fill from")
        }
    }

    // Keeps the multi-file callback unless a single-file callback is already waiting.
    override fun openFileChooser(
            filePathCallback: ValueCallback<Array<Uri>>) {
        Tracer.logEnter()
        if (fileChooserCallback != null) {
            return
        }
        this.filePathCallback = filePathCallback
    }

    override fun proceedHttpAuth(login: String, password: String) {
        httpAuthHandler?.proceed(login, password)
    }

    // checkPassword is skipped when the filler reports locked. A filler with a pending URL loads
    // that URL; otherwise the password is submitted. If submitting throws, the filler's target URL
    // is loaded instead. A failed check shows an error only when the error info was filled in.
    fun submitMasterPassword(password: String) {
        Tracer.logEnter()
        val error = SibErrorInfo()
        if ((formFiller.isLocked || formFiller.checkPassword(password, error) == Success)) {
            try {
                if (formFiller.hasPendingUrl()) {
                    prepareAndLoadUrl(formFiller.targetUrl)
                } else {
                    setFullscreen(true)
                    formFiller.submitPassword(password, error)
                }
            } catch (ex: Exception) {
                Tracer.logDebug("FILLER", ex.toString())
                val targetUrl = formFiller.targetUrl
                prepareAndLoadUrl(targetUrl)
            }

        } else if (error.hasError()) {
            view?.showError(error)
        }
    }

    // fillPassword gets a throwaway error object; only the result of fillFile decides between
    // showing an error and opening the path.
    fun fillFileWithPassword(name: String,
                             password: String,
                             submitRequired: Boolean) {
        Tracer.logEnter()
        setFullscreen(true)

        val error = SibErrorInfo()
        val formFiller = formFiller
        formFiller.reset()
        formFiller.setFillRequired(true)
        formFiller.setSubmitRequired(submitRequired)
        formFiller.setFillEmptyFieldsOnly(Preferences.isFillEmptyFieldsOnly(context))
        formFiller.setFilePath(name)
        formFiller.fillPassword(password, SibErrorInfo())
        if (!formFiller.fillFile(password, error)) {
            view?.showError(error)
        } else {
            fileSystemProvider.openPath(name, false, true, "Fill from")
        }
    }

    // Answers a WebView HTTP auth challenge. On the first challenge that needs a passcard, the
    // filler is unlocked with an empty password; failure shows the error and returns false. If a
    // passcard exists, its login and password answer the stored handler. Every path except that
    // failure clears passcardCheckPending, which enables the save prompt in onPageFinished.
    override fun handleHttpAuth(handler: HttpAuthHandler, host: String, realm: String): Boolean {
        httpAuthHandler = handler

        val error = SibErrorInfo()
        if (formFiller.isPasscardRequired) {
            if (passcardCheckPending) {
                passcardCheckPending = false
                if (!formFiller.unlock("", error)) {
                    view?.showError(error)
                    return false
                }

                if (formFiller.hasPasscard()) {
                    val credentials = formFiller.passcard?.credentials

                    credentials?.let {
                        proceedHttpAuth(credentials.loginOrEmpty,
                                credentials.passwordOrEmpty)
                    }

                    return true
                }
            }

            // Reached on a repeat challenge or when no passcard was found, so the passcard is
            // shown for the user to choose.
            passcardCheckPending = false
            view?.showPasscard(tab.url, formFiller.passcard)
            return true
        }

        passcardCheckPending = false
        view?.showToast(tab.url)
        return true
    }

    override fun closeWindow() {
        view?.closeWindow()
    }

    override fun showDialog(dialogFragment: BaseDialog) {
        view?.showDialog(dialogFragment)
    }

    // Values under 100 update the bar. 100 or more ends loading: pageLoading becomes false and
    // goBack shows the empty state.
    override fun setProgress(progress: Int) {
        if (progress < 100) {
            view?.showProgressBar()
            view?.setProgress(progress)
        } else {
            pageLoading = false
            goBack()
        }
    }

    override fun onScrollChanged(x: Int, y: Int) {
        view?.showIcon(x)
    }

    // The multi-file callback is answered first, then the single-file one; each is answered once
    // and cleared. A missing intent or a non-OK result sends null. For the multi-file callback,
    // missing intent data also sends null rather than an empty array.
    fun handleFileChooserResult(intent: Intent?, resultCode: Int) {
        if (filePathCallback != null) {
            if (intent == null || resultCode != Activity.RESULT_OK) {
                filePathCallback!!.onReceiveValue(null)
                filePathCallback = null
                return
            }

            val intentData = intent.data
            filePathCallback!!.onReceiveValue(intentData?.let { arrayOf<Uri>(it) })

            filePathCallback = null
            return
        }

        if (fileChooserCallback != null) {
            if (intent == null || resultCode != Activity.RESULT_OK) {
                fileChooserCallback!!.onReceiveValue(null)
                fileChooserCallback = null
                return
            }

            val intentData = intent.data
            intentData?.let { fileChooserCallback!!.onReceiveValue(intentData) }

            fileChooserCallback = null
            return
        }

    }

    // Folders are dropped and at most 8 files are shown. Example: 10 files and 2 folders show the
    // first 8 files. Nothing happens while no view is attached.
    private fun showFileItemsList(rfItems: List<FileItem>) {
        view?.let { pageView ->
            val fileItems = rfItems.filterTo(ArrayList<FileItem>()) { !it.isFolder }
            pageView.showFileItems(fileItems.take(8))
        }
    }

    // Configures the filler from the item, then force-loads the item's GotoUrl; an empty URL shows
    // an error dialog instead.
    fun fillFromFileItem(fileItem: FileItem, password: String,
                         fill_required: Boolean,
                         submit_required: Boolean) {
        fillFileItem(fileItem, password, fill_required, submit_required)

        val targetUrl = fileItem.GotoUrl

        if (targetUrl.isNullOrEmpty()) {
            view?.showErrorDialog(SibErrorInfo(context.getString(R.string.empty_url)))
        } else {
            prepareAndLoadUrl(targetUrl, true)
        }
    }

    // Returns silently when the item, its GotoUrl or its Path is null. Otherwise the filler gets
    // the path, flags and password, and the target URL is saved as page state, which loadStartPage
    // reads on a later start.
    private fun fillFileItem(item: FileItem?, password: String,
                             fill_required: Boolean,
                             submit_required: Boolean) {
        if (item == null) {
            return
        }

        val targetUrl = item.GotoUrl
        if (targetUrl == null) {
            return
        }

        val clickedItemPath = item.Path
        if (clickedItemPath == null) {
            return
        }

        fileSystemProvider.openPath(item.Path ?: "", false, true, "Fill from")
        val formFiller = formFiller
        formFiller.setFilePath(clickedItemPath)
        formFiller.setFillRequired(fill_required)
        formFiller.setSubmitRequired(submit_required)
        formFiller.setFillEmptyFieldsOnly(Preferences.isFillEmptyFieldsOnly(context))
        formFiller.setAutoSubmit(true)
        formFiller.fillPassword(password, SibErrorInfo())

        pageStateRepository.pageState = PageState(targetUrl)
    }

    // Fills basic credentials for the URL; forceFill is passed to the filler before filling.
    fun fillWithBasicCredentials(url: String, login: String, password: String, forceFill: Boolean) {
        Tracer.logEnter()
        setFullscreen(true)

        val formFiller = formFiller
        formFiller.reset()
        formFiller.setForceFill(forceFill)
        formFiller.fillBasic(FormFiller.BasicFillingStructure(login, password, url))
    }

    // Ignored while the tab has no URL. Otherwise the type is stored for saveFormData and the
    // filler is started.
    fun setSaveFileType(type: FileType) {
        if (TextUtils.isEmpty(tab.url)) {
            return
        }
        saveFileType = type
        formFiller.start()
    }

    // The Intent only collects the extras; the view receives the extras bundle with the form data,
    // tab URL and tab title, plus the chosen type.
    override fun saveFormData(formData: String) {
        val saveFileType = saveFileType
        if (saveFileType != null) {
            val intent = Intent()
            intent.setClass(context, ChoiceSaveFolderActivity::class.java)
            intent.putExtra("ChoiceSaveFolderActivity.SAVE_FILE_EXTRA", true)
            intent.data = null

            val bundle = Bundle()
            bundle.putString("com.roboform.extra.FORM_DATA", formData)
            bundle.putString("com.roboform.extra.URL_DATA", tab.url)
            bundle.putString("com.roboform.extra.DOC_TITLE_DATA", tab.title)
            intent.putExtras(bundle)

            val extras = intent.extras
            extras?.let { view?.openFile(extras, saveFileType) }
        }
    }

    override fun fillPasscard(passcard: PasscardData) {
    }

    override fun saveState(outState: Bundle) {
    }

    override fun getLogTag(): String {
        return "WebPagePresenter"
    }

    companion object
}
