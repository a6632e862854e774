package unnamed

/**
 * Receives one message the page posts on a bridge channel: the channel name and its JSON text.
 */
fun interface BridgeMessageListener {
    fun onMessage(name: String?, json: String?)
}
