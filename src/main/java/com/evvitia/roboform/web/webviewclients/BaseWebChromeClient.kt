package com.evvitia.roboform.web.webviewclients

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import com.evvitia.roboform.web.RFWebView

/**
 * Chrome client that plays a page's video full screen: the view the page hands to
 * onShowCustomView is put into webParentLayout (the video container) while standardLoadingView
 * (the page's usual content) is hidden, and the state goes back on onHideCustomView.
 * customLoadingView, when given, is shown while the video loads.
 */
open class BaseWebChromeClient(
    private val standardLoadingView: View,
    private val webParentLayout: ViewGroup,
    private val customLoadingView: View?,
    private val webView: RFWebView
) : WebChromeClient() {

    fun interface FullscreenCallback {
        fun onFullscreenToggled(fullscreen: Boolean, animated: Boolean)
    }

    private var fullscreen = false
    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null
    private var fullscreenCallback: FullscreenCallback? = null

    fun isFullscreen(): Boolean = fullscreen

    fun setFullscreenCallback(callback: FullscreenCallback?) {
        fullscreenCallback = callback
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        if (fullscreen) {
            // A second video while one is shown: the page is told to leave the new one.
            callback.onCustomViewHidden()
            return
        }
        fullscreen = true
        customView = view
        customViewCallback = callback
        standardLoadingView.visibility = View.INVISIBLE
        webParentLayout.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webParentLayout.visibility = View.VISIBLE
        webView.onEnterFullscreen()
        fullscreenCallback?.onFullscreenToggled(true, true)
    }

    override fun onHideCustomView() {
        if (!fullscreen) return
        fullscreen = false
        customView?.let { webParentLayout.removeView(it) }
        customView = null
        webParentLayout.visibility = View.GONE
        standardLoadingView.visibility = View.VISIBLE
        customLoadingView?.visibility = View.GONE
        // The platform callback may be gone with the page; a failure here leaves our state reset.
        runCatching { customViewCallback?.onCustomViewHidden() }
        customViewCallback = null
        webView.onExitFullscreen()
        fullscreenCallback?.onFullscreenToggled(false, true)
    }

    override fun getVideoLoadingProgressView(): View? {
        customLoadingView?.visibility = View.VISIBLE
        return customLoadingView
    }

    /** Leaves full screen on Back; true when Back was used up that way. */
    fun onBackPressed(): Boolean {
        if (!fullscreen) return false
        onHideCustomView()
        return true
    }
}
