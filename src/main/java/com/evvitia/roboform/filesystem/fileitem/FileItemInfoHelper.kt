/*
 * Counts the items at a path once a view can supply its lifecycle, and classifies path strings
 * through companion extensions. The counting method waits for the view to attach, loads the items
 * of the given types and reports their count to a callback. The extensions read grant,
 * shared-group, access-type and TOTP state from RFlib on every access, log any error and still
 * return the value. Other extensions derive the file type, display names and sub-path relations
 * from the path text alone. fileSystemProvider is injected in init, so it is set before any method
 * runs.
 */
package com.evvitia.roboform.filesystem.fileitem

import android.view.View

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.FileType
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.lib_util.wearcommon.getTitle
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider

import di.ComponentHolder

import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.launch

import paths.PathUtils

class FileItemInfoHelper {

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    init {
        ComponentHolder.getComponent().inject(this)
    }

    fun getItemsCountByType(
        path: String,
        view: View,
        types: List<FileType>,
        callback: (Int) -> Unit
    ) {
        // A view tree lifecycle owner is only found once the view is attached, so an unattached
        // view defers the load to its attach callback. If no owner is found, the callback is never
        // invoked.
        if (view.isAttachedToWindow) {
            val lifecycleOwner = view.findViewTreeLifecycleOwner()
            lifecycleOwner?.lifecycleScope?.launch {
                fileSystemProvider.loadItems(path, types, false, false, true)
                    .observe(lifecycleOwner) {
                        // Runs on every emission observed while the owner is active, so the
                        // callback can fire more than once.
                        callback.invoke(it.items.size)
                    }
            }
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Unregistering first means the load starts only on the first attach.
                    view.removeOnAttachStateChangeListener(this)
                    val lifecycleOwner = view.findViewTreeLifecycleOwner()
                    lifecycleOwner?.lifecycleScope?.launch {
                        fileSystemProvider.loadItems(path, types, false, false, true)
                            .observe(lifecycleOwner) {
                                callback.invoke(it.items.size)
                            }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    companion object {

        val String.isFolder: Boolean
            get() = fileType == FileType.FOLDER
        /**
         * Each read makes a fresh SibErrorInfo and a new RFlib query, so repeated reads repeat the
         * native call.
         */
        val String.isGranted: Boolean
            get() {
                val info = SibErrorInfo()
                val granted = RFlib.GetGranted(this, info)
                if (!info.isOk()) {
                    RfLogger.logError(TAG, "FileItemInfoHelper::getGranted: result:$granted  error:$info")
                }
                return granted
            }
        val String.isSharedGroup: Boolean
            get() {
                val info = SibErrorInfo()
                val sharedGroup = RFlib.GetSharedGroup(this, info)
                if (!info.isOk()) {
                    RfLogger.logError(TAG, "FileItemInfoHelper::isSharedGroup: result:$sharedGroup  error:$info")
                }
                return sharedGroup
            }
        val String.accessType: FileItem.AccessType
            get() {
                val info = SibErrorInfo()
                val type = RFlib.GetAccessType(this, info)
                if (!info.isOk()) {
                    RfLogger.logError(TAG, "FileItemInfoHelper::getReceivedAccessType: accessType:$type  error:$info")
                }
                // The raw access value from RFlib is converted through AccessType.fromValue.
                return FileItem.AccessType.fromValue(type)
            }
        /**
         * A folder qualifies when it is granted or received but not granted, so this may query
         * RFlib's grant state twice.
         */
        val String.isGrantedFolder: Boolean
            get() = fileType == FileType.FOLDER && (isReceivedNotGranted || isGranted)
        /**
         * Any access type other than NOT_RECEIVED counts as received.
         */
        val String.isReceivedNotGranted: Boolean
            get() = accessType != FileItem.AccessType.NOT_RECEIVED && !isGranted
        val String.hasTotp: Boolean
            get() {
                val info = SibErrorInfo()
                val result = RFlib.HasTotp(this, info)
                if (!info.isOk()) {
                    RfLogger.logError(TAG, "FileItemInfoHelper::hasTotp: result:$result  error:$info")
                }
                return result
            }
        val String.fileType: FileType
            get() {
                // Locale.ROOT keeps the lowercasing independent of the device locale. For example,
                // an unknown extension "xyz" on the 7-character path "a/b.xyz" gives 3 + 1 = 4 <
                // 7, so the path is treated as a FOLDER.
                val extension = PathUtils.getExtension(lowercase(Locale.ROOT))
                val type = FileType.fromExtension(extension)
                // An unrecognized extension that is shorter than the path marks a folder
                if (type == FileType.UNKNOWN && extension.isNotEmpty() && extension.length + 1 < length) {
                    return FileType.FOLDER
                }
                return type
            }

        fun String.hasSameAccess(otherPath: String): Boolean {
            // Both paths are queried for all three values, which makes six RFlib calls.
            return (isGranted == otherPath.isGranted)
                    && (isSharedGroup == otherPath.isSharedGroup)
                    && (accessType == otherPath.accessType)
        }

        val String.isUseOnly: Boolean
            get() = accessType == FileItem.AccessType.USE_ONLY

        val String.displayName: String
            get() {
                val title = getTitle()
                return if (isFolder) {
                    if (title.isEmpty()) {
                        ""
                    } else {
                        // Skips title's firstSegment plus one separator in title.
                        val length = title.firstSegment.length + 1
                        // For example, the title "a/b/c" has firstSegment "a/b", so 4 characters
                        // are skipped and the result is "c".
                        if (length <= title.length) title.substring(length) else title
                    }
                } else {
                    PathUtils.getName(title)
                }
            }

        /**
         * Applies the same rule as displayName, but to the path itself rather than its title.
         */
        fun String.getItemName(): String {
            return if (isFolder) {
                if (this.isEmpty()) {
                    ""
                } else {
                    val length = firstSegment.length + 1
                    if (length <= this.length) this.substring(length) else this
                }
            } else {
                PathUtils.getName(this)
            }
        }

        fun isSubPathOf(rootPath: String, path: String): Boolean {
            // The '/' check keeps "/ab" from counting as inside "/a", and the length check makes
            // equal paths return false.
            return path.startsWith(rootPath)
                    && rootPath.length < path.length
                    && path[rootPath.length] == '/'
        }

        fun String.normalizeRoot(): String {
            return if ("" == this) "/" else this
        }

        fun getChildFolderPath(rootPath: String, path: String): String {
            var indexOf = path
            // With rootPath "/a" and path "/a/b/c", the search starts at 3 and finds the slash at
            // 4, giving "/a/b". Without a further slash, the whole path is kept.
            val slashIndex = path.indexOf("/", rootPath.length + 1)
            if (slashIndex > 0) {
                indexOf = path.substring(0, slashIndex)
            }
            // A segment that does not classify as a folder yields an empty string.
            return if (indexOf.isFolder) indexOf else ""
        }

        val String.firstSegment
            get() = try {
                // Without a '/', lastIndexOf returns -1, so substring throws and the catch returns
                // the whole string.
                this.substring(0, this.lastIndexOf("/"))
            } catch (e: IndexOutOfBoundsException) {
                RfLogger.logException(TAG, e)
                this
            }
        private const val TAG = "FileItemInfoHelper"
    }
}
