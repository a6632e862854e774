package com.evvitia.roboform.filesystem.fileitem

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.FileUtils
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.rffs.ErrorLogger
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.sharing.data.SharedAccountInfo
import com.evvitia.roboform.web.UrlUtils

/**
 * Equality and hashCode depend only on path, so changing path while stored in a hash-based
 * collection leaves it in the wrong bucket.
 */
class FileItem : Parcelable {
    var isGranted: Boolean = false
        private set
    var isSharedGroup: Boolean = false
        private set
    @JvmField
    var gotoUrl: String? = null
    var matchUrl: String? = null
    /** Set by MatcherForNativeAutofill when the item's goto or match URL equals the searched one. */
    var matched: Boolean = false
    @JvmField
    var path: String = ""
    var title: String? = null
    var usageCount: Int = 0
    @JvmField
    var fileType = FileType.UNKNOWN
    @JvmField
    var accessType = AccessType.NOT_RECEIVED
    // Java callers use both the fields and these accessors.
    fun getGotoUrl(): String? = gotoUrl
    fun setGotoUrl(value: String?) { gotoUrl = value }
    fun getPath(): String = path
    fun setPath(value: String) { path = value }
    fun getFileType(): FileType = fileType
    fun setFileType(value: FileType) { fileType = value }
    fun getAccessType(): AccessType = accessType
    fun setAccessType(value: AccessType) { accessType = value }
    var flags: Int = 0
        private set
    private var lastUsedTime: Long = 0

    private lateinit var credentials: PasscardDataCommon.Credentials

    /**
     * Walks up through parents, one native lookup per level, until a granted folder is found; null
     * if path is empty or a lookup returns null.
     */
    private val rootPath: String?
        get() = if (TextUtils.isEmpty(path)) {
            null
        } else
            if (isGrantedFolder) {
                path
            } else
                getFileItem(parentPath, SibErrorInfo())?.rootPath

    inner class SharedAccountNotFoundException : Exception("Shared account not found!!!")

    private constructor() {}

    val isRootFolder: Boolean
        get() = fileType === FileType.FOLDER && path.lastIndexOf("/") <= 0

    val isGrantedFolder: Boolean
        get() = fileType === FileType.FOLDER && (isPendingGrant || isGranted) && !isParentShared

    /** Shared through an enterprise sharing group (the item's shared-group flag). */
    val isEnterpriseSharingGroup: Boolean
        get() = isSharedGroup

    val isUseOnly: Boolean
        get() = accessType === AccessType.USE_ONLY

    val isSharedFolder: Boolean
        get() = fileType === FileType.FOLDER && (isPendingGrant || isGranted)

    fun setIsGranted(isGranted: Boolean) {
        this.isGranted = isGranted
    }

    /**
     * For a folder "/A/B", withFileName("C") gives "/A/C"; lastIndexOf targets the final
     * occurrence so an earlier segment with the same text is untouched.
     */
    fun withFileName(name: String): String {
        val currentFileName = fileName

        return if (currentFileName.isEmpty()) {
            // With no file name, the new name goes in just before the last dot, or the last slash
            // when there is no dot.
            val lastDotOccurrence = path.lastIndexOf(".")
            val insertPos = if (lastDotOccurrence >= 0) lastDotOccurrence else maxOf(path.lastIndexOf("/"), 0)

            StringBuffer(path).insert(insertPos, name).toString()
        } else {
            val pos = path.lastIndexOf(currentFileName)

            StringBuffer(path).replace(pos, pos + currentFileName.length, name).toString()
        }
    }

    fun renameTo(name: String): FileItem {
        path = withFileName(name)

        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (other?.javaClass != FileItem::class.java)
            false
        else
            path == (other as FileItem).path
    }

    val fileName: String
        get() {
            var fileName = ""

            // Folder name is whatever follows the parent path and its slash: "/A/B" gives "B",
            // "/A" gives "A".
            if (isFolder) { // folder
                if (path != "") {
                    val parentPath = parentPath

                    val beginPos = parentPath.length + 1 // skip '/'

                    fileName = path.substring(beginPos)
                }
            } else { // file
                fileName = FileUtils.getFileName(path)
            }

            return fileName
        }

    override fun hashCode(): Int {
        // Empty path hashes to 0, matching equals, which treats two empty paths as equal.
        return if (TextUtils.isEmpty(path)) 0 else path.hashCode()
    }

