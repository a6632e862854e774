package unnamed

/**
 * Parameters of an image request for a bookmark or a site: info holds the site URL and extraInfo
 * the extra data RFlib gives for its icon; both are filled on first load.
 */
class BookmarkParametersResolver(val username: String, val pass: String, @JvmField val name: String) : DetectorModelInfo() {
    var info: String = ""
    var extraInfo: String = ""

    override fun getKey(): String = info.ifEmpty { name }

    override fun isUrl(): Boolean = true

    override fun getUrl(): String = info.ifEmpty { name }

    override fun getName(): String = name

    override fun isEnabled(): Boolean = true

    override fun getDescription(): String = toString()

    override fun equals(other: Any?): Boolean =
        other is BookmarkParametersResolver && other.getKey() == getKey() && other.username == username

    override fun hashCode(): Int = getKey().hashCode()

    override fun toString(): String = "Bookmark parameters name: $name info: $info"
}
