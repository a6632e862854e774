package unnamed

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.wearcommon.removeDiacritics
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.listableitems.SearchItem
import com.evvitia.roboform.search.LocalSearchSettings
import com.evvitia.roboform.search.SearchParams
import com.evvitia.roboform.search.engine.SearchEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Searches the vault's file names for the query, limited to the asked types (all types when none
 * are given); one result per file, in the native order.
 */
class FileSearchEngine : SearchEngine {
    override fun search(params: SearchParams): List<SearchItem> {
        if (params.query.isBlank()) return emptyList()
        val types = params.types.mapNotNull { type ->
            runCatching { com.evvitia.lib_util.data.FileType.valueOf(type.name) }.getOrNull()
        }
        val settings = if (types.isEmpty()) LocalSearchSettings() else LocalSearchSettings(types)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        try {
            return RFlib.getItemsForSearch(scope, params.query, removeDiacritics(params.query), settings, SibErrorInfo())
                .map { SearchItem(FileItem.fromFilePath(it.path)) }
        } finally {
            scope.cancel()
        }
    }
}
