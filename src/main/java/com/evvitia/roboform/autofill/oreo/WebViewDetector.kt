/*
 * Walks an autofill view tree for web content and reports a page URL to a shared
 * WebViewDataListener. scanForWebViews builds a window rectangle from the root's bounds and starts
 * the recursive scan on StructureParser's dispatcher. Each node is checked, then one coroutine is
 * launched per child and all are awaited. Every branch marks and reads the same listener, so a URL
 * found in one branch lets the others stop early.
 */
package com.evvitia.roboform.autofill.oreo

import android.app.assist.AssistStructure.ViewNode
import android.graphics.Rect
import android.webkit.WebView
import com.evvitia.roboform.autofill.InputMode
import com.evvitia.roboform.autofill.tools.ClassLowerCaseName
import com.evvitia.roboform.autofill.tools.StringTool
import com.evvitia.roboform.autofill.urls.WebViewDataListener
import com.evvitia.roboform.autofillservice.StructureParser
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object WebViewDetector {
    /**
     * Returns false only when the class-name test fails and the node has neither HTML attributes
     * nor a non-empty web domain; any one of the three signals is enough.
     */
    private fun isWebContainer(node: ViewNode?): Boolean {
        if (node != null && node.className != null && node.className!!.endsWith(ClassLowerCaseName.INSTANCE.getSimpleNameInLC(WebView::class.java), true)) {
            return true
        }
        val attributes = node?.htmlInfo?.attributes
        if (attributes == null && StringTool.isEmpty(if (node != null) node.webDomain else null)) {
            return false
        }
        return true
    }

    private suspend fun scanNodeForWebViews(pkg: String, windowRect: Rect, node: ViewNode, listener: WebViewDataListener, manualRequest: Boolean) {
        withContext(StructureParser.dispatcher) {
            // The URL of a WebView-based app is already known
            if (listener.isWebViewBasedApp && !listener.url.isNullOrEmpty()) {
                // Sibling scans run concurrently, so this check can see a URL set by another
                // branch and skip this whole subtree.
                return@withContext
            }

            // A node with a known input mode that is not usable in the window returns before the
            // child scan, so its entire subtree is dropped.
            if (InputMode.getInputMode(pkg, node, listener, manualRequest) != InputMode.MODE_UNKNOWN) {
                if (!StructureParser.isUsableView(node, windowRect.width(), windowRect.height(), windowRect.left, windowRect.top, true)) {
                    return@withContext
                }
            }

            val isWebContainer = isWebContainer(node)
            if (isWebContainer) {
                listener.setWebViewBasedApp()
                val texts = NodeParserOreo.INSTANCE.getTexts(node)
                if (!texts.isEmpty()) {
                    val url = StringTool.INSTANCE.searchWebViewUrl(texts) ?: ""
                    if (!StringTool.isEmpty(url)) {
                        // Focus counts only on the node or a direct child; deeper descendants are
                        // not checked.
                        var containsFocus = node.isFocused
                        if (!containsFocus) {
                            for (i in 0 until node.childCount) {
                                val child = node.getChildAt(i)
                                if (child != null && child.isFocused) {
                                    containsFocus = true
                                }
                            }
                        }
                        listener.onUrlFound(url, containsFocus)
                    }
                }
            }

            val childCount = node.childCount
            if (childCount == 0) {
                return@withContext
            }

            // Scan all children concurrently and wait for every scan to finish
            val executorsList = (0 until childCount).mapNotNull { node.getChildAt(it) }.map { viewNode ->
                launch { scanNodeForWebViews(pkg, windowRect, viewNode, listener, manualRequest) }
            }
            executorsList.joinAll()
        }
    }

    suspend fun scanForWebViews(pkg: String, node: ViewNode, listener: WebViewDataListener, manualRequest: Boolean) {
        withContext(StructureParser.dispatcher) {
            // Rect takes right and bottom edges, so a root at (0, 0) sized 1080 by 1920 gives
            // Rect(0, 0, 1080, 1920), whose width and height feed isUsableView.
            val windowRect = Rect(node.left, node.top, node.left + node.width, node.top + node.height)
            scanNodeForWebViews(pkg, windowRect, node, listener, manualRequest)
        }
    }
}
