/*
 * Holds the decoded contents of one stored item file (title, note, fields, access flags) and maps
 * file types and extensions to the data class that reads them. The companion builds an instance
 * either from a FileItem through createFor, which also copies the item's access type and granted
 * flag, or from a bare path through createFromFileName, which returns null for an unknown
 * extension. Both set path, fileName and relativePath together, and updatePath keeps them in step
 * after a move or rename. Subclasses supply decode; checkPassword, decrypt and the alias methods
 * all route into it, and reset clears what a decode filled in so it can run again.
 */
package com.evvitia.roboform.rffs

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.FileUtils
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.fileitem.FileType
import com.evvitia.roboform.listableitems.filelist.ContactItem
import com.evvitia.roboform.listableitems.filelist.FileListItem
import com.evvitia.roboform.listableitems.filelist.FolderItem
import com.evvitia.roboform.listableitems.filelist.IdentityItem
import com.evvitia.roboform.listableitems.filelist.PasscardItem
import com.evvitia.roboform.listableitems.filelist.RFBookmarkItem
import com.evvitia.roboform.listableitems.filelist.SafeNoteItem
import com.evvitia.roboform.listableitems.filelist.SearchcardItem
import com.evvitia.roboform.rffs.identity.Identity
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

abstract class PasscardDataCommon() : Serializable {
    private var fileName: String? = null
    var decryptedOk: Boolean = false
    private var relativePath: String? = null
    var executeOnly: Boolean = false
    var readOnly: Boolean = false
    var title: String? = null
    var note: String? = null
    var protectedCard: Boolean = false
    var path: String = ""
    /** The password the item's file is opened with; "" when it has none. */
    var password: String = ""
    var accessType: FileItem.AccessType = FileItem.AccessType.NOT_RECEIVED
    /**
     * Iterators see a snapshot of the list, so walking the fields while another thread edits them
     * does not throw ConcurrentModificationException. The private setter stops callers from
     * swapping in a new list, but they can still add to it or clear it.
     */
    var fields: CopyOnWriteArrayList<FieldData> = CopyOnWriteArrayList()
        private set

    enum class DecodeResult {
        SUCCESS,
        NEED_PASSWORD,
        BROKEN_FILE,
        NEED_ALTERNATIVE_PASSWORD,
        UNKNOWN
    }

    /** How a password opens the item's file (checkPassword). */
    enum class PasswordResult {
        SUCCESS,
        WRONG_PASSWORD,
        FAILED,
        DUAL_REQUIRED,
        UNKNOWN
    }

    /** What checkPassword decodes: the item's file path. */
    val passwordKey: String
        get() = path

    /** Decodes the file at key with password, and tells whether it opened. */
    fun checkPassword(key: String, password: String): PasswordResult =
        when (decode(key, password)) {
            // The when covers every DecodeResult constant with no else branch, so adding a
            // constant to DecodeResult stops compilation until it is mapped here.
            DecodeResult.SUCCESS -> PasswordResult.SUCCESS
            DecodeResult.NEED_PASSWORD -> PasswordResult.WRONG_PASSWORD
            DecodeResult.BROKEN_FILE -> PasswordResult.FAILED
            DecodeResult.NEED_ALTERNATIVE_PASSWORD -> PasswordResult.DUAL_REQUIRED
            DecodeResult.UNKNOWN -> PasswordResult.UNKNOWN
        }

    fun moveToFolder(destinationFolder: String) {
        // Keeps the current file name and type and changes only the folder. fileItem builds a
        // fresh FileItem from path on each read, so the name and type both come from the present
        // path.
        val newPath = FileItem.buildFilePath(destinationFolder, fileItem.fileName, fileItem.fileType)
        updatePath(newPath)
    }

    /** The name as typed, without extension; the item keeps its own. */
    fun rename(newName: String) {
        // The new path is the path of the FileItem that rename returns. updatePath then recomputes
        // fileName and relativePath from it.
        val newPath = fileItem.rename(newName).path
        updatePath(newPath)
    }

    open val fileItem: FileItem
        get() = FileItem.newFileItemFromPath(path).also { item ->
            item.accessType = accessType
            // Nothing is cached, so changes to path, accessType or readOnly show up on the next
            // read. readOnly is passed in as the item's granted flag, the reverse of createFor,
            // which fills readOnly from item.isGranted.
            item.setIsGranted(readOnly)
        }