    val parentPath: String
        get() {
            var parentFolder = path

            val pathSlash = path.lastIndexOf("/")

            // With no slash, substring(0, -1) throws; the error is logged and the whole path is
            // returned. "/A/B" gives "/A", "/A" gives "".
            try {
                parentFolder = path.substring(0, pathSlash)

            } catch (e: IndexOutOfBoundsException) {
                ErrorLogger.RffsLogger.e("FileItem", e)
            }

            return parentFolder
        }

    fun getBaseName(): String {
        return FileUtils.getPathWithoutExtension(path)
    }

    val gotoDomain: String?
        get() {
            val gotoUrl = gotoUrl ?: return null

            return if (isGotoUrlMatching())
                UrlUtils.getDomain(gotoUrl)
            else
                null
        }

    /** True for an app's login: its goto URL is "android://package". */
    val isParentApp: Boolean
        get() = gotoUrl?.startsWith("android://") == true

    /** The package of an app's login (its goto URL without "android://"); empty for a site. */
    val parentApp: String
        get() = if (isParentApp) gotoUrl.orEmpty().removePrefix("android://") else ""

    /** Second line of a compact list entry: the passcard's goto domain, else its goto URL. */
    fun subtitle(): String = gotoDomain ?: gotoUrl.orEmpty()

    fun getCredentials(): PasscardDataCommon.Credentials {
        // Cached on first call; if loading was disabled then, the empty credentials stay cached
        // even after it is enabled.
        if (::credentials.isInitialized) return credentials

        credentials = if (!AppPreferences.isCredentialsLoadingEnabled()) {
            PasscardDataCommon.Credentials("", "")
        } else {
            val passcardData = PasscardDataCommon.fromFileItem(this) as PasscardData
            passcardData.getCredentials()
        }

        return credentials
    }

    val sharedAccountInfo: SharedAccountInfo
        /**
         * Each access repeats the root-folder walk and the native lookup.
         */
        @Throws(SharedAccountNotFoundException::class)
        get() {
            val sharedAccountInfo = SharedAccountInfo()

            val sharedFolderPath = rootPath ?: throw SharedAccountNotFoundException()

            if (!RFlib.GetSharedFolderInfo(sharedFolderPath, sharedAccountInfo, SibErrorInfo()))
                throw SharedAccountNotFoundException()

            return sharedAccountInfo
        }

    val parentFolderPath: String
        get() = if (TextUtils.equals("", parentPath)) "/" else parentPath

    /** The same vault item (its path), whatever else changed; what list diffs pair rows by. */
    /** True when the native store lists this item among the TOTP items under its own path. */
    fun hasTotp(): Boolean {
        if (isFolder) return false
        val totpItems = ArrayList<FileItem>()
        RFlib.getTotpFileItems(totpItems, path, SibErrorInfo())
        return totpItems.any { it.path == path }
    }

    fun isSameItem(other: FileItem): Boolean = path == other.path

    fun isOneOfTypes(vararg fileItemTypes: FileType): Boolean {
        return fileType.isAnyOf(*fileItemTypes)
    }

    fun hasSameAccessState(otherFileItem: FileItem): Boolean {
        return isGranted == otherFileItem.isGranted
                && isSharedGroup == otherFileItem.isSharedGroup
                && accessType == otherFileItem.accessType
    }

    fun isGotoUrlMatching(): Boolean {
        val gotoUrl = gotoUrl ?: ""

        return !TextUtils.isEmpty(gotoUrl) && fileType === FileType.PASSCARD && UrlUtils.isValidUrl(gotoUrl)
    }

    val isFolder: Boolean
        get() = fileType === FileType.FOLDER

    val isParentShared: Boolean
        get() {
            val parentPath = parentPath

            if (TextUtils.isEmpty(parentPath))
                return false

            val folderItem = RFlib.CreateFileItemFromPath(parentPath, true, SibErrorInfo())
            return folderItem?.isSharedFolder ?: false
        }

    val isPendingGrant: Boolean
        get() = accessType !== AccessType.NOT_RECEIVED && !isGranted

    /** The user's own item: it was not received through sharing, so it carries no access type. */
    val isOwnedByUser: Boolean
        get() = accessType === AccessType.NOT_RECEIVED

    /** Folders are what a user shares out. */
    val isShareable: Boolean
        get() = isFolder

    /** Lies in (or is) a granted shared folder, the root of a shared account. */
    val isSharedAccountItem: Boolean
        get() = rootPath != null

