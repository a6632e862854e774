package com.evvitia.roboform.main.startpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.uielements.BaseFragment

/**
 * The web start page of a tab. Written from its callers: TabHostFragment opens it with the tab id
 * under BUNDLE_TAB_ID and the folder to show under BUNDLE_HISTORY_FOLDER_PATH, resets it when the
 * home button is pressed and reloads it afterwards; MainActivity tells it apart from the native
 * start page (StartPageHostFragment). The page itself is the start page site, shown in a web view.
 */
class NewStartPageFragment : BaseFragment() {

    override fun getLogTag(): String = TAG

    val tabId: Long
        get() = arguments?.getLong(BUNDLE_TAB_ID, -1L) ?: -1L

    /** The folder the page shows; empty for the top folder. */
    var folderPath: String = ""
        private set

    var webView: WebView? = null
        private set

    /** The page's native bridge, once the page runs in a StartPageWebView that has one. */
    var nativeBridgeManager: StartPageNativeBridgeManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        folderPath = savedInstanceState?.getString(BUNDLE_HISTORY_FOLDER_PATH)
            ?: arguments?.getString(BUNDLE_HISTORY_FOLDER_PATH)
            ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        webView = view
        // A saved web view state brings back the page and its history; otherwise the page loads.
        val webState = savedInstanceState?.getBundle(BUNDLE_WEB_VIEW_STATE)
        if (webState == null || view.restoreState(webState) == null) {
            view.loadUrl(startPageUrl())
        }
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_HISTORY_FOLDER_PATH, folderPath)
        webView?.let { view ->
            val webState = Bundle()
            view.saveState(webState)
            outState.putBundle(BUNDLE_WEB_VIEW_STATE, webState)
        }
    }

    override fun onDestroyView() {
        webView?.destroy()
        webView = null
        super.onDestroyView()
    }

    /** Goes back to the top folder and forgets the pages visited inside the start page. */
    fun resetState() {
        folderPath = ""
        webView?.clearHistory()
    }

    /**
     * Loads url, or the start page again when url is empty. reason names the caller in the log.
     */
    /** A null or empty url (TabHostFragment's reset or absent folder path) loads the start page. */
    fun reloadPage(reason: String, url: String?) {
        RfLogger.logDebug(TAG, "reloadPage: $reason tabId=$tabId")
        val view = webView ?: return
        view.loadUrl(if (url.isNullOrEmpty()) startPageUrl() else url)
    }

    private fun startPageUrl(): String {
        return if (folderPath.isEmpty()) START_PAGE_URL else "$START_PAGE_URL#${android.net.Uri.encode(folderPath)}"
    }

    companion object {
        private const val TAG = "NewStartPageFragment"
        const val BUNDLE_TAB_ID = "NewStartPageFragment.Bundle.TAB_ID"
        const val BUNDLE_HISTORY_FOLDER_PATH = "history_folder_path"
        private const val BUNDLE_WEB_VIEW_STATE = "NewStartPageFragment.Bundle.WEB_VIEW_STATE"

        /** The start page site; MainActivity reopens this tab for links to its host. */
        const val START_PAGE_URL = "https://${com.evvitia.roboform.jscore.models.RFSPURLBuilder.HOST}/"
    }
}