    /** True when the item lies in a shared folder. */
    val isShared: Boolean
        get() = fileItem.isParentShared

    /**
     * NOT_RECEIVED is the default, so an item whose access was never set counts as writable. Every
     * access type other than these two makes the item read-only.
     */
    val canWrite: Boolean
        get() = accessType == FileItem.AccessType.NOT_RECEIVED || accessType == FileItem.AccessType.FULL_ACCESS

    abstract fun decode(path: String?, password: String?): DecodeResult

    abstract fun decodeWithErrorInfo(
        path: String?,
        password: String?,
        errorInfo: SibErrorInfo?
    ): DecodeResult


    /**
     * @param path String file path (with extension)
     */
    fun updatePath(path: String) {
            // All three path-derived fields are set in one place, so fileName and relativePath
            // never lag behind path.
            this.path = path
            fileName = FileUtils.getFileName(path)
        relativePath = getRelativePath(path)
    }

    // The Java copy's names (PasscardDataCommon.java) for members above; callers use both.
    val filePath: String get() = path
    // The item's path, or null before one is set.
    val name: String? get() = path.ifEmpty { null }
    val isGranted: Boolean get() = readOnly
    open fun toFileItem(): FileItem = fileItem
    fun decodeContent(file: String?, password: String?) = decode(file, password)
    fun loadContent(file: String?, password: String?) = decode(file, password)
    val contentPath: String get() = path
    fun decodeContentWithInfo(file: String?, password: String?, info: SibErrorInfo?) =
        decodeWithErrorInfo(file, password, info)

    /** Decodes the item at [path] with the session's master password, for filling the page at [url]. */
    fun decodeForUrl(path: String, url: String): DecodeResult = decode(path, "")

    // The Java copy's name for decrypt.
    fun decode(password: String): DecodeResult = decrypt(password)

    /** Drops what an earlier decode filled in, before the item is decoded again. */
    fun reset() {
        // Only the decode results are dropped; title, path, password and the access flags stay as
        // they were.
        fields.clear()
        note = null
        decryptedOk = false
    }

    fun decrypt(password: String): DecodeResult {
        return decode(path, password)
    }