    fun hasWriteAccess(): Boolean {
        // NOT_RECEIVED counts as writable; USE_ONLY and READ_ONLY do not.
        return accessType === AccessType.NOT_RECEIVED || accessType === AccessType.FULL_ACCESS
    }

    /** Received as use-only: it may be filled, not opened or changed. */
    fun isRestricted(): Boolean = accessType === AccessType.USE_ONLY

    fun isEditable(): Boolean = hasWriteAccess()

    // The names the other copy of this class (FileItem.java) gave to members above; callers use both.
    /** A folder's name; a file's base name, without its extension ("/A/Shop.rfp" gives "Shop"). */
    val relativeName: String get() = if (isFolder) fileName else FileUtils.removeExtension(fileName)
    val isParentSharedFolder: Boolean get() = isParentShared
    val isWritable: Boolean get() = hasWriteAccess()
    val isReceivedNotGranted: Boolean get() = isPendingGrant
    val isTopLevelFolder: Boolean get() = isRootFolder

    // The names the file editors (FileBaseViewModel) use.
    /** Lies in a shared account's folder. */
    val isShared: Boolean get() = isSharedAccountItem
    /** The folder the item lies in. */
    val name: String @JvmName("getFolderName") get() = parentPath
    /** The item's path once renamed to newName in the same folder, of the same type. */
    fun withName(newName: String): String = buildFilePath(parentPath, newName, fileType)
    val isSharedRoot: Boolean get() = isSharedFolder && !isParentShared
    val isExeLink: Boolean get() = fileType === FileType.PASSCARD && gotoUrl?.startsWith("exe://") == true
    fun getExecutablePath(): String? = if (isExeLink) gotoUrl?.substring(6) else null
    fun hasType(vararg types: FileType) = isOneOfTypes(*types)
    // The Java callers' rename: the name as typed, without extension; a file keeps its own.
    fun rename(newName: String) = apply { path = replaceName(newName) }
    fun replaceName(newName: String) = withFileName(newName + fileName.removePrefix(getDisplayName()))
    val type: FileType get() = fileType
    fun isDirectory() = isFolder
    // The name as shown and typed by the user: the file name without its extension.
    fun getDisplayName(): String = if (isFolder) fileName else FileUtils.removeExtension(fileName)
    // The Java callers' name for the name as shown.
    fun getName(): String = getDisplayName()

    /** Where the item sorts in a list, higher first: the up-folder entry, then folders, then files. */
    val sortGroup: Int
        get() = when {
            fileType === FileType.UPFOLDER -> 2
            isFolder -> 1
            else -> 0
        }

    fun setReceivedAccessTypeFromInt(receivedAccessType: Int) {
        this.accessType = AccessType.fromValue(receivedAccessType)
    }

    fun setType(type: Int) {
        // Unknown codes fall back to FOLDER.
        when (type) {
            0 -> fileType = FileType.FOLDER
            1 -> fileType = FileType.PASSCARD
            2 -> fileType = FileType.BOOKMARK
            3 -> fileType = FileType.SAFENOTE
            4 -> fileType = FileType.IDENTITY
            5 -> fileType = FileType.CONTACT
            6 -> fileType = FileType.SEARCHCARD
            else -> fileType = FileType.FOLDER
        }
    }

    override fun toString(): String {
        return "FileItem { " +
                " Path: " + path +
                " Type: " + fileType.toString() +
                " GoTo: " + gotoUrl +
                " Match: " + matchUrl +
                " Granted: " + isGranted +
                " ReceivedAccessType: " + accessType +
                " }"
    }

    constructor(parcel: Parcel) {
        // Reads must follow exactly the order writeToParcel writes in.
        title = parcel.readString()
        path = parcel.readString() ?: throw IllegalArgumentException("Parcel should have a path!")
        gotoUrl = parcel.readString()
        matchUrl = parcel.readString()
        isGranted = parcel.readByte().toInt() != 0
        isSharedGroup = parcel.readByte().toInt() != 0
        flags = parcel.readInt()
        usageCount = parcel.readInt()
        lastUsedTime = parcel.readLong()
        accessType = AccessType.fromValue(parcel.readInt())
        setType(parcel.readInt())
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(path)
        dest.writeString(gotoUrl)
        dest.writeString(matchUrl)
        dest.writeByte((if (isGranted) 1 else 0).toByte())
        dest.writeByte((if (isSharedGroup) 1 else 0).toByte())
        dest.writeInt(this.flags)
        dest.writeInt(usageCount)
        dest.writeLong(lastUsedTime)
        dest.writeInt(accessType.value)
        // The code written here must match what setType decodes, or the type becomes FOLDER on
        // read.
        dest.writeInt(fileType.getCode())
    }

