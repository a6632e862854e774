package storage

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.setup.data.ServerInfo

/** The vault calls that RFlib serves: files and folders, lists, regional servers. */
interface RfApi {
    fun copyFile(overwrite: Boolean, name: String, nameTo: String, errorInfo: SibErrorInfo): Int
    fun moveFile(overwrite: Boolean, name: String, nameTo: String, errorInfo: SibErrorInfo): Int
    fun moveFile(overwrite: Boolean, name: String, nameTo: String, checkDuplicates: Boolean, errorInfo: SibErrorInfo): Int
    fun getFileItems(items: MutableList<FileItem>, path: String, withTotp: Boolean, filter: Array<String>,
                     errorInfo: SibErrorInfo): Boolean
    fun getPopularList(errorInfo: SibErrorInfo): String
    fun getRecentlyUsedList(errorInfo: SibErrorInfo): String
    fun getUserFavoritesList(errorInfo: SibErrorInfo): String
    suspend fun getRegionalServers(list: MutableList<ServerInfo>, info: SibErrorInfo): Boolean
}
