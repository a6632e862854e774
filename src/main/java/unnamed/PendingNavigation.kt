package unnamed

/**
 * A page to open in a new tab: the page menu's private mode (WebPageFragmentCallback, kind 10) hands it
 * to WebPageFragment.applyPageNavigation with the page's address and the new tab's private mode.
 */
class PendingNavigation(@JvmField val url: String, @JvmField val isPrivate: Boolean)
