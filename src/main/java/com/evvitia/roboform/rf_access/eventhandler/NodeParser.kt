/*
 * Scans an accessibility node tree for text fields and picks a password field, a login field
 * beside it and, in known browsers, the URL bar, then hands them to FillNodes. collectNodes must
 * run first: it records the root and the package and fills editTextNodes, which every later call
 * reads. Both the password search and the login search remove their pick from editTextNodes. The
 * walk recycles the nodes it does not keep.
 */
package com.evvitia.roboform.rf_access.eventhandler

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Rect
import android.os.Build
import android.text.InputType
import android.text.TextUtils
import android.view.accessibility.AccessibilityNodeInfo
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.Tracer

internal class NodeParser {

    private var rootNode: AccessibilityNodeInfo? = null
    private var packageName: CharSequence? = null
    /**
     * EditText nodes from the last collectNodes, in depth-first child order. The list is cleared
     * at the start of each collectNodes.
     */
    private val editTextNodes = ArrayList<AccessibilityNodeInfo>()
    /**
     * Maps a browser package name to the full resource id of its URL bar. The keys decide
     * isBrowserPackage, and the values are the ids excluded from the password search in browsers.
     */
    private val urlBarIds: HashMap<String, String> = hashMapOf()

    init {
        // Ids use the full package:id/name form, because they are compared for equality with
        // viewIdResourceName.
        urlBarIds.put("com.android.chrome", "com.android.chrome:id/url_bar")
        urlBarIds.put("com.chrome.beta", "com.chrome.beta:id/url_bar")
        urlBarIds.put("com.google.android.apps.chrome", "com.google.android.apps.chrome:id/url_bar")
        urlBarIds.put("com.google.android.apps.chrome_dev", "com.google.android.apps.chrome_dev:id/url_bar")
        urlBarIds.put("com.chrome.dev", "com.chrome.dev:id/url_bar")
        urlBarIds.put("com.chrome.canary", "com.chrome.canary:id/url_bar")
        urlBarIds.put("com.android.browser", "com.android.browser:id/url")
        urlBarIds.put("com.opera.browser", "com.opera.browser:id/url_field")
        urlBarIds.put("com.opera.browser.beta", "com.opera.browser.beta:id/url_field")
        urlBarIds.put("org.mozilla.firefox", "org.mozilla.firefox:id/url_bar_title")
        urlBarIds.put("org.mozilla.firefox_beta", "org.mozilla.firefox_beta:id/url_bar_title")
        urlBarIds.put("com.amazon.cloud9", "com.amazon.cloud9:id/url_bar")
        urlBarIds.put("mobi.mgeek.TunnyBrowser", "mobi.mgeek.TunnyBrowser:id/title")
        urlBarIds.put("com.nubelacorp.javelin", "com.nubelacorp.javelin:id/enterUrl")
        urlBarIds.put("com.jerky.browser2", "com.jerky.browser2:id/enterUrl")
        urlBarIds.put("com.boatbrowser.free", "com.boatbrowser.free:id/address_bar")
        urlBarIds.put("com.boatbrowser.tablet", "com.boatbrowser.tablet:id/address_bar")
        urlBarIds.put("com.linkbubble.playstore", "com.linkbubble.playstore:id/url_text") // Link bubbles
        urlBarIds.put("com.htc.sense.browser", "com.htc.sense.browser:id/title")

        urlBarIds.put("com.ghostery.android.ghostery", "com.ghostery.android.ghostery:id/search_field")

        urlBarIds.put("com.mx.browser", "com.mx.browser:id/address_editor_with_progress")
        urlBarIds.put("com.mx.browser.tablet", "com.mx.browser.tablet:id/address_editor_with_progress")

        urlBarIds.put("com.yandex.browser", "com.yandex.browser:id/bro_common_omnibox_host")

        urlBarIds.put("com.sec.android.app.sbrowser", "com.sec.android.app.sbrowser:id/location_bar_edit_text")

        urlBarIds.put("com.microsoft.emmx", "com.microsoft.emmx:id/url_bar")
    }

    @TargetApi(18)
    private fun matchesViewId(node: AccessibilityNodeInfo, ids: Collection<String>?): Boolean {
        if (!TextUtils.isEmpty(node.viewIdResourceName) && ids != null && !ids.isEmpty()) {
            if (ids.isEmpty()) {
                return false
            }
            for (id in ids) {
                if (TextUtils.equals(node.viewIdResourceName, id)) {
                    return true
                }
            }
            return false
        }
        return false
    }

