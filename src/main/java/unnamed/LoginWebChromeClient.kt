/*
 * Sends a login page's load progress to its fragment and, on each progress update, lets a shared
 * helper handle the current URL as a possible popup. The Boolean, Runnable and WebView holders
 * come in as Ref objects, so this client and the code that created it work with the same holders.
 */
package unnamed

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import kotlin.jvm.internal.Ref

internal class LoginWebChromeClient(message: Message?, webView: WebView, fragment: NewLoginFragment, flagRef: Ref.BooleanRef, firstRef: Ref.ObjectRef<Runnable?>, secondRef: Ref.ObjectRef<WebView?>) : WebChromeClient() {
    @JvmField val fragment: NewLoginFragment
    @JvmField val flagRef: Ref.BooleanRef
    @JvmField val firstRef: Ref.ObjectRef<Runnable?>
    @JvmField val secondRef: Ref.ObjectRef<WebView?>
    @JvmField val webView: WebView
    @JvmField val message: Message?

    init {
        this.fragment = fragment
        this.flagRef = flagRef
        this.firstRef = firstRef
        this.secondRef = secondRef
        this.webView = webView
        this.message = message
    }

    /**
     * On every progress update, the fragment's progress is set first. The helper then receives the
     * shared holders, the WebView given at construction, the Message and the URL of the view that
     * reported progress, which may be null. The base class is called last.
     */
    override fun onProgressChanged(view: WebView, i: Int) {
        this.fragment.setLoadProgress(i)
    StartPageChromeClient.handlePopupUrl(this.flagRef, this.firstRef, this.secondRef, this.fragment, this.webView, this.message, view.getUrl())
    super.onProgressChanged(view, i) }
}
