package unnamed

import com.evvitia.lib_util.data.FileType

/**
 * One search as SearchApi runs it: when it was asked, the text, the item types it is limited to
 * (empty: all) and whether the text must match exactly.
 */
class SearchQuery(
    @JvmField val timestamp: Long,
    @JvmField val query: String,
    @JvmField val termsTokenized: List<FileType>,
    @JvmField val flag: Boolean,
)
