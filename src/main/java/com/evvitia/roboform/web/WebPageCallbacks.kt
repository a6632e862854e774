package com.evvitia.roboform.web

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import androidx.fragment.app.Fragment
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.web.formfiller.FormFiller

/**
 * Operations a web page hands to its host: navigation, UI state, form filling, dialogs, cookies
 * and activity launches.
 */
interface WebPageCallbacks {

    fun onScrollChanged(leftScroll: Int, topScroll: Int)

    fun setFullscreen(isFullScreen: Boolean)

    fun setTitle(title: String?)

    val url: String?

    fun setUrlText(title: String)

    fun hideKeyboard()

    fun goBack()

    fun goForward()

    fun reload()

    fun isLoading(): Boolean

    fun stopLoading()

    fun loadUrl(url: String)

    /** Opens the passcard's goto address (its match address when it has none) in the tab. */
    fun loadUrlPasscard(data: PasscardData)

    fun fillPasscard(passcardData: PasscardData)

    fun setProgress(newProgress: Int)

    fun setCookie(url: String, value: String)

    /** The tab host, or null where the page has none (the tabbed main screen holds the page). */
    fun getTabHost(): TabHostActivity?

    fun saveLogin(name: String?, password: String?, url: String?, passcardName: String?)

    fun showToast(message: String)

    fun showDialog(dialog: BaseDialog)

    fun showError(errorMessage: String?)

    /**
     * Nullable, so callers must cope with a page that has no form filler.
     */
    fun getFormFiller(): FormFiller?

    fun getHandler(): Handler?

    fun finishPage()

    fun startActivity(intent: Intent)

    /**
     * The callback is handed the chosen file URIs as an array.
     */
    fun openFileChooser(uploadMsg: ValueCallback<Array<Uri>>)

    fun startActivityForResult(intent: Intent, requestCode: Int)

    /**
     * The handler, host and realm are all nullable, so implementations must handle any of them
     * being absent.
     */
    fun handleHttpAuth(handler: HttpAuthHandler?, host: String?, realm: String?): Boolean

    fun openUrlInTab(url: String, activateTab: Boolean, keepHistory: Boolean, setEmpty: Boolean)

    /** The fragment that shows the page, or null once it is gone. */
    val tabFragment: Fragment?

    fun hideProgress()

    fun onPageLoading(url: String)

    fun onPageLoaded(url: String)

    fun onPageCommitVisible()

    fun onScrollStateChanged()

    fun onUserTouch()

    fun onEnterFullscreen()

    fun onExitFullscreen()

    fun onThemeColorsChanged(backgroundColor: Int?, textColor: Int?, isDarkTheme: Boolean)

    fun showMessage(message: String?)

    fun showSnackbar(messageRes: Int, color: Int)

    fun createItem(type: FileType, name: String)

    fun downloadFile(url: String, fileName: String, contentDisposition: String, mimeType: String)

    fun onDownloadStarted()

    /** Saves a data: url or base64 payload under fileName. */
    fun saveDataUrl(fileName: String, mimeType: String, data: String)

    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?)

    fun onItemUsed(itemPath: String, fromMatching: Boolean, filled: Boolean, source: String)

    fun onSaveRequested(intent: Intent)

    fun onFillDone()
}