    /**
     * Values skip 3; fromValue maps 3 and any other unknown value to NOT_RECEIVED.
     */
    enum class AccessType constructor(val value: Int) {
        NOT_RECEIVED(0),
        USE_ONLY(1),
        READ_ONLY(2),
        FULL_ACCESS(4);


        companion object {

            fun fromValue(accessType: Int): AccessType {
                for (info in AccessType.values()) {
                    if (info.value == accessType) {
                        return info
                    }
                }
                return NOT_RECEIVED
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileItem> = object : Parcelable.Creator<FileItem> {
            override fun createFromParcel(parcel: Parcel): FileItem {
                return FileItem(parcel)
            }

            override fun newArray(size: Int): Array<FileItem?> {
                return arrayOfNulls(size)
            }
        }

        private val UP_PATH_SUPPORTED_FILE_TYPES = object : ArrayList<FileType>() {
            init {
                add(FileType.FOLDER)
                add(FileType.PASSCARD)
                add(FileType.BOOKMARK)
                add(FileType.SAFENOTE)
                add(FileType.IDENTITY)
                add(FileType.CONTACT)
                add(FileType.SEARCHCARD)
            }
        }

        @JvmStatic
        fun newFileItemOfType(type: FileType): FileItem {
            // Path stays empty until set.
            val fileItem = FileItem()
            fileItem.fileType = type
            return fileItem
        }

        /** A new item of [type] named [name] (its extension, or a folder's slash, added). */
        @JvmStatic
        fun create(name: String, type: FileType): FileItem {
            val fileItem = newFileItemOfType(type)
            fileItem.path = buildFileName(name, type)
            return fileItem
        }

        @JvmStatic
        fun newFileItemFromPath(path: String): FileItem {
            val fileItem = FileItem()
            fileItem.path = path
            fileItem.fileType = FileType.fromExtension(FileUtils.getFileExtension(path))
            return fileItem
        }

        @JvmStatic
        fun buildFileName(fileName: String, type: FileType): String {
            // A folder gets a trailing slash: ("Bank", FOLDER) gives "Bank/".
            return if (type !== FileType.FOLDER)
                "$fileName.${type.extension}"
            else
                "$fileName/"
        }

        @JvmStatic
        fun buildFilePath(folderPath: String, fileName: String, type: FileType): String {
            // Folders get no extension: ("/A", "Bank", FOLDER) gives "/A/Bank".
            return if (type !== FileType.FOLDER)
                "$folderPath/$fileName.${type.extension}"
            else
                "$folderPath/$fileName"
        }

        @JvmStatic
        fun buildPath(parentFolder: String, filename: String, type: FileType) = buildFilePath(parentFolder, filename, type)

        @JvmStatic
        fun appendTypeSuffix(folderPath: String, type: FileType) = buildFileName(folderPath, type)

        @JvmStatic
        fun fromFilePath(path: String) = newFileItemFromPath(path)

        @JvmStatic
        fun fromPath(path: String) = newFileItemFromPath(path)

        @JvmStatic
        fun makePath(folderPath: String, fileName: String, type: FileType) = buildFilePath(folderPath, fileName, type)

        @JvmStatic
        fun resolveFromPath(path: String?, errorInfo: SibErrorInfo) = getFileItem(path, errorInfo)

        fun findFileItem(path: String?, errorInfo: SibErrorInfo): FileItem? {
            // A null path throws here; differs from getFileItem only in the flag passed.
            return RFlib.CreateFileItemFromPath(path!!, true, errorInfo)
        }

        @JvmStatic
        fun getFileItem(path: String?, errorInfo: SibErrorInfo): FileItem? {
            return RFlib.CreateFileItemFromPath(path!!, false, errorInfo)
        }

        /** The vault's item at path, or null; read on the IO dispatcher (the security-center dialogs' name). */
        suspend fun load(path: String, errorInfo: SibErrorInfo): FileItem? =
            com.evvitia.roboform.filesystem.fileitem.getFileItem(path, errorInfo)
    }
}
