package unnamed

/**
 * The content-script side of the bridge: listeners per channel, reply proxies, and messages from
 * the legacy filler interface.
 */
interface ContentBridgeHost {
    fun addMessageListener(name: String?, listener: BridgeMessageListener): Boolean

    fun removeMessageListener(name: String?, listener: BridgeMessageListener)

    fun registerReplyProxy(name: String?, expectReply: Boolean?, listener: BridgeMessageListener)

    fun onLegacyFillerMessage(name: String?, json: String?)
}
