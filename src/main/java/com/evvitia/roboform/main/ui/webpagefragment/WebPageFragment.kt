package com.evvitia.roboform.main.ui.webpagefragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import unnamed.PrepareDownloadParameters
import android.app.Activity
import android.content.Intent
import android.print.PrintJob
import android.print.PrintManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.setVisible
import com.evvitia.roboform.util.showKeyboard
import com.evvitia.roboform.dialog.savefile.SavePasscardDialog
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity
import kotlinx.coroutines.Job
import unnamed.SaveFileRequest
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.jscore.JSRoboFormEngine
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.snackbar.SnackbarManager
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.readingmode.ReaderModeController
import com.evvitia.roboform.web.readingmode.ReaderStyle
import java.io.File
import kotlinx.coroutines.launch
import unnamed.DataBindingLayout
import unnamed.PendingNavigation
import unnamed.ReaderQuickActionsListener
import unnamed.ReaderStyleListener
import unnamed.ReaderStyleHost
import unnamed.WebPageFragmentCallback
import unnamed.MiscHelpers
import unnamed.WebPageMenuFragment
import unnamed.ZoomListener

/**
 * A web page shown in a tab. Written from its callers: the tab opens it with the tab id under
 * BUNDLE_TAB_ID and the page to load under BUNDLE_TARGET_URL or BUNDLE_FILE_ITEM (read by
 * WebPageViewModel.parseArgs); MainActivity's keyboard shortcuts and menu focus the address,
 * find in the page, reload, save a login or bookmark, print and save the page; the reading mode
 * dialog hands it the reader style. The tab's web view comes from TabHostFragmentManager and is
 * kept across fragments of the same tab.
 */
