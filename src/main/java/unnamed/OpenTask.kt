/*
 * A Runnable that holds up to six untyped values and picks its work in run() by kind. Kinds 0 and
 * 2 open a downloaded file from a DownloadsActivity or a MainActivity. Kind 1 calls a stored
 * five-argument function, and any other kind handles a WebView new-window request. For the file
 * kinds, the file must still exist and its name must be known to the activity's web downloader.
 * PDFs then open in a PdfViewerDialog, and other types open in an installed app when one can take
 * the URI.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.webkit.WebView
import com.evvitia.roboform.App
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.FileTypeHelper.FileExtension
import com.evvitia.roboform.util.localehelper.LocaleHelper
import com.evvitia.roboform.web.dialog.PdfViewerDialog
import com.evvitia.roboform.web.download.DownloadsActivity
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref

class OpenTask : Runnable {

    // Selects which branch run() executes
    @JvmField val kind: Int
    /**
     * These slots mean different things for each kind, and run() casts them back, so a value of
     * the wrong type for its kind throws ClassCastException.
     */
    @JvmField val target: Any?
    @JvmField val owner: Any?
    @JvmField val uri: Any?
    @JvmField val text: Any?
    @JvmField val flag: Any?
    @JvmField val label: Any?

    constructor(
        file: File,
        activity: ProtectedFragmentsActivity,
        uri: Uri,
        mimeType: String,
        openedTogether: AtomicBoolean,
        hiddenTabName: String,
        kind: Int,
    ) {
        // This form fits the file kinds: target is the file, owner the activity, uri and text the
        // URI and type string, flag the AtomicBoolean and label the hidden tab name.
        this.kind = kind
        this.target = file
        this.owner = activity
        this.uri = uri
        this.text = mimeType
        this.flag = openedTogether
        this.label = hiddenTabName
    }

    constructor(
        target: Any?,
        owner: Any?,
        uri: Any?,
        text: Any?,
        label: Any?,
        flag: Any?,
        kind: Int,
    ) {
        // Each argument is stored in the field of the same name, even though label comes before
        // flag in the parameter list.
        this.kind = kind
        this.target = target
        this.owner = owner
        this.uri = uri
        this.text = text
        this.label = label
        this.flag = flag
    }

    override fun run() {
        when (kind) {
            0 -> {
                val file = target as File
                val activity = owner as DownloadsActivity
                val uri = this.uri as Uri
                val mimeType = text as String
                val openedTogether = flag as AtomicBoolean
                val hiddenTabName = label as String

                // If the file is gone when the task runs, nothing happens at all.
                if (!file.exists()) {
                    return
                }

                val webDownloader = activity.mWebDownloader
                // The URI's last path segment names the download, so a URI ending in /report.pdf
                // is looked up as report.pdf; a URI with no path segments falls back to the file's
                // own name.
                val fileName = uri.lastPathSegment ?: file.name
                if (webDownloader.containsFileName(fileName)) {
                    // The type string is lowercased with the app locale before being compared with
                    // each extensionValue, so "PDF" is compared as "pdf". If nothing matches, the
                    // result is OTHER.
                    val fileType = FileExtension.values().firstOrNull { it.extensionValue == mimeType.lowercase(LocaleHelper.getAppLocale()) }
                        ?: FileExtension.OTHER

                    if (fileType === FileExtension.PDF) {
                        val pdfViewer = PdfViewerDialog()
                        // The viewer receives the URI as a string and a flag asking for the page
                        // to be opened new.
                        val bundle = Bundle().apply {
                            putString("WebPageFragment.Bundle.URI", uri.toString())
                            putBoolean("WebPageFragment.Bundle.Open.New", true)
                        }
                        pdfViewer.arguments = bundle
                        ProtectedFragmentsActivity.addFragment(activity, pdfViewer)

                        // Only when openedTogether is set is the hidden tab name passed to
                        // showCustomTabUrl, after the viewer has been added.
                        if (openedTogether.get()) {
                            activity.showCustomTabUrl(hiddenTabName)
                        }
                    } else {
                        val vm = DownloadsActivity.LAZY_HOLDER
                        // If no installed app can take the URI, the not-found string goes to
                        // showCustomTabUrl and the task returns without checking openedTogether.
                        if (!FileOpenHelper.canOpenWithInstalledApp(activity, uri)) {
                            val notFoundMessage = activity.getString(StringIds.activity_not_found_exception)
                            activity.showCustomTabUrl(notFoundMessage)
                            return
                        }

                        FileOpenHelper.openUri(activity, uri)
                        if (openedTogether.get()) {
                            activity.showCustomTabUrl(hiddenTabName)
                        }
                    }
                }
            }

            // Fields are forwarded in a different order than they are declared: flag goes last,
            // after label.
            // A handler of one registry entry, given the two cameras and their two states
            // (the camera library's internals, which the stand-in does not have).
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val handler = target as (Any?, Any?, Any?, Any?, Map.Entry<*, *>) -> Unit
                val arg1 = owner
                val arg2 = uri
                val arg3 = text
                val arg4 = label
                val arg5 = flag as Map.Entry<*, *>
                handler(arg1, arg2, arg3, arg4, arg5)
            }

            // These are the same steps as kind 0, except that the downloader is read from
            // MainActivity.webDownloader.
            2 -> {
                val file = target as File
                val activity = owner as MainActivity
                val uri = this.uri as Uri
                val mimeType = text as String
                val openedTogether = flag as AtomicBoolean
                val hiddenTabName = label as String

                if (!file.exists()) {
                    return
                }

                val webDownloader = activity.webDownloader
                val fileName = uri.lastPathSegment ?: file.name
                if (webDownloader.containsFileName(fileName)) {
                    val fileType = FileExtension.values().firstOrNull { it.extensionValue == mimeType.lowercase(LocaleHelper.getAppLocale()) }
                        ?: FileExtension.OTHER

                    if (fileType === FileExtension.PDF) {
                        val pdfViewer = PdfViewerDialog()
                        val bundle = Bundle().apply {
                            putString("WebPageFragment.Bundle.URI", uri.toString())
                            putBoolean("WebPageFragment.Bundle.Open.New", true)
                        }
                        pdfViewer.arguments = bundle
                        ProtectedFragmentsActivity.addFragment(activity, pdfViewer)

                        if (openedTogether.get()) {
                            activity.showCustomTabUrl(hiddenTabName)
                        }
                    } else {
                        val vm = DownloadsActivity.LAZY_HOLDER
                        if (!FileOpenHelper.canOpenWithInstalledApp(activity, uri)) {
                            val notFoundMessage = activity.getString(StringIds.activity_not_found_exception)
                            activity.showCustomTabUrl(notFoundMessage)
                            return
                        }

                        FileOpenHelper.openUri(activity, uri)
                        if (openedTogether.get()) {
                            activity.showCustomTabUrl(hiddenTabName)
                        }
                    }
                }
            }

            else -> {
                // New-window request from the WebView; on failure stop loading, report the error and release the message
                val data = target as Ref.ObjectRef<WebView?>
                // The Ref holders are shared with handlePopupUrl by reference. Changes it makes to
                // their elements are visible here, for example data.element, which is read again
                // after the call.
                val fragment = owner as NewLoginFragment
                val flag = this.uri as Ref.BooleanRef
                val safetyTimeout = text as Ref.ObjectRef<Runnable?>
                val newWeView = label as WebView
                val resultMsg = this.flag as Message?

                try {
                    // A false result means the new window was not served; loading stops, a toast
                    // is shown and the popup is detached from the message.
                    if (!StartPageChromeClient.handlePopupUrl(flag, safetyTimeout, data, fragment, newWeView, resultMsg, data.element?.url)) {
                        data.element?.stopLoading()

                        // The fragment's context is used when it has one; otherwise App.appContext
                        // is used.
                        val context1 = fragment.context ?: App.appContext
                        val context2 = fragment.context ?: App.appContext
                        ToastHelper.showShortToast(context1, context2?.getString(StringIds.tab_url_open_error))

                        // This runs only on the failure path, after loading has stopped and the
                        // toast has been shown.
                        StartPageChromeClient.detachPopupWebView(resultMsg, data)
                    }
                } catch (ignore: Throwable) {
                    // Any Throwable raised inside the try is logged under the NewLoginFragment tag
                    // and swallowed, so run() returns normally. The casts above the try are not
                    // covered by it.
                    Logger6.logErrorDetail("NewLoginFragment", ignore)
                }
            }
        }
    }
}
