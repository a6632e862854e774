package unnamed

/** A page address handed to the matching repository: the URL and whether logins should be matched for it. */
class UrlUpdate(@JvmField val url: String, @JvmField val matching: Boolean)