    private fun isEditText(node: AccessibilityNodeInfo?): Boolean {
        // Matches on a class name substring, so android.widget.EditText passes, while a name such
        // as pkg.AppCompatEditText has no ".EditText" in it and fails.
        return node != null && node.className != null && node.className.toString().contains(".EditText")
    }

    /** Return true if the node provided is very likely to be a username field and not a password field
     */
    @SuppressLint("NewApi")
    private fun isUsernameField(node: AccessibilityNodeInfo): Boolean {
        val resourceName = node.viewIdResourceName
        if (!TextUtils.isEmpty(resourceName)) {
            // The id is cut down to its last name part: com.app:id/user_name becomes user_name,
            // which contains "name" and passes. com.app:id/passwordName becomes passwordname,
            // which also contains "name" but is rejected by "passw". An id with a space is never a
            // username.
            var bareIdName = resourceName.lowercase()
            if (bareIdName.contains("/")) {
                bareIdName = bareIdName.split("/")
                        .last()
            }
            if (bareIdName.contains(":")) {
                bareIdName = bareIdName.split(":")
                        .last()
            }
            if (bareIdName.contains(" ")) {
                return false
            }
            val possibleStrings = arrayOf("name", "login", "mail")
            for (string in possibleStrings) {
                if (bareIdName.contains(string) && !bareIdName.contains("passw")) {
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("NewApi")
    private fun isPasswordInputType(node: AccessibilityNodeInfo): Boolean {
        // Both the class bits and the variation bits must equal text plus password. textPassword
        // passes, while textVisiblePassword, textWebPassword and numberPassword carry other
        // variation or class bits and fail.
        val isPassword = (node.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION)) ==
                (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)

        Tracer.logDebug(TAG, String.format("Input type: %s variation: %s", node.inputType, node.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD))
        return isPassword
    }

    private fun recycleNode(nodeInfo: AccessibilityNodeInfo?) {
        try {
            // Recycling an already recycled node throws, so failures are reported instead of
            // reaching the caller.
            nodeInfo?.recycle()
        } catch (ex: Exception) {
            Crashlytics.logException(ex)
        }
    }

    fun isPasswordNode(node: AccessibilityNodeInfo): Boolean {
        // A node without a parent is rejected. The parent is fetched only for this test and
        // recycled at once.
        val parent = node.parent
        if (parent == null) {
            return false
        }
        recycleNode(parent)
        if (!isEditText(node)) {
            return false
        }

        if (!node.isVisibleToUser) {
            return false
        }

        // A node counts when the password flag or a text password input type is set and its id
        // does not look like a username. Below API 18 the id test is skipped, and below API 19 the
        // input type test is skipped, which leaves only the flag.
        val passwordFlag = node.isPassword
        val isUsernameField = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) isUsernameField(node) else false
        val isPasswordField = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) isPasswordInputType(node) else false
        return if ((isPasswordField || passwordFlag) && !isUsernameField) {
            true
        } else
            false
    }

    private fun collectEditTexts(node: AccessibilityNodeInfo?, depth: Int, recycle: Boolean) {
        var depth = depth
        // Walks at most 50 levels deep and skips anything deeper.
        if (depth > 50)
            return
        if (node == null)
            return
        // An EditText ends the descent. It is kept in editTextNodes unless recycle is set, and in
        // that case it is neither kept nor recycled.
        if (isEditText(node)) {
            if (!recycle)
                editTextNodes.add(node)
            return
        }
        if (node.childCount == 0) {
            recycleNode(node)
            return
        }
        depth++ //node not null, so at least one recursive call
        val q = node.childCount
        for (i in 0 until q) {
            collectEditTexts(node.getChild(i), depth, recycle)
        }
        // A node with children is recycled after they are visited. The top call is the exception:
        // depth there is only 1, so the caller's root is left alone.
        if (depth > 1)
            recycleNode(node)
    }

    private fun findPasswordNode(excludeIds: Collection<String>?, edittextnodes: ArrayList<AccessibilityNodeInfo>): AccessibilityNodeInfo? {
        Tracer.logEnter()
        Crashlytics.log("find PasswordNode , edittextnodes size " + edittextnodes.size)
        var result: AccessibilityNodeInfo? = null
        var found = false
        try {
            // Stops at the first candidate that is a password node and not excluded. When
            // excludeIds is given, every candidate is excluded below API 18, because ids can't be
            // read there. From API 18 on, only candidates whose id is listed are excluded.
            val i = edittextnodes.iterator()
            while (!found && i.hasNext()) {
                result = i.next()
                found = isPasswordNode(result) && !(excludeIds != null && (Build.VERSION.SDK_INT < 18 || matchesViewId(result, excludeIds)))
            }
        } catch (e: Exception) {
            Tracer.logError(TAG, "find PasswordNode:" + e.message)
            Crashlytics.logException(e)
        }

        // An exception leaves found false, so a partly examined node is dropped and null is
        // returned.
        if (!found)
            result = null

        if (result != null) {
            // The chosen node leaves editTextNodes, so later searches can't pick it again.
            edittextnodes.remove(result)
        }

        Crashlytics.log("Password node found? " + (result != null) + " edittextnodes size " + edittextnodes.size)
        return result
    }

    private fun findLoginNode(passwordNode: AccessibilityNodeInfo, edittextnodes: ArrayList<AccessibilityNodeInfo>): AccessibilityNodeInfo? {
        var loginNode: AccessibilityNodeInfo? = null
        //search the edit texts for the node directly above the password node
        Tracer.logDebug(TAG, "findLoginNode, " + edittextnodes.size)
        Crashlytics.log("findLoginNode, " + edittextnodes.size)
        try {
            val passwordRect = Rect()
            passwordNode.getBoundsInScreen(passwordRect)
            Tracer.logDebug(TAG, "collected edit texts count " + edittextnodes.size)
            for (loginSearchNode in edittextnodes) {
                // Candidates must not look like passwords and must share the password field's left
                // edge or top edge.
                if (isPasswordNode(loginSearchNode) || loginSearchNode == passwordNode)
                    continue

                val loginRect = Rect()
                loginSearchNode.getBoundsInScreen(loginRect)
                val alignedHorizontal = loginRect.left == passwordRect.left
                val alignedVertical = loginRect.top == passwordRect.top

                if (!(alignedHorizontal || alignedVertical))
                    continue

                // The first aligned candidate is taken. A later one replaces it when it lies above
                // or left of the current choice, or otherwise when it is nearer on the shared
                // edge. Example: the password is at left 10, top 200. A at top 100 is taken. B at
                // top 150 replaces it, because 50 is nearer than 100. C at top 50 then replaces B
                // because it is higher, though farther away. So the result depends on list order.
                if (loginNode == null) {
                    loginNode = loginSearchNode
                    continue
                }
                val loginRectOld = Rect()
                loginNode.getBoundsInScreen(loginRectOld)
                val topBetter = Math.abs(loginRectOld.top - passwordRect.top) > Math.abs(loginRect.top - passwordRect.top)
                val leftBetter = Math.abs(loginRectOld.left - passwordRect.left) > Math.abs(loginRect.left - passwordRect.left)

                val aboveOrToLeft = loginRect.top < loginRectOld.top || loginRect.left < loginRectOld.left
                if (!aboveOrToLeft) {
                    // On this nearer-distance path, a candidate with exactly the same bounds as
                    // the password field is not taken.
                    if (alignedHorizontal && topBetter && loginRect != passwordRect) {
                        loginNode = loginSearchNode
                        continue
                    } else if (alignedVertical && leftBetter && loginRect != passwordRect) {
                        loginNode = loginSearchNode
                        continue
                    }
                } else
                    loginNode = loginSearchNode
            }
        } catch (e: Exception) {
            Tracer.logError(TAG, "findLoginNode: " + e.message)
            Crashlytics.logException(e)
        }

        if (loginNode != null)
            edittextnodes.remove(loginNode)

        Tracer.logDebug(TAG, "After login search  " + edittextnodes.size)
        Crashlytics.log("After login search  " + edittextnodes.size)
        return loginNode
    }

    /**
     * @param rootNode root node
     */
    fun collectNodes(rootNode: AccessibilityNodeInfo,
                     packageName: CharSequence) {
        Crashlytics.log("collectNodes")
        val runtime = Runtime.getRuntime()
        Tracer.logDebug(TAG, "++ Total memory "
                + runtime.totalMemory() + " + Free " + runtime.freeMemory())

        editTextNodes.clear()

        // The root and the package are kept for the later calls, which read them instead of taking
        // them as arguments.
        this.rootNode = rootNode
        this.packageName = packageName
        if (this.rootNode != null)
            collectEditTexts(this.rootNode, 0, false)

        Tracer.logDebug(TAG, "-- Total memory "
                + runtime.totalMemory() + " + Free " + runtime.freeMemory())
    }

    /**
     * @param fillNodes fill node structure
     * @return true - capable to fill
     */
    fun canFillNodes(fillNodes: FillNodes): Boolean {
        // True only when a root was collected, FillNodes is fillable and matches this package
        // through isSameText, and its buttonNode is still among the collected EditText nodes.
        return rootNode != null && fillNodes.isFillable
                && fillNodes.isSameText(packageName)
                && editTextNodes.contains(fillNodes.buttonNode)
    }

    /**
     * @param fillNodes  fill node structure
     * @param focusedNode currently in focus
     * @return true if ready to fill
     */
    fun collectAppNodes(fillNodes: FillNodes, focusedNode: AccessibilityNodeInfo?): Boolean {
        Crashlytics.log("collectAppNodes")
        if (editTextNodes.isEmpty()) {
            Crashlytics.log("collectAppNodes: empty edit text nodes")
            return false
        }

        var passwordNode: AccessibilityNodeInfo? = null
        // A focused node that passes isPasswordNode is used directly and stays in editTextNodes,
        // and findLoginNode skips it by equality. Otherwise the first password node in the list is
        // taken, with no ids excluded.
        if (focusedNode != null && isPasswordNode(focusedNode)) {
            passwordNode = focusedNode
        } else {
            passwordNode = findPasswordNode(null, editTextNodes)
        }

        if (passwordNode != null) {
            val loginNode = findLoginNode(passwordNode, editTextNodes)

            // Returns whatever initNodes returns, and loginNode may be null here.
            return fillNodes.initNodes(packageName, rootNode, passwordNode, loginNode)
        }

        return false
    }

    /**
     * @param fillNodes  fill node structure
     * @param focusedNode currently in focus
     * @return true if ready to fill
     */
    @TargetApi(18)
    fun collectBrowserNodes(fillNodes: FillNodes, focusedNode: AccessibilityNodeInfo?, oldFillNodes: FillNodes?): Boolean {
        Crashlytics.log("collectBrowserNodes")
        if (editTextNodes.isEmpty()) {
            Crashlytics.log("collectBrowserNodes: empty edit text nodes")
            return false
        }

        // Only packages listed in urlBarIds are handled, and the URL bar must be among the
        // collected EditText nodes with an exact id match.
        val urlId = urlBarIds[packageName] ?: return false
        var urlNode: AccessibilityNodeInfo? = null
        for (node in editTextNodes) {
            if (node.viewIdResourceName == urlId) {
                urlNode = node
                break
            }
        }
        if (urlNode == null)
            return false

        //is same url
        if (oldFillNodes != null && TextUtils.equals(FillNodes.extractUrl(urlNode), oldFillNodes.url) && oldFillNodes.isFillable) {
            fillNodes.initNodesWithUrl(oldFillNodes.text, oldFillNodes.inputNode, oldFillNodes.urlNode, oldFillNodes.buttonNode, oldFillNodes.labelNode)
            return true
        }

        var passwordNode: AccessibilityNodeInfo? = null
        if (focusedNode != null && isPasswordNode(focusedNode)) {
            passwordNode = focusedNode
        } else {
            // Every known URL bar id is excluded from the password search, not only this
            // browser's.
            passwordNode = findPasswordNode(urlBarIds.values, editTextNodes)
        }

        if (passwordNode != null) {
            val loginNode = findLoginNode(passwordNode, editTextNodes)
            return fillNodes.initNodesWithUrl(packageName, rootNode, urlNode, passwordNode, loginNode)
        }

        return false
    }


    fun isBrowserPackage(packageName: String): Boolean {
        Crashlytics.log("isBrowserPackage $packageName")
        return urlBarIds.containsKey(packageName)
    }

    fun getUrlBarText(): String? {
        if (editTextNodes.isEmpty()) {
            return null
        }

        // Finds the URL bar the same way collectBrowserNodes does. Returns null when nothing was
        // collected, the package is unknown or no node has the URL bar id.
        val urlId = urlBarIds[packageName] ?: return null
        var urlNode: AccessibilityNodeInfo? = null
        for (node in editTextNodes) {
            if (node.viewIdResourceName == urlId) {
                urlNode = node
                break
            }
        }
        return if (urlNode != null) {
            FillNodes.extractUrl(urlNode)
        } else {
            null
        }
    }

    companion object {
        private val TAG = NodeParser::class.java.simpleName
    }
}