class WebPageFragment : BaseFragment(), ReaderStyleHost, ZoomListener, ReaderQuickActionsListener,
    ReaderStyleListener {

    override fun getLogTag(): String = TAG

    val tabId: Long
        get() = arguments?.getLong(BUNDLE_TAB_ID, -1L) ?: -1L

    lateinit var binding: DataBindingLayout

    /** The tab's web view while the page is on screen. */
    @JvmField
    var activeWebView: RFWebView? = null

    val snackbarManager = SnackbarManager()

    /** The page's print job while it runs, its watcher (PrintJobWatcher) and whether printing is under way. */
    @JvmField
    var activePrintJob: PrintJob? = null
    @JvmField
    var printWatchJob: Job? = null
    @JvmField
    val printState = PrintState()

    /** The save request (SaveFileRequest) waiting for the folder chooser's answer. */
    private var pendingSave: SaveFileRequest? = null

    /** The save-folder chooser: the folder chosen opens the save dialog of the login or bookmark there. */
    private val saveFolderChooser = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val request = pendingSave ?: return@registerForActivityResult
        pendingSave = null
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val dialog = SavePasscardDialog()
        dialog.arguments = Bundle(request.extras).apply { putInt("com.roboform.extra.FILETYPE_VALUE", request.type.value()) }
        dialog.showNow(requireActivity().supportFragmentManager, dialog.getDialogName())
        dialog.innerSetLocation(ChoiceSaveFolderActivity.getChosenFolder(result.data))
    }

    /** The find bar's count colour while the word has matches. */
    private var countColor = 0

    /** Bottom window inset, kept as padding under the page. */
    var bottomInset: Int = 0
        private set

    val viewModel: WebPageViewModel by lazy {
        val app = requireActivity().application
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = WebPageViewModel(tabId, app) as T
        }
        ViewModelProvider(this, factory)[WebPageViewModel::class.java]
    }

    /** The address field of the page's toolbar, or null before the view exists. */
    val urlEditText: EditText?
        get() = if (::binding.isInitialized) binding.webTitleEdit else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Save login and save bookmark (WebPageViewModel.openSaveFolderChooser): the folder chooser
        // opens with the request's extras. Observed on the fragment's lifecycle, so a view made again
        // does not get the last request again.
        viewModel.uiEvents.saveFileRequest.observe(this) { request ->
            pendingSave = request
            saveFolderChooser.launch(Intent(requireContext(), ChoiceSaveFolderActivity::class.java)
                .putExtras(request.extras))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingLayout(inflater.inflate(R.layout.f_web_page, container, false))
        binding.root.setOnApplyWindowInsetsListener { v, insets ->
            bottomInset = insets.systemWindowInsetBottom
            binding.swipeRefreshLayout.setPadding(0, 0, 0, bottomInset)
            v.onApplyWindowInsets(insets)
        }
        val webView = (activity as? MainActivity)?.tabHostFragmentManager?.getOrCreateWebView(tabId, requireActivity())
        // The tab's page (Tab.loadUrl keeps the address a new tab opens on).
        val tabUrl = viewModel.webPageView.getCurrentUrl()
        if (webView != null) {
            // The web view takes its tab, the page's callbacks (the view model, through this page)
            // and the one script engine before it loads.
            viewModel.page = this
            webView.setTabContext(viewModel.webPageView, viewModel, JSRoboFormEngine.getInstance(
                viewModel.tabControl, viewModel.restrictionManager, viewModel.fileSystemProvider), this)
            webView.bindViewsToChromeClient(binding.contentLayout, binding.videoLayout) {
                if (it) viewModel.onEnterFullscreen() else viewModel.onExitFullscreen() }
            // The web view outlives this fragment, so it leaves the page it was on before.
            (webView.parent as? ViewGroup)?.removeView(webView)
            binding.swipeRefreshLayout.addView(webView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            // A page asked for in the arguments (parseArgs) is the only one the view loads.
            val asked = arguments?.let { it.containsKey(BUNDLE_FILE_ITEM) || it.containsKey(BUNDLE_TARGET_URL) } == true
            if (webView.url.isNullOrEmpty() && tabUrl.isNotEmpty() && !asked) {
                webView.loadUrl(tabUrl)
            }
        }
        binding.webTitleEdit.setText(webView?.url ?: tabUrl)
        activeWebView = webView
        binding.pageMenu.setOnClickListener { showPageMenu() }
        binding.swipeRefreshLayout.setOnRefreshListener {
            reload()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.webTitleEdit.setOnEditorActionListener { textView, actionId, event ->
            val isGo = actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
            if (isGo) {
                // Forced: the address the view shows, typed again, reloads (RFWebView.loadUrl).
                viewModel.prepareAndLoadUrl(textView.text.toString(), true, false)
            }
            isGo
        }
        // The find bar: the word typed is searched on the page; its buttons go to the next or previous match, or close it.
        binding.findOnPageBinding.run {
            searchInput.doAfterTextChanged { activeWebView?.findAllAsync(it.toString()) }
            nextButton.setOnClickListener { navigateMatch(true) }
            previousButton.setOnClickListener { navigateMatch(false) }
            closeButton.setOnClickListener { clearSearch() }
            countColor = resultCountText.currentTextColor
        }
        activeWebView?.setFindListener { index, count, _ -> showFindResult(index, count) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionEvents.collect { WebPageFragmentCallback(this@WebPageFragment, 10).invoke(it) }
        }
        val events = viewModel.uiEvents
        events.progress.observe(viewLifecycleOwner) { binding.webProgressBar.progress = it }
        events.showProgress.observe(viewLifecycleOwner) { binding.webProgressBar.visibility = View.VISIBLE }
        events.hideProgress.observe(viewLifecycleOwner) { binding.webProgressBar.visibility = View.GONE }
        // The address asked for (WebPageObserver) shows at once, before the page reports it.
        events.currentUrl.observe(viewLifecycleOwner) { binding.webTitleEdit.setText(it) }
        // A new page closes the find bar: its matches were the last page's.
        events.pageStartedUrl.observe(viewLifecycleOwner) {
            if (binding.findOnPageBinding.root.visibility == View.VISIBLE) clearSearch() }
        events.dialog.observe(viewLifecycleOwner) { (activity as? MainActivity)?.showDialogFragment(it) }
        events.error.observe(viewLifecycleOwner) { viewModel.showError(it.errorMessage) }
        events.activityRequest.observe(viewLifecycleOwner) { startActivityForResult(it.intent, it.requestCode) }
        events.errorMessage.observe(viewLifecycleOwner) { viewModel.showMessage(it) }
        // A login opened to be filled (parseArgs): the web view logs in with it before the page's own load request.
        events.secureView.observe(viewLifecycleOwner) { fillForm(it.fileItem, it.fillRequired, it.submitRequired) }
        // The tab's load requests (WebPageObserver): the web view loads each, the address it shows only when forced.
        events.loadUrl.observe(viewLifecycleOwner) { request ->
            activeWebView?.takeIf { request.forced || it.url != request.url }?.loadUrl(request.url)
        }
        val args = arguments ?: return
        // parseArgs removes the keys it has handled, so a recreated fragment does not load again.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.parseArgs(args)
        }
    }

    override fun onDestroyView() {
        // The web view belongs to the tab; it is only taken off this page, unless a new page of the tab holds it now.
        activeWebView?.takeIf { it.parent === binding.swipeRefreshLayout }
            ?.let { binding.swipeRefreshLayout.removeView(it); it.setFindListener(null) }
        activeWebView = null
        viewModel.page = null
        super.onDestroyView()
    }

    /** The file chooser's answer (request 300) goes to the page's waiting callback; a cancel answers null. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != FILE_CHOOSER_REQUEST) return
        val uri = if (resultCode == Activity.RESULT_OK) data?.data ?: viewModel.extractUriFromClip(data) else null
        viewModel.fileChooserCallback?.onReceiveValue(uri?.let { viewModel.filterAppFileUris(arrayOf(it)) })
        viewModel.fileChooserCallback = null
    }

    /**
     * Hands a download of the page to the main screen, with the context of the page's request for
     * that url (taken once) so it goes out with the page's referer and cookies.
     */
    fun startDownload(params: PrepareDownloadParameters) {
        WebPageFragmentCallback(this, 28).invoke(params)
    }

    override fun applyReaderStyle(style: ReaderStyle) {
        getReaderModeController()?.applyReaderStyle(style)
    }

    /** The tab's web view while the page is on screen (the zoom sheet scales it). */
    fun getWebView(): RFWebView? = activeWebView

    /** The reading mode of the page's web view. */
    fun getReaderModeController(): ReaderModeController? = activeWebView?.readerMode

    fun reload() {
        activeWebView?.reload()
    }

    /** Back goes first through the web view's own pages (RFWebView.canGoBack skips hidden entries). */
    override fun canGoBack(): Boolean = activeWebView?.canGoBack() == true

    override fun isLockRequired(): Boolean {
        if (!canGoBack()) return false
        viewModel.goBack()
        return true
    }

    /** Opens the page's find bar in place of the address row, empty, and focuses its word (nothing while it is open). */
    fun showFindOnPage() {
        val bar = binding.findOnPageBinding
        if (bar.root.visibility == View.VISIBLE) return
        setFindInProgress(true)
        bar.searchInput.setText("")
        showFindResult(0, 0)
        bar.searchInput.postDelayed({ bar.searchInput.requestFocus(); showKeyboard(bar.searchInput) },
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }

    /** Shows the find bar in place of the address row, or the row again. */
    private fun setFindInProgress(inProgress: Boolean) {
        binding.toolbarWrapper.setVisible(!inProgress)
        binding.findOnPageBinding.root.setVisible(inProgress)
    }

    /**
     * The page's matches for the word (the view's find listener): "i/n", a red "0/0" when none; previous and next are
     * dimmed until there are matches.
     */
    private fun showFindResult(index: Int, count: Int) {
        val bar = binding.findOnPageBinding
        bar.resultCountText.setTextColor(if (count == 0) Color.RED else countColor)
        bar.resultCountText.text = "${if (count != 0) index + 1 else index}/$count"
        bar.resultCountText.setVisible(!bar.searchInput.text.isNullOrEmpty())
        bar.nextButton.alpha = if (count > 0) 1.0f else 0.54f
        bar.previousButton.alpha = bar.nextButton.alpha
    }

    /** Goes to the next or previous match; a dimmed button (no matches) does nothing. */
    private fun navigateMatch(forward: Boolean) {
        val bar = binding.findOnPageBinding
        if ((if (forward) bar.nextButton else bar.previousButton).alpha <= 0.99f) return
        hideKeyboard(bar.searchInput)
        activeWebView?.findNext(forward)
    }

    /** Closes the find bar: the page's matches are cleared and the address row comes back. */
    private fun clearSearch() {
        hideKeyboard(binding.findOnPageBinding.searchInput)
        activeWebView?.clearMatches()
        setFindInProgress(false)
    }

    /**
     * Logs in with the login the page was opened with (the tab's Login and Go and fill; Go to fills nothing): the web
     * view, under its licence check, loads the login's site and fills it once loaded, submitting as asked.
     */
    fun fillForm(fileItem: FileItem, fillRequired: Boolean, submitRequired: Boolean) {
        if (fillRequired) activeWebView?.loginAndFill(fileItem.path, "", submitRequired)
    }

    /** Saves the page's login: the user picks the folder for the new login. */
    fun saveLogin() {
        viewModel.openSaveFolderChooser(FileType.PASSCARD, null)
    }

    /** Saves the page as a bookmark: the user picks the folder for it. */
    fun saveBookmark() {
        viewModel.openSaveFolderChooser(FileType.BOOKMARK, null)
    }

    /** Whether the page can be printed: it has a web view and no print job of it is under way. */
    fun canPrint() = activeWebView != null && !printState.inProgress

    /** Prints the page (WebPagePrintTask, after the view's pending work). */
    fun print() {
        val webView = activeWebView ?: return
        val printManager = requireContext().getSystemService(Context.PRINT_SERVICE) as PrintManager
        val title = webView.title ?: webView.url ?: getString(R.string.app_name)
        printState.inProgress = true
        webView.post(WebPagePrintTask(webView, title, printManager, this))
    }

    /** Saves the page as a web archive (.mht) into the app's downloads folder. */
    fun savePageAsMhtml() {
        val webView = activeWebView ?: return
        val dir = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: requireContext().filesDir
        val name = (webView.title ?: "page").replace(Regex("[^A-Za-z0-9._ -]"), "_").ifBlank { "page" }
        webView.saveWebArchive(File(dir, "$name.mht").absolutePath)
    }

    /** The page's address: the web view's, or the tab's while the view has none (as the address field shows). */
    private fun pageUrl(): String = activeWebView?.url ?: viewModel.webPageView.getCurrentUrl()

    /** Opens the page menu sheet on the page's state; the entry chosen comes back through viewModel.actionEvents. */
    fun showPageMenu() {
        val url = pageUrl()
        val restrictions = viewModel.restrictionManager
        val languages = MiscHelpers.createTranslationLanguages(requireContext(), MiscHelpers.loadTranslationLanguagePrefs())
        val menu = WebPageMenuFragment()
        menu.arguments = Bundle().apply {
            putBoolean("SHOW_SAVE_LOGIN_BUNDLE", url.isNotEmpty() &&
                !restrictions.disableCreateLoginsRestriction.isRestricted())
            putBoolean("SHOW_BOOKMARK_LOGIN_BUNDLE", url.isNotEmpty() &&
                !restrictions.disableCreateBookmarksRestriction.isRestricted())
            putBoolean("SHOW_PRINT", canPrint())
            putString("PAGE_TRANSLATION_LANGUAGE_SUMMARY", languages.summary)
            putString("PAGE_TRANSLATION_SOURCE_LANGUAGE", languages.sourceLanguage)
            putString("PAGE_TRANSLATION_TARGET_LANGUAGE", languages.targetLanguage)
            putBoolean("IS_PRIVATE_MODE_CHECKED", viewModel.webPageView.privateBrowsing)
            putBoolean("IS_DESKTOP_MODE_CHECKED", activeWebView?.useDesktopUa == true)
        }
        menu.show(childFragmentManager, "WebPageMenuFragment")
    }

    /**
     * Shows a sheet of the page (zoom, reading mode) on the page's own fragment manager: the sheet reads the page as
     * its parent.
     */
    fun showDialog(dialog: DialogFragment) {
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    fun logRestoreStep(step: String, url: String) {
        RfLogger.logDebug(TAG, "$step tabId=$tabId url=$url")
    }

    /** Loads url into the tab's web view when it shows nothing after a restore. */
    fun applyRestoreStep(step: String, url: String) {
        logRestoreStep(step, url)
        val webView = activeWebView ?: return
        if (webView.url.isNullOrEmpty() && url.isNotEmpty()) {
            webView.loadUrl(url)
        }
    }

    /**
     * Opens the navigation's page in a new tab in front, of the navigation's private mode (openUrlInTab's second
     * argument is the new tab's privateBrowsing: TabControl.createTab hands it to Tab).
     */
    fun applyPageNavigation(navigation: PendingNavigation) {
        val main = activity as? MainActivity ?: return
        // Once the page menu that sent the entry has closed: the new tab takes this page's place.
        main.window.decorView.post { main.openUrlInTab(navigation.url, navigation.isPrivate, true) }
    }

    companion object {
        private const val TAG = "WebPageFragment"
        const val BUNDLE_TAB_ID = "WebPageFragment.Bundle.TAB_ID"
        const val BUNDLE_TARGET_URL = "WebPageFragment.BUNDLE_TARGET_URL"
        const val BUNDLE_FILE_ITEM = "WebPageFragment.BUNDLE_FILE_ITEM"
        /** The web view's file chooser (RFWebView.showFileChooser). */
        const val FILE_CHOOSER_REQUEST = 300
    }
}

/** Whether the page's print job is under way (set by print, cleared when the job ends or fails). */
class PrintState {
    @JvmField
    var inProgress = false
}
