package unnamed

/**
 * Where tapping a media notification leads: the tab the player is in, or (for a notification that
 * names no tab) the fallback that opens the media page again.
 */
sealed interface MediaRoute

class OpenTabRoute(val key: MediaPlayerKey) : MediaRoute

object FallbackRoute : MediaRoute
