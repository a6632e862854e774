package com.evvitia.roboform.autofill.a11y

import android.graphics.Rect
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.StringTool
import com.evvitia.roboform.autofill.tools.WindowTreeTools
import com.evvitia.roboform.autofill.urls.WebViewDataListener
import com.evvitia.roboform.autofillservice.StructureParser
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import unnamed.AccessibilityNodeWrapper
import unnamed.AppLogger
import unnamed.ErrorLogger

/**
 * Detects WebViews and extracts URLs from them.
 */
object WebViewDetector {
    private const val TAG = "WebViewDetector"

    /**
     * Scans the view hierarchy for WebViews on [StructureParser.dispatcher].
     *
     * @param packageName The package name of the application
     * @param node The accessibility node to scan
     * @param listener The listener to notify when a WebView is found
     */
    suspend fun scanForWebViews(
        packageName: String,
        node: AccessibilityNodeWrapper,
        listener: WebViewDataListener
    ) {
        try {
            // The root's rectangle is taken once and passed unchanged to every descendant for size
            // checks.
            val rect = RectHelper.INSTANCE.getCorrectRect(node)
            scanNodeForWebViews(packageName, rect, node, listener)
        } catch (e: StackOverflowError) {
            ErrorLogger.logErrorDetail("WebViewDetector: scanForWebViews stack overflow for package ${node.getPackageName()}", e)
        } catch (e: ArrayIndexOutOfBoundsException) {
            AppLogger.logVerbose(TAG, "scanForWebViews in WebViewDetector: ArrayException: $e")
        }
    }

    /**
     * Internal recursive method to scan a node and all its children for WebViews.
     * Performs bounds validation, WebView detection, and recursive descent.
     */
    private suspend fun scanNodeForWebViews(
        packageName: String,
        rect: Rect,
        node: AccessibilityNodeWrapper,
        listener: WebViewDataListener
    ): Unit = withContext(StructureParser.dispatcher) {
        // Skip nodes with a known input mode that fail the size check
        if ((InputMode.getInputMode(packageName, node, listener) != InputMode.MODE_UNKNOWN &&
            !canNodeBeAccepted(rect, node))) {
            return@withContext
        }

        // Skip once a WebView URL has already been found
        if (listener.isWebViewBasedApp() && listener.getUrl().isNotEmpty()) {
            // Later nodes stop early once a URL is known, but siblings already running in parallel
            // may still report theirs.
            return@withContext
        }

        // Skip nodes that we do not need to check
        if (InputMode.getInputMode(packageName, node, listener) != InputMode.MODE_UNKNOWN &&
            !canNodeBeAccepted(rect, node)) {
            return@withContext
        }

        // Child count is read before WebView detection
        val count = node.getChildCount()

        // WebView detection
        if (node.isWebView()) {
            // The app is flagged as WebView based even when no URL is extracted from this node.
            listener.setWebViewBasedApp()

            // Extract text and search for URL
            val texts = NodeParserA11y.INSTANCE.getTexts(node)
            if (texts.isNotEmpty()) {
                val url = StringTool.INSTANCE.searchWebViewUrl(texts) ?: ""
                if (!StringTool.isEmpty(url)) {
                    listener.onUrlFound(url, node.isFocused())
                }
            }
        }

        // Scan children (recursive)
        if (count != 0) {
            // Null children are dropped; the rest are scanned concurrently, so the listener may be
            // called from several coroutines and in no fixed order.
            val children = ArrayList<AccessibilityNodeWrapper>()
            for (i in 0 until count) {
                node.getChild(i)?.let { children.add(it) }
            }
            // dispatch each child recursion to parallel coroutines
            children.map { child ->
                async { scanNodeForWebViews(packageName, rect, child, listener) }
            }.awaitAll()
        }
    }

    /**
     * Checks if a node can be accepted for WebView detection based on size validation.
     *
     * @param rect The window rectangle for bounds validation
     * @param node The accessibility node to validate
     * @return true if the node should be processed
     */
    private fun canNodeBeAccepted(rect: Rect, node: AccessibilityNodeWrapper): Boolean {
        val nodeRect = RectHelper.INSTANCE.getCorrectRect(node)
        
        return node.isVisibleToUser &&
               WindowTreeTools.isSizeValid(
                   rect,
                   nodeRect,
                   node.getClassName().isNullOrEmpty() && node.getViewIdResourceName().isEmpty()
               )
    }
}
