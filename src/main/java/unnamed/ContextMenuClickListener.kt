/*
 * Handles a web view link's context menu: the chosen item id picks dial, map, mail, new-tab,
 * share, copy or image-save handling for the link. contextType and linkUrl are Ref holders, so the
 * values read are whatever the menu's creator stored there by the time of the click. Under
 * menu_open_in_new_tab the link is tested for phone, then geo, then email, and only a link that is
 * none of these opens in a new tab. Every path, including failures and unknown ids, returns true
 * so the click counts as handled, and caught failures are logged and toasted with the exception
 * message.
 */
package unnamed

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.view.MenuItem
import android.webkit.MimeTypeMap
import android.webkit.WebView
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.main.ui.webpagefragment.WebPageFragment
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.WebUrls
import com.evvitia.roboform.web.webviewclients.EmailLauncher
import java.net.MalformedURLException
import java.net.URL
import java.text.DateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

private const val logTag = "JS:RFWebView:"

class ContextMenuClickListener(
        val contextType: Ref.IntRef,
        val linkUrl: Ref.ObjectRef<String?>,
        val webFragment: RFWebView
    ) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val itemId = item.itemId

        when {
            itemId == R.id.menu_open_in_new_tab -> {
                // Prefix checks ignore case, so TEL: also matches. Since phone is tested first, a
                // tel: link is dialed whatever the hit type says.
                val isPhone = contextType.element == WebView.HitTestResult.PHONE_TYPE
                        || linkUrl.element?.startsWith("tel:", true) == true
                if (!isPhone) {
                    val isGeo = contextType.element == WebView.HitTestResult.GEO_TYPE
                            || linkUrl.element?.startsWith("geo:", true) == true
                    if (!isGeo) {
                        val isMailTo = contextType.element == WebView.HitTestResult.EMAIL_TYPE
                                || linkUrl.element?.startsWith("mailto:", true) == true
                        if (!isMailTo) {
                            // With no link the new tab gets about:blank; a url that UrlValidator
                            // rejects is logged and toasted instead of opened.
                            val rawUrl = linkUrl.element ?: "about:blank"

                            if (UrlValidator.isUnsupportedUrl(rawUrl)) {
                                LocalLogger.log(logTag, "Open in new tab blocked unsupported context-menu url: $rawUrl")
                                ToastUtil.showShortRes(webFragment.context, R.string.tab_url_open_error)
                                return true
                            }

                            // If the fragment callback or the controller's activity callback is
                            // missing, nothing opens, yet true is still returned. The callback is
                            // cast to WebPageFragment and the activity to MainActivity.
                            val callback = webFragment.fragmentCallback
                            if (callback != null) {
                                val isPrivate = webFragment.rfTab.isPrivateBrowsing
                                val controller = (callback as WebPageFragment).browserController()
                                LocalLogger.checkThread()
                                val activity = controller.activityCallback
                                if (activity != null) {
                                    (activity as MainActivity).openInNewTabWithUrl(rawUrl, isPrivate, false)
                                    return true
                                }
                            }
                            return true
                        }

                        // MailTo.parse throws on a link it does not accept as mailto: (possible
                        // when only the hit type said email), and a false from
                        // EmailLauncher.sendEmail is turned into an exception; both land in the
                        // catch below.
                        return try {
                            val mailTo = MailTo.parse(linkUrl.element)
                            val context = webFragment.context
                            val to = mailTo.to
                            val subject = mailTo.subject ?: ""
                            val body = mailTo.body ?: ""
                            if (!EmailLauncher.sendEmail(context, to, subject, body)) {
                                throw Exception()
                            }
                            true
                        } catch (throwable: Throwable) {
                            AppLogger.logErrorDetail(logTag, throwable)
                            ToastUtil.showShortToast(webFragment.context, throwable.message)
                            true
                        }
                    }

                    return try {
                        // A geo link is sent as an ACTION_VIEW intent through startExternalIntent;
                        // a null link leaves the intent without data.
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = linkUrl.element?.let { Uri.parse(it) }
                        }
                        webFragment.startExternalIntent(intent)
                        true
                    } catch (throwable: Throwable) {
                        AppLogger.logErrorDetail(logTag, throwable)
                        ToastUtil.showShortToast(webFragment.context, throwable.message)
                        true
                    }
                }

                return try {
                    // ACTION_DIAL shows the number in a dialer without placing the call.
                    val intent = Intent(Intent.ACTION_DIAL).apply {
                        data = linkUrl.element?.let { Uri.parse(it) }
                    }
                    webFragment.startExternalIntent(intent)
                    true
                } catch (throwable: Throwable) {
                    AppLogger.logErrorDetail(logTag, throwable)
                    ToastUtil.showShortToast(webFragment.context, throwable.message)
                    true
                }
            }

            itemId == R.id.menu_share_link -> {
                return try {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        // toString on a null link gives the text "null", which is then what gets
                        // shared; copy below behaves the same way.
                        putExtra(Intent.EXTRA_TEXT, linkUrl.element.toString())
                    }

                    // Wrapped in a chooser titled with share_page, so the user picks the receiving
                    // app.
                    val shareIntent = Intent.createChooser(intent, webFragment.context.getString(R.string.share_page))
                    webFragment.startExternalIntent(shareIntent)
                    true
                } catch (throwable: Throwable) {
                    AppLogger.logErrorDetail(logTag, throwable)

                    ToastUtil.showShortToast(webFragment.context, throwable.message)
                    true
                }
            }

            itemId == R.id.menu_copy_link_address -> {
                ClipboardHelper.copyToClipboardSimple(webFragment.context, linkUrl.element.toString())
                return true
            }

            itemId == R.id.menu_save_image -> {
                val url = linkUrl.element ?: ""
                return try {
                    when {
                        WebUrls.isWebUrl(url) -> {
                            // No file name is taken from the path when the url ends with its host
                            val skipPath = try {
                                // A url that ends right at its host, with no path or slash, yields
                                // no name from the path, and a malformed URL is treated the same
                                // way.
                                val host = URL(url).host
                                host.isNotEmpty() && url.endsWith(host, false)
                            } catch (ignored: MalformedURLException) {
                                true
                            }

                            // The name is the text after the last '/' and before the first '?' or
                            // '#', whichever comes first. For example .../img/cat.png?x=1#top
                            // gives cat.png, and a path ending in '/' gives an empty name.
                            var fileName = if (!skipPath) {
                                val length = url.length
                                val queryIndex = url.indexOf('?')
                                val end = if (queryIndex == -1) length else queryIndex
                                val hashIndex = url.indexOf('#')
                                val stop = Math.min(end.toDouble(), (if (hashIndex == -1) length else hashIndex).toDouble()).toInt()
                                val start = url.lastIndexOf('/', stop - 1) + 1
                                url.substring(start, stop)
                            } else ""

                            var ext = ""

                            if (fileName.isNotEmpty()) {
                                val dotIndex = fileName.lastIndexOf('.')
                                // A dot at the very end counts as no extension, so photo. leaves
                                // ext empty.
                                if (dotIndex != -1 && dotIndex != fileName.length - 1) {
                                    ext = fileName.substring(1 + dotIndex, fileName.length)
                                }
                            }

                            // A name with no extension is replaced by image-, the locale's long
                            // date and medium time with every ':' turned into '-', and .jpg.
                            if (fileName.isEmpty() || ext.isEmpty()) {
                                val locale = LocaleUtils2.currentLocale()
                                fileName = ("image-" + (DateFormat.getDateInstance(
                                    DateFormat.LONG,
                                    locale
                                ).format(Date()) + " " +
                                        DateFormat.getTimeInstance(
                                            DateFormat.MEDIUM,
                                            locale
                                        ).format(Date())).replace(":", "-") + ".jpg")
                            }

                            LocalLogger.log("IMAGE_LOAD", "contextMenuUrl = $fileName")

                            val callback = webFragment.fragmentCallback
                            if (callback != null) {
                                val dotIndex = fileName.lastIndexOf('.')
                                val guessFileExtension = if (dotIndex != -1 && dotIndex != fileName.length - 1) {
                                    fileName.substring(1 + dotIndex, fileName.length)
                                } else ""

                                val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(guessFileExtension)
                                    ?: "image/*"
                                (callback as WebPageFragment).downloadCoordinatorViewModel.downloadRequests.post(
                                    PrepareDownloadParameters(url, fileName, "", mimeType, true)
                                )
                            }
                            true
                        }

                        else -> {
                            // Only a lower-case data: prefix is handled here; any other non-web
                            // url does nothing and still returns true.
                            if (url.startsWith("data:", false)) {
                                // For data:image/png;base64,... the three parts are
                                // image/png;base64,..., image/png and png, giving a name ending in
                                // .png. A media type without '/' (as in data:,text) makes
                                // split(...)[1] throw, which the outer catch logs and toasts.
                                val substring = url.substring(5, url.length)
                                val substring2 = substring.split(";")[0]
                                val substring3 = substring2.split("/")[1]
                                AppLogger.logDebug(
                                    "IMAGE_LOAD",
                                    "$substring, $substring2, $substring3"
                                )
                                val locale = LocaleUtils2.currentLocale()
                                val format = "image-" + ((DateFormat.getDateInstance(
                                    DateFormat.LONG,
                                    locale
                                ).format(Date()) + " " + DateFormat.getTimeInstance(
                                    DateFormat.MEDIUM,
                                    locale
                                ).format(Date())).replace(":", "-")) + "." + substring3
                                AppLogger.logDebug(
                                    "IMAGE_LOAD",
                                    "$format, $substring2, $url"
                                )

                                val callback = webFragment.fragmentCallback
                                if (callback != null) {
                                    (callback as WebPageFragment).saveBlobFile(
                                        format,
                                        substring2,
                                        url,
                                        url,
                                        true
                                    )
                                }
                            }
                            true
                        }
                    }
                } catch (throwable: Throwable) {
                    AppLogger.logErrorDetail(logTag, throwable)
                    ToastUtil.showShortToast(webFragment.context, throwable.message)

                    true
                }
            }

            else -> return true
        }
    }
}
