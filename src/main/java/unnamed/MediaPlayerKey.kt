package unnamed

/**
 * Identifies a media player on a web page: the tab it plays in and the page's id for the player.
 * A media notification carries it, and the notification's open intent names it in its URI.
 */
data class MediaPlayerKey(
    @JvmField val tabId: Long,
    @JvmField val playerId: String
)