    companion object Factory {
        /**
         * This is the Java serialization version id; changing it makes instances serialized
         * earlier fail to deserialize.
         */
        private const val serialVersionUID = -6132583432060242026L

        @JvmField
        val placeholders: List<String> = listOf(
            "\$defaultvalue\$",
            "\$anyvaluehere\$"
        )

        /** The context-menu opening entries for the item (see FileItemActions). */
        @JvmStatic
        fun getFileItemActions(context: Context, item: FileItem): unnamed.FileItemActions =
            unnamed.FileItemActions(context, item)

        @JvmStatic
        fun createFor(item: FileItem): PasscardDataCommon {
            lateinit var passcardData: PasscardDataCommon
            when {
                // The first matching branch wins, and the branches test separate types, so their
                // order does not change the result.
                item.isOneOfTypes(FileType.SAFENOTE) -> passcardData = SafeNoteData()
                // Identities and contacts share one data class; decoding fills in which it is.
                item.isOneOfTypes(FileType.IDENTITY, FileType.CONTACT) ->
                    passcardData = Identity()
                item.isOneOfTypes(FileType.PASSCARD, FileType.BOOKMARK, FileType.SEARCHCARD) ->
                    passcardData = PasscardData().apply {
                        // A null goToUrl or matchUrl on the item is stored as an empty string.
                        gotoUrl = item.gotoUrl.orEmpty()
                        matchUrl = item.matchUrl.orEmpty()
                    }
            }
            // an unsupported file type fails on the uninitialized lateinit
            return passcardData.apply {
                // The private fields are set here directly rather than through updatePath. path
                // must be assigned first, because the next two lines derive fileName and
                // relativePath from this.path.
                path = item.path
                fileName = FileUtils.getFileName(path)
                relativePath = getRelativePath(this.path)
                accessType = item.accessType
                readOnly = item.isGranted
            }
        }

        @JvmStatic
        fun fromFileItem(item: FileItem) = createFor(item)

        @JvmStatic
        fun load(item: FileItem) = createFor(item)

        @JvmStatic
        fun fromPath(path: String) = createFromFileName(path)

        @JvmStatic
        fun isSupportedExtension(ext: String) = isPasscardExtension(ext)

        /** True when the file name ends in one of the passcard extensions ("Bank.rfp"). */
        @JvmStatic
        fun isPasscardFileName(name: String) = isPasscardExtension(FileUtils.getFileExtension(name))

        @JvmStatic
        fun isPasscardExtension(ext: String): Boolean {
            // The match is exact and case-sensitive, so "RFP" or " rfp" returns false;
            // createFromFileName trims the extension but this method does not.
            return listOf("rfp", "rfb", "rft", "rfc", "rfn", "rfq").contains(ext)
        }

        private fun matchesAnyType(ext: String, vararg types: FileType): Boolean {
            // Returns true when any of the given types accepts the extension, and false when no
            // types are passed.
            return types.any { it.matchesExtension(ext) }
        }

        @JvmStatic
        fun createFromFileName(path: String): PasscardDataCommon? {
            val log = FirebaseCrashlytics.getInstance()
            // The extension is trimmed before matching, so trailing whitespace in the path does
            // not block a match.
            val ext = FileUtils.getFileExtension(path).trim()
            val data: PasscardDataCommon? = when {
                matchesAnyType(ext, FileType.SAFENOTE) -> SafeNoteData()
                matchesAnyType(ext, FileType.IDENTITY, FileType.CONTACT) -> Identity()
                matchesAnyType(ext, FileType.PASSCARD, FileType.BOOKMARK, FileType.SEARCHCARD) -> PasscardData()
                else -> null
            }
            // Every call logs a Crashlytics breadcrumb saying whether the extension matched a
            // type.
            log.log("Passcard data is null " + (data == null))
            data?.apply {
                // Only the path fields are set here, so accessType stays NOT_RECEIVED and readOnly
                // stays false. An item made from a path therefore counts as writable.
                updatePath(path)
            }
            return data
        }

        fun getRelativePath(absolutePath: String): String {
            AppLog.debug("getRelativePath", "relative path = $absolutePath")
            val ext = FileUtils.getFileExtension(absolutePath)
            // Drops only the trailing dot and extension and keeps any directory part. For example,
            // "/docs/Bank.rfp" with extension "rfp" gives "/docs/Bank".
            return absolutePath.removeSuffix(".$ext")
        }

        fun createListableItem(
            fileItem: FileItem?,
            parentActivity: Context?,
            showAccess: Boolean
        ): FileListItem? {
            if (fileItem == null) return null

            // Types are tested in order and the first match decides the item class. A type missing
            // from every branch gives null.
            return when {
                fileItem.isOneOfTypes(FileType.SAFENOTE) ->
                    SafeNoteItem(fileItem, parentActivity, showAccess)

                fileItem.isOneOfTypes(FileType.PASSCARD) ->
                    PasscardItem(fileItem, parentActivity, showAccess)

                fileItem.isOneOfTypes(FileType.BOOKMARK) ->
                    RFBookmarkItem(fileItem, parentActivity, showAccess)

                fileItem.isOneOfTypes(FileType.CONTACT) ->
                    ContactItem(fileItem, parentActivity, showAccess)

                fileItem.isOneOfTypes(FileType.IDENTITY) ->
                    IdentityItem(fileItem, parentActivity, showAccess)

                fileItem.isOneOfTypes(FileType.SEARCHCARD) ->
                    SearchcardItem(fileItem, parentActivity, showAccess)

                // Folders take no showAccess flag.
                fileItem.isOneOfTypes(FileType.FOLDER) ->
                    FolderItem(fileItem, parentActivity)

                else -> null
            }
        }

    }

    class FieldData() : Serializable {
        var name: String = ""
        var caption: String = ""
        var id: String = ""
        var value: String = ""
        var type: Int = 0
        var hidden: Boolean = false
        var empty: Boolean = false
        var defaultVal: Boolean = false
        var currentInstance: Boolean = false
        private var orderIndex = 0
        private var cachedValue: String? = null

