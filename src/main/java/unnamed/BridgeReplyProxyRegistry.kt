package unnamed

/**
 * The reply proxies the page's content script registers per channel (StartPageWebView.registerReplyProxy),
 * held for the current document: cleared when a new document starts, suspended while the view is paused.
 */
class BridgeReplyProxyRegistry(
    // The caller passes (0, 3), the shape of a call that takes every default; nothing is read from them.
    @Suppress("UNUSED_PARAMETER") flags: Byte,
    @Suppress("UNUSED_PARAMETER") defaults: Int,
) {
    class ReplyProxy(val name: String, val expectReply: Boolean, val listener: BridgeMessageListener)

    val lock = Any()

    /** While true, replies are not handed to the proxies (set again on resume). */
    var suspended = false

    private val proxies = LinkedHashMap<String, ReplyProxy>()

    /** A null name is the default channel "0". A later registration under a name replaces the earlier one. */
    fun register(name: String?, expectReply: Boolean?, listener: BridgeMessageListener) {
        val key = name ?: "0"
        synchronized(lock) {
            proxies[key] = ReplyProxy(key, expectReply ?: false, listener)
        }
    }

    /** Hands a reply to the proxy of its channel; false when suspended or none is registered. */
    fun dispatch(name: String?, json: String?): Boolean {
        val proxy = synchronized(lock) {
            if (suspended) null else proxies[name ?: "0"]
        } ?: return false
        proxy.listener.onMessage(proxy.name, json)
        return true
    }

    fun clear() {
        synchronized(lock) { proxies.clear() }
    }
}