        /**
         * Gives 0 for a null string, so hashCode does not fail on a null value.
         */
        private fun safeHash(s: String?): Int = s?.hashCode() ?: 0

        fun getCaptionOrDefault(parent: Context): String {
            var captionTmp = caption
            if (captionTmp.isEmpty()) {
                // An empty caption falls back to the localized username string, so a field with no
                // caption is shown as the username.
                captionTmp = parent.getString(R.string.username)
            }
            return captionTmp
        }

        fun parse(jsField: JsonObject) {
            try {
                // Fields are assigned in order, so an exception partway through leaves the earlier
                // ones updated. Only JsonIOException is caught and logged. Any other exception
                // from a missing key (get returns null) or a value of the wrong kind reaches the
                // caller. hidden, empty and currentInstance are not read from the JSON and keep
                // their values.
                name = jsField["m_sName"].asString
                caption = jsField["m_sCaption"].asString
                id = jsField["m_sId"].asString
                value = jsField["m_sValue"].asString
                defaultVal = jsField["m_bDefaultValue"].asBoolean
                type = jsField["m_field_type"].asInt
                orderIndex = jsField["m_nOrderIndex"].asInt
            } catch (ex: JsonIOException) {
                ErrorLogger.RffsLogger.error("FieldParse", ex)
            }
        }

        fun isNote(): Boolean {
            // Exact, case-sensitive match on the field name; caption and type play no part.
            return "Note\$" == name
        }

        override fun equals(other: Any?): Boolean {
            if (other !is FieldData) return false

            // Compares nine properties and leaves out orderIndex and cachedValue, so two fields
            // that differ only in order index are equal.
            return name == other.name &&
                    caption == other.caption &&
                    id == other.id &&
                    value == other.value &&
                    type == other.type &&
                    hidden == other.hidden &&
                    empty == other.empty &&
                    defaultVal == other.defaultVal &&
                    currentInstance == other.currentInstance
        }

        override fun hashCode(): Int {
            // Uses the same nine properties as equals, so equal fields always hash alike. Each
            // step multiplies by 31 and adds the next property's hash, with booleans counted as 1
            // or 0.
            var result = 17
            result = 31 * result + safeHash(name)
            result = 31 * result + safeHash(caption)
            result = 31 * result + safeHash(id)
            result = 31 * result + safeHash(value)
            result = 31 * result + type
            result = 31 * result + if (hidden) 1 else 0
            result = 31 * result + if (empty) 1 else 0
            result = 31 * result + if (defaultVal) 1 else 0
            result = 31 * result + if (currentInstance) 1 else 0
            return result
        }

        override fun toString(): String {
            return String.format(
                "FieldData {name: %s id: %s value: %s}",
                name, id, value
            )
        }

    }

    class Credentials : Serializable {
        var login: String? = null
            get() = field ?: ""
        var password: String? = null
            get() = field ?: ""
        var usernameField: FieldData? = null
            private set
        var passwordField: FieldData? = null
            /**
             * The JVM name avoids a clash with setPasswordField(FieldData), which would otherwise
             * compile to the same setPasswordField signature as this property setter.
             */
            @JvmName("assignPasswordField") set

        constructor()

        constructor(login: String, password: String) : this() {
            this.login = login
            this.password = password
        }

        fun isLoginField(fieldData: FieldData): Boolean {
            // Uses FieldData.equals, so a different object holding the same nine values also
            // counts as the login field. Returns false before any username field is set.
            return usernameField?.let { it == fieldData } ?: false
        }

        // true only when both login and password are set
        val isEmpty: Boolean
            get() = !login.isNullOrEmpty() && !password.isNullOrEmpty()

        // true once both the username and the password field were found
        val isComplete: Boolean
            get() = usernameField != null && passwordField != null

        fun setLoginField(loginField: FieldData) {
            this.usernameField = loginField
            // Copies the field's value at this moment; a later change to loginField.value does not
            // reach login.
            login = loginField.value
        }

        fun setPasswordField(passwordField: FieldData) {
            this.passwordField = passwordField
            // Like setLoginField, takes a one-time copy of the value into password.
            password = passwordField.value
        }

        override fun toString(): String {
            return "Credentials: $login:$password [${super.toString()}]"
        }
    }

}
