/*
 * Exposes the native rflib library to Kotlin through one object whose init block loads the
 * library, so every external function is bound before its first use. Most public methods wrap one
 * external call between RfLogger enter and exit lines. Others turn native return codes, JSON
 * strings or filled-in lists into Kotlin values, move the call onto a coroutine dispatcher, or run
 * it through NativeStateGate. Shared state consists of a cache of all item paths guarded by
 * getAllFilesMutex, a per-URL cache of pending match lookups guarded by matchingMutex and emptied
 * by resetMatchingLogins, and storeCredentialsMutex, which serializes credential storing. Errors
 * mostly come back through SibErrorInfo arguments, and several wrappers catch an exception and
 * copy it into one.
 */
package com.evvitia.roboform

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.evvitia.lib_util.CancelFlag
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.CreditCardData
import com.evvitia.lib_util.data.GroupData
import com.evvitia.lib_util.data.Login
import com.evvitia.lib_util.data.LoginDataItem
import com.evvitia.lib_util.data.PasscardDataItem
import com.evvitia.lib_util.data.TotpItem
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.dataproviders.BlockedPasscardListProvider
import com.evvitia.roboform.dataproviders.DomainEquivListProvider
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.emergencydata.data.EmergencyDownloadTestatorDataItem
import com.evvitia.roboform.emergencydata.data.suggestedcontacts.EmergencySuggestedContact
import com.evvitia.roboform.filefragments.identity.dialogs.CountryInfo
import com.evvitia.roboform.filesystem.checkuptodate.CheckUptodateResultHolder
import com.evvitia.roboform.filesystem.favorites.UsageInfoListType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.passkeyservice.controllers.CreateCredentialsController
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.recryptdata.IPasswordToRecrypt
import com.evvitia.roboform.recryptdata.MasterPasswordCheckingResult
import com.evvitia.roboform.restorebackup.backups.BackupAccountData
import com.evvitia.roboform.restorebackup.filediff.GroupInfo
import unnamed.RestoreListItem
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rf_import.ImportFromCvsViewModel
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion
import com.evvitia.roboform.rffs.PasscardData
import com.evvitia.roboform.rffs.PasscardDataCommon
import com.evvitia.roboform.rffs.SafeNoteData
import com.evvitia.roboform.rffs.identity.IdentityDecodeNativeCallback
import com.evvitia.roboform.search.LocalSearchSettings
import com.evvitia.roboform.setup.data.ServerInfo
import com.evvitia.roboform.sharing.data.SharedAccountInfo
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import com.evvitia.roboform.sharing.data.SharedInfoKeeper
import com.evvitia.roboform.tools.otpmanager.TotpLoginFiledItem
import com.evvitia.roboform.util.FillerUtils
import com.evvitia.roboform.util.JniUint
import com.evvitia.roboform.util.SupportTicket
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.ConcurrentHashMap
import security.SecretKeyStore
import storage.RfApi
import unnamed.NativeLibs

/**
 * The capitalized names of the external functions must equal the native symbols that JNI binds
 * them to, so the naming lint is silenced for the whole object.
 */
@Suppress("FunctionName")
object RFlib : RfApi {

    /**
     * Key of the JSON array that holds the entries of the native path listing, the search results
     * and the shared-item listing.
     */
    const val ALL = "all"
    /**
     * Key holding an entry's path in the GetAllFileItemsPath result; entries without it are
     * skipped.
     */
    const val ITEM = "item"
    /**
     * Remote Config key of the threshold that isNewAccount compares with the account creation
     * time.
     */
    private const val REMOTE_NEW_ACCOUNT_DATE = "android_new_account_date"
    const val STRENGTH = "strength"
    private const val TAG = "RFlib"

    /**
     * Becomes true only after a native listing was parsed successfully, and is read and written
     * only while getAllFilesMutex is held.
     */
    private var allItemsPathCached = false
    private val getAllFilesMutex = Mutex()
    /**
     * Paths from the last successful listing, replaced with a new ArrayList on each successful
     * refresh.
     */
    private var allItemsPathCache = mutableListOf<String>()

    /**
     * Guards the check-then-insert in getMatching, so two callers asking for the same URL at once
     * share one lookup instead of starting two.
     */
    private val matchingMutex = Mutex()
    /**
     * Maps an exact URL string to its pending or finished lookup. It is a concurrent map because
     * resetMatchingLogins clears it without taking matchingMutex.
     */
    private var matchingFilesForUrl = ConcurrentHashMap<String, Deferred<List<FileItem>>>()

    /**
     * Lets only one storeUserCredentials call reach the native store at a time.
     */
    private val storeCredentialsMutex = Mutex()

    /**
     * Sharing details of one item, parsed from native JSON by getSharedInfo and
     * getSharedItemsPath; sender and grantor are empty strings when the JSON omits them.
     */
    data class SharedItemInfo(
        val path: String,
        val sender: String,
        val grantor: String,
        val isGranted: Boolean,
        val isSharedGroup: Boolean,
        val accessType: FileItem.AccessType
    )

    /**
     * Runs on first access to RFlib, before any member can be used, so the library is loaded
     * before any external call.
     */
    init {
        NativeLibs.loadLibrary("rflib")
    }

    /**
     * True when the native side reports an empty home path; it suspends because homePath switches
     * to Dispatchers.IO.
     */
    @JvmStatic
    suspend fun WasUnloaded(): Boolean {
        return homePath().isEmpty()
    }

    /**
     * Only RuntimeException is caught and turned into -1, after logging; other throwables reach
     * the caller. After a caught exception the exit line is still logged.
     */
    @JvmStatic
    fun checkPassword(password: String, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("checkPassword")
        val res = try {
            CheckPassword(password, errorInfo)
        } catch (e: RuntimeException) {
            RfLogger.exception(TAG, e)
            -1
        }
        RfLogger.exit("checkPassword")
        return res
    }

    /**
     * Returns the native readiness code unchanged; isOneFileStorage accepts 0 and -3 and treats
     * any other code as an error.
     */
    @JvmStatic
    fun dataStorageIsNotReady(errorInfo: SibErrorInfo): Int {
        RfLogger.enter("dataStorageIsNotReady")
        val res = DataStorageIsNotReady(errorInfo)
        RfLogger.exit("dataStorageIsNotReady")
        return res
    }

    @JvmStatic
    fun decodePunycodeDomain(url: String): String {
        RfLogger.enter("decodePunycodeDomain")
        val res = DecodePunycodeDomain(url)
        RfLogger.exit("decodePunycodeDomain")
        return res
    }

    /**
     * Copies an exception's message (empty when it has none) and its stack trace into the caller's
     * SibErrorInfo, so code that only inspects that object still sees what went wrong.
     */
    private fun extractError(error: SibErrorInfo, e: Exception) {
        error.setErrorMessage(e.localizedMessage ?: "")
        error.stackTrace = e.stackTrace
    }

    @JvmStatic
    fun firstStoreMasterPassword(master: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("firstStoreMasterPassword")
        val res = FirstStoreMasterPassword(master, errorInfo)
        RfLogger.exit("firstStoreMasterPassword")
        return res
    }

    /**
     * Parses the native listing, a JSON object whose "all" array holds entries such as {"item":
     * path, "folderForSave": true}. It appends every path to list and saves the flagged ones as
     * folders in Preferences. For entries a (folderForSave false) and b (true), list gains a and
     * b, and Preferences gets [b]. An empty native string means failure: it returns false and
     * leaves both list and preferences untouched. The list is appended to, never cleared.
     */
    private fun getAllFileItemsPaths(list: MutableList<String>, info: SibErrorInfo): Boolean {
        val s = GetAllFileItemsPath(info)
        if (s.isEmpty()) {
            return false
        }
        val foldersForSave = ArrayList<String>()
        val items = JsonParser.parseString(s).asJsonObject.getAsJsonArray(ALL)
        for (element in items) {
            if (element.asJsonObject.has(ITEM)) {
                val itemPath = element.asJsonObject.get(ITEM).asString
                list.add(itemPath)
                if (element.asJsonObject.get("folderForSave").asBoolean) {
                    foldersForSave.add(itemPath)
                }
            }
        }
        // Reached on every successful parse, even when no entry is flagged, in which case an empty
        // list is passed.
        Preferences.setFolders(foldersForSave)
        return true
    }

    /**
     * Each read calls the native getter again; nothing is kept on the Kotlin side.
     */
    @JvmStatic
    val decodeError: String
        get() {
            RfLogger.enter("getDecodeError")
            val res = GetDecodeError()
            RfLogger.exit("getDecodeError")
            return res
        }

    /**
     * Each read calls the native getter again; the master password is not held in a Kotlin field.
     */
    @JvmStatic
    val masterPassword: String
        get() {
            RfLogger.enter("getMasterPassword")
            val res = GetMasterPassword()
            RfLogger.exit("getMasterPassword")
            return res
        }

    /**
     * Any Exception from the native call is logged and copied into info, and "" is returned, so
     * callers get a string either way.
     */
    private fun getOnlineAccountId(info: SibErrorInfo): String {
        return try {
            GetOnlineAccountId(info)
        } catch (e: Exception) {
            RfLogger.exception(TAG, "GetOnlineAccountId: ", e)
            extractError(info, e)
            ""
        }
    }

    /**
     * The online account id, read off the main thread; it names the account's mirror folder
     * ("...-users-<id>"). "" when it can't be read.
     */
    suspend fun getLoginHashSuspended(): String = withContext(Dispatchers.IO) {
        getOnlineAccountId(SibErrorInfo())
    }

    /**
     * Uses the same catch-and-empty-string pattern as getOnlineAccountId; isOwnerEmail still calls
     * it.
     */
    @Deprecated("")
    private fun getOnlineUserId(info: SibErrorInfo): String {
        return try {
            GetOnlineUserId(info)
        } catch (e: Exception) {
            RfLogger.exception(TAG, "getOnlineUserId: ", e)
            extractError(info, e)
            ""
        }
    }

    /**
     * Delegates entirely to SecretKeyStore; no native call is involved.
     */
    @JvmStatic
    fun getOrCreateSecretKey(): String {
        return SecretKeyStore.getOrCreateSecretKey()
    }

    @JvmStatic
    fun getPINFromPasscard(errorInfo: SibErrorInfo): String {
        RfLogger.enter("getPINFromPasscard")
        val res = GetPINFromPasscard(errorInfo)
        RfLogger.exit("getPINFromPasscard")
        return res
    }

    /**
     * Not a suspend function. The native policy read runs through
     * NativeStateGate.blockingWithNativeState, as in the other policy getters, so plain Java and
     * Kotlin code can call it.
     */
    @JvmStatic
    fun getPolicyAllowedEmergencyAccessUsers(): Int {
        return NativeStateGate.blockingWithNativeState { GetPolicyAllowedEmergencyAccessUsers() }
    }

    @JvmStatic
    val searchEngines: String
        get() {
            RfLogger.enter("getSearchEngines")
            val res = GetSearchEngines()
            RfLogger.exit("getSearchEngines")
            return res
        }

    /**
     * Maps the int that LoginBySso and ValidateUserCredentials return to ValidateCode. For
     * example, 0 gives OK and 7 gives CHANGE_PASSWORD. Both -1 and any value outside -1..8, such
     * as 9, give UNKNOWN_ERROR.
     */
    private fun getValidateCode(code : Int): ValidateCode {
        return when (code) {
            -1 -> ValidateCode.UNKNOWN_ERROR
            0 -> ValidateCode.OK
            1 -> ValidateCode.OTP_MAIL
            2 -> ValidateCode.OTP_SMS
            3 -> ValidateCode.OTP_GOOGLE_AUTH
            4 -> ValidateCode.ENTERPRISE_ADMIN_LIC_EXPIRED
            5 -> ValidateCode.ENTERPRISE_LIC_EXPIRED
            6 -> ValidateCode.CONSUMER_LIC_EXPIRED
            7 -> ValidateCode.CHANGE_PASSWORD
            8 -> ValidateCode.SKIP_SWITCH_SSO
            else -> ValidateCode.UNKNOWN_ERROR
        }
    }

    /**
     * The native store is always asked to check duplicates here; callers choose only the other
     * flags, and the int result is passed back unchanged.
     */
    @JvmStatic
    fun globalPasscardStore(jsFileName: String, jsPassword: String, options: Int, overwrite: Boolean,
                            isNew: Boolean, withTotp: Boolean, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("globalPasscardStore")
        val res = GlobalPasscardStore(jsFileName, jsPassword, options, overwrite, isNew, withTotp, errorInfo, true)
        RfLogger.exit("globalPasscardStore")
        return res
    }

    /**
     * Runs on Dispatchers.IO and inside NativeStateGate.withNativeState under the label
     * "RFlib.getHomePath". An empty result is what WasUnloaded checks for.
     */
    @JvmStatic
    suspend fun homePath(): String = withContext(Dispatchers.IO) {
        RfLogger.enter("getHomePath")
        val res = NativeStateGate.withNativeState("RFlib.getHomePath") { GetHomePath() }
        RfLogger.exit("getHomePath")
        res
    }

    @JvmStatic
    fun httpGet(url: String, errorInfo: SibErrorInfo): String {
        RfLogger.enter("httpGet")
        val res = HttpGet(url, errorInfo)
        RfLogger.exit("httpGet")
        return res
    }

    @JvmStatic
    fun isLoggedIn(errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("isLoggedIn")
        val res = IsLoggedIn(errorInfo)
        RfLogger.exit("isLoggedIn")
        return res
    }

    /**
     * Checks readiness first. For a code other than 0 or -3 it throws the SibErrorInfo that the
     * native check filled in, which compiles because SibErrorInfo is throwable. For example, -1
     * throws, while -3 goes on to the storage query. The exit line is logged with the code before
     * any throw.
     */
    @JvmStatic
    @Throws(SibErrorInfo::class)
    fun isOneFileStorage(): Boolean {
        RfLogger.enter("isOneFileStorage")
        val info = SibErrorInfo()
        val res = DataStorageIsNotReady(info)
        RfLogger.exit("isOneFileStorage res = $res")
        if (res != -3 && res != 0) {
            throw info
        }
        val isOneFile = IsOneFileStoragePrivate()
        RfLogger.debug(TAG, "isOneFileStorage: isOneFileStoragePrivate $isOneFile")
        return isOneFile
    }

    /**
     * An empty email is never an owner and triggers no native call. Otherwise the user id is
     * compared first, and the account id only when the user id differs. Both lookups return "" on
     * failure, so a failed lookup cannot match a non-empty email. Each lookup uses a throwaway
     * SibErrorInfo, so its error details are dropped.
     */
    @JvmStatic
    fun isOwnerEmail(email: String): Boolean {
        return if (email.isEmpty())
            false
        else
            getOnlineUserId(SibErrorInfo()) == email || getOnlineAccountId(SibErrorInfo()) == email
    }

    /**
     * The check runs through NativeStateGate.blockingWithNativeState, labelled
     * "RFlib.isRFServiceConnected", and the native call fills the caller's errorInfo from inside
     * that block.
     */
    @JvmStatic
    fun isRFServiceConnected(errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("isRFServiceConnected")
        val res = NativeStateGate.blockingWithNativeState("RFlib.isRFServiceConnected") { IsRFServiceConnected(errorInfo) }
        RfLogger.exit("isRFServiceConnected")
        return res
    }

    /**
     * Catches every Throwable, Errors included, and reports false. In that case the exit line is
     * not logged, because the exception leaves the try block before reaching it.
     */
    @JvmStatic
    fun lockAppNative(errorInfo: SibErrorInfo): Boolean {
        return try {
            RfLogger.enter("lockAppNative")
            val res = LockApp(errorInfo)
            RfLogger.exit("lockAppNative")
            res
        } catch (e: Throwable) {
            RfLogger.exception(TAG, e)
            false
        }
    }

    /**
     * onlyValidate has a default but comes before errorInfo, which has none, so a Kotlin call that
     * omits onlyValidate must pass errorInfo by name.
     */
    @JvmStatic
    fun login(password: String, onlyValidate: Boolean = false, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("login")
        val res = Login(password, onlyValidate, errorInfo)
        RfLogger.exit("login")
        return res
    }

    /**
     * The native call fills the given passcardData in place and returns its int code;
     * decodeFullData is passed straight through.
     */
    @JvmStatic
    fun passcardDataDecode(passcardData: PasscardData, jsFileName: String, jsMasterPassword: String,
                           decodeFullData: Boolean, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("passcardDataDecode")
        val res = PasscardDataDecode(passcardData, jsFileName, jsMasterPassword, decodeFullData, errorInfo)
        RfLogger.exit("passcardDataDecode")
        return res
    }

    /**
     * Drops every cached URL match. It runs after a successful passcard save, global passcard
     * creation or file removal, because a saved or removed item can change which files match a URL.
     */
    private fun resetMatchingLogins() {
        matchingFilesForUrl.clear()
    }

    /**
     * This overload always turns duplicate checking off; the four-argument overload further down
     * lets the caller decide.
     */
    @JvmStatic
    fun saveIdentityWithPath(identityHandle: Long, path: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("saveIdentityWithPath")
        val res = SaveIdentityWithPath(identityHandle, path, false, errorInfo)
        RfLogger.exit("saveIdentityWithPath")
        return res
    }

    /**
     * Runs on Dispatchers.IO inside NativeStateGate.withNativeState, labelled "RFlib.setHomePath".
     * The handler goes to the native side along with the path and credentials, and the native int
     * code is returned.
     */
    @JvmStatic
    suspend fun setHomePath(path: String, userId: String, password: String, masterPassword: String,
                            handler: NativeCommandsHandlerCompanion, errorInfo: SibErrorInfo): Int =
        withContext(Dispatchers.IO) {
            RfLogger.enter("setHomePath")
            val res = NativeStateGate.withNativeState("RFlib.setHomePath") {
                SetHomePath(path, userId, password, masterPassword, handler, errorInfo)
            }
            RfLogger.exit("setHomePath")
            res
        }

    @JvmStatic
    fun storeMP(pin: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("storeMP")
        val res = StoreMP(pin, errorInfo)
        RfLogger.exit("storeMP")
        return res
    }

    @JvmStatic
    fun storePINinPasscard(pin: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("storePINinPasscard")
        val res = StorePINinPasscard(pin, errorInfo)
        RfLogger.exit("storePINinPasscard")
        return res
    }

    /**
     * Public name for the private policy external GetPolicyShowInplaceAutoFillUI, read through
     * NativeStateGate.blockingWithNativeState. It is separate from getShowInplaceAutoFillUI, which
     * reads a different external.
     */
    fun GetPolicyShowInplaceAutoFill(): Boolean {
        RfLogger.enter("GetPolicyShowInplaceAutoFillUI")
        val res = NativeStateGate.blockingWithNativeState { GetPolicyShowInplaceAutoFillUI() }
        RfLogger.exit("GetPolicyShowInplaceAutoFillUI")
        return res
    }

    /**
     * Creates an empty DeviceData and lets the private one-argument external of the same name fill
     * it; the number of arguments decides which of the two a call reaches.
     */
    fun GetRfGetRFODeviceData(): DeviceData {
        val data = DeviceData()
        GetRfGetRFODeviceData(data)
        return data
    }

    /**
     * The list type reaches native code as its enum ordinal, so reordering or inserting
     * UsageInfoListType entries changes the number the native side receives.
     */
    fun SetUsageInfo(path: String, type: UsageInfoListType, adding: Boolean, errorInfo: SibErrorInfo): Boolean {
        return SetUsageInfo(path, type.ordinal, adding, errorInfo)
    }

    @Deprecated("")
    fun autoUpdate(uuid: String, automationLevel: Int, localeCode: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("autoUpdate")
        val res = AutoUpdate(uuid, automationLevel, localeCode, errorInfo)
        RfLogger.exit("autoUpdate")
        return res
    }

    /**
     * Runs the native call on Dispatchers.IO, like the other suspend wrappers here that only add
     * withContext.
     */
    suspend fun changeAccountRemoteBackupStatus(accountId: String, backupId: String, enable: Boolean, force: Boolean,
                                                info: SibErrorInfo): Boolean = withContext(Dispatchers.IO) {
        ChangeAccountRemoteBackupStatus(accountId, backupId, enable, force, info)
    }

    fun copy(source: String, destination: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("copy")
        val res = Copy(source, destination, errorInfo)
        RfLogger.exit("copy")
        return res
    }

    override fun copyFile(overwrite: Boolean, name: String, nameTo: String, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("moveFile")
        val res = CopyFile(overwrite, name, nameTo, errorInfo)
        RfLogger.exit("moveFile")
        return res
    }

    suspend fun createAccountRemoteBackup(accountId: String, force: Boolean, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            CreateAccountRemoteBackup(accountId, force, info)
        }

    /**
     * Clears the URL match cache only when the native call succeeds; after a failed creation the
     * cached matches stay in place.
     */
    fun createGlobalPasscard(password: String, path: String, type: Int, asNote: Boolean, errorInfo: SibErrorInfo): Boolean {
        val res = CreateGlobalPasscard(password, path, type, asNote, errorInfo)
        if (res) {
            resetMatchingLogins()
        }
        return res
    }

    fun createSharedFolder(name: String, newFolder: Boolean, sendNotification: Boolean, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("createSharedFolder")
        val res = CreateSharedFolder(name, newFolder, sendNotification, errorInfo)
        RfLogger.exit("createSharedFolder")
        return res
    }

    suspend fun deleteRFOAccount(login: String, password: String, reason: String, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            DeleteRFOAccount(login, password, reason, info)
        }

    suspend fun deleteRemoteBackup(accountId: String, backupId: String, deleteData: Boolean, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            DeleteRemoteBackup(accountId, backupId, deleteData, info)
        }

    /**
     * The bit count is passed wrapped in JniUint rather than as a raw UInt, the result comes back
     * as a Long, and both values are logged.
     */
    fun generateRandomUInt(numberOfBits: UInt): Long {
        RfLogger.enter("generateRandomUInt $numberOfBits")
        val res = GenerateRandomUInt(JniUint(numberOfBits))
        RfLogger.exit("generateRandomUInt $res")
        return res
    }

    /**
     * Adds the account's remote backups to list on Dispatchers.IO and returns the native result
     * flag.
     */
    suspend fun getAccountRemoteBackups(list: MutableList<BackupAccountData>, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            GetAccountRemoteBackups(list, info)
        }

    /**
     * Returns the cached paths unless forceUpdate is set or no listing has succeeded yet. A failed
     * refresh leaves the cache and the flag unchanged, so a later call tries again. Because the
     * cache is copied from the whole list after a refresh, callers should pass an empty list, or
     * its earlier entries are cached too. The mutex makes concurrent callers wait, so the second
     * one normally reads what the first stored.
     */
    suspend fun getAllFileItemsPath(list: MutableList<String>, info: SibErrorInfo, forceUpdate: Boolean = false): Boolean =
        withContext(Dispatchers.IO) {
            getAllFilesMutex.withLock {
                if (allItemsPathCached && !forceUpdate) {
                    list.addAll(allItemsPathCache)
                    true
                } else {
                    val res = getAllFileItemsPaths(list, info)
                    if (res) {
                        allItemsPathCache = ArrayList(list)
                        allItemsPathCached = true
                    }
                    res
                }
            }
        }

    /**
     * Decodes the native JSON into AuthConfig only when errorInfo reports success. Otherwise it
     * returns null, and it also returns null, after an error log, when the JSON can't be parsed.
     */
    fun getAuthSettings(errorInfo: SibErrorInfo): AuthConfig? {
        try {
            val s = GetAuthSettings(errorInfo)
            if (errorInfo.isOk()) {
                return GsonBuilder().create().fromJson(s, AuthConfig::class.java)
            }
        } catch (e: Exception) {
            RfLogger.error(TAG, "RFlib::getAuthSettings err:$e")
        }
        return null
    }

    suspend fun getBackupItems(accountId: String, list: List<RestoreListItem>, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            GetBackupItems(accountId, list, info)
        }

    /**
     * Splits the native string on single backslashes; String.split with a string delimiter treats
     * it literally. For example, "a.com\b.com" gives [a.com, b.com], and an empty native string
     * gives a list holding one empty string.
     */
    fun getBlackListURL(): List<String> {
        return getBlackListURLs().split("\\")
    }

    suspend fun getBreachMonEmails(info: SibErrorInfo): String = withContext(Dispatchers.IO) {
        GetBreachMonEmails(info)
    }

    suspend fun getBreachMonEndpointUrl(info: SibErrorInfo): String = withContext(Dispatchers.IO) {
        GetBreachMonEndpointUrl(info)
    }

    /**
     * Uses the identity paths stored in Preferences.creditCards, and asks the native side for
     * identities with cards only when none are stored; if that lookup fails, an empty list is
     * returned. A failure of GetCreditCards is only logged, so the caller gets whatever cards were
     * added before the failure.
     */
    fun getCreditCards(): List<CreditCardData> {
        val info = SibErrorInfo()
        val list = ArrayList<CreditCardData>()
        val identityPaths = Preferences.creditCards.toMutableList()
        if (identityPaths.isEmpty() && !GetIdentitiesWithCreditCard(identityPaths, info)) {
            RfLogger.error(TAG, "RFlib::getCreditCards errorInfo:$info")
            return list
        }
        if (!GetCreditCards(identityPaths, list, info)) {
            RfLogger.error(TAG, "RFlib::getCreditCards errorInfo:$info")
        }
        return list
    }

    suspend fun getDataStorageSnapshot(snapshotFolder: String, zipFilePath: String, savePasscardPassword: Boolean,
                                       replaceFiles: Boolean, masterPassword: String, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            GetDataStorageSnapshot(snapshotFolder, zipFilePath, savePasscardPassword, replaceFiles, masterPassword, info)
        }

    suspend fun getDeletedTempFilePath(path: String, info: SibErrorInfo): String = withContext(Dispatchers.IO) {
        GetDeletedTempFilePath(path, info)
    }

    suspend fun getEmergencySuggestedContactsFiltered(list: MutableList<EmergencySuggestedContact>, query: String,
                                                      info: SibErrorInfo): Boolean = withContext(Dispatchers.IO) {
        GetEmergencySuggestedContactsFiltered(list, query, info)
    }

    suspend fun getFileDiff(path: String, list: MutableList<GroupInfo>, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            GetFileDiff(path, list, info)
        }

    /**
     * Delegates to GetFolderFileItems, which fills items for the folder at path; the filter is
     * handed over as it is.
     */
    override fun getFileItems(items: MutableList<FileItem>, path: String, withTotp: Boolean, filter: Array<String>,
                              errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("GetFileItems")
        val res = GetFolderFileItems(items, path, withTotp, filter, errorInfo)
        RfLogger.exit("GetFileItems")
        return res
    }

    /**
     * The vault's folders, or null when the library can't list them.
     */
    fun getFoldersSnapshot(errorInfo: SibErrorInfo): List<FileItem>? {
        val folders = ArrayList<FileItem>()
        return if (GetFolders(folders, errorInfo)) folders else null
    }

    /**
     * JSON {"response":{"status":"ok","list":[{"type":N,"count":M}...]}}: how many items of each
     * type the vault holds.
     */
    fun getStartPageItemTypes(errorInfo: SibErrorInfo): String = GetStartPageItemTypes(errorInfo)

    private external fun GetStartPageItemTypes(errorInfo: SibErrorInfo): String

    /**
     * getForgetPasswordUrl and getManualLink differ only in the index they pass to GetHelpUrl;
     * which address each index selects is decided natively.
     */
    fun getForgetPasswordUrl(): String {
        RfLogger.enter("getForgetPasswordUrl")
        val res = GetHelpUrl(3)
        RfLogger.exit("getForgetPasswordUrl")
        return res
    }

    /**
     * The native boolean result is dropped, so a failed lookup yields an empty or partial list;
     * check errorInfo to tell the cases apart.
     */
    fun getIdentitiesWithAccessItemsPath(errorInfo: SibErrorInfo): List<PasscardDataItem> {
        val list = ArrayList<PasscardDataItem>()
        GetIdentitiesWithAccessItemsPath(list, errorInfo)
        return list
    }

    /**
     * An exception from the native read is logged together with the path and the current login
     * state, copied into errorInfo, and reported as false.
     */
    fun getIdentity(identityData: MutableList<GroupData>, path: String, errorInfo: SibErrorInfo): Boolean {
        return try {
            GetIdentity(identityData, path, errorInfo)
        } catch (e: Exception) {
            val loggedIn = isLoggedIn(SibErrorInfo())
            RfLogger.exception(TAG, "showAllFiles: path = $path isLoggedIn  = $loggedIn ", e)
            extractError(errorInfo, e)
            false
        }
    }

    /**
     * Expects JSON with gotoUrl and matchUrl and returns the two in that order; an empty native
     * string or JSON without gotoUrl gives a pair of empty strings.
     */
    fun getInfoForIcon(path: String, errorInfo: SibErrorInfo): Pair<String, String> {
        val s = GetInfoForIcon(path, errorInfo)
        if (s.isEmpty()) {
            return Pair("", "")
        }
        val json = JsonParser.parseString(s).asJsonObject
        if (json.has("gotoUrl")) {
            return Pair(json.get("gotoUrl").asString, json.get("matchUrl").asString)
        }
        return Pair("", "")
    }

    /**
     * Runs up to two native searches, over item names and over content, as the settings select,
     * and merges their results by path into a LinkedHashMap. Name hits go in first, so they lead
     * the result, and a content hit for a path already found is dropped. For example, if names
     * find [B] and content finds [C, B], the content list is sorted to [B, C] and the result is
     * [B, C], with B taken from the name search. Any Throwable ends the search and is logged with
     * the settings, and the hits gathered so far are returned.
     */
    fun getItemsForSearch(coroutineScope: CoroutineScope, query: String, normalizedQuery: String,
                          settings: LocalSearchSettings, errorInfo: SibErrorInfo): List<Login> {
        RfLogger.debug(TAG, "getItemsForSearch = $query $settings")
        val map = LinkedHashMap<String, Login>()
        try {
            if (settings.searchInFilename) {
                // Types are passed as their int values; allWords and exactPhrase are both false
                // for any searchFor mode other than those two.
                val found = FindInPathNames(coroutineScope, query, settings.types.map { it.value() }.toIntArray(),
                    settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS,
                    settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE,
                    settings.matchWholeWordsOnly, settings.matchCase, errorInfo)
                // The native result is a JSON object whose "all" array Gson decodes into Login
                // items; null and an empty string both count as no hits.
                var list: List<Login> = if (!found.isNullOrEmpty()) {
                    Gson().fromJson(JsonParser.parseString(found).asJsonObject.get(ALL), Array<Login>::class.java).toList()
                } else {
                    ArrayList()
                }
                // Retry with the normalized query when the raw one finds nothing
                if (list.isEmpty()) {
                    val foundNormalized = FindInPathNames(coroutineScope, normalizedQuery, settings.types.map { it.value() }.toIntArray(),
                        settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS,
                        settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE,
                        settings.matchWholeWordsOnly, settings.matchCase, errorInfo)
                    list = if (!foundNormalized.isNullOrEmpty()) {
                        Gson().fromJson(JsonParser.parseString(foundNormalized).asJsonObject.get(ALL), Array<Login>::class.java).toList()
                    } else {
                        ArrayList()
                    }
                }
                // Only the first item seen for a path is kept; a later item with the same path is
                // skipped.
                for (item in list) {
                    if (!map.containsKey(item.path)) {
                        map[item.path] = item
                    }
                }
            }
            // Content search uses the same two-step query, raw first and then normalized, as the
            // name search.
            if (settings.searchInContent) {
                val found = FindInContent(coroutineScope, query, settings.types.map { it.value() }.toIntArray(),
                    settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS,
                    settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE,
                    settings.matchWholeWordsOnly, settings.matchCase, errorInfo)
                var list: List<Login> = if (!found.isNullOrEmpty()) {
                    Gson().fromJson(JsonParser.parseString(found).asJsonObject.get(ALL), Array<Login>::class.java).toList()
                } else {
                    ArrayList()
                }
                if (list.isEmpty()) {
                    val foundNormalized = FindInContent(coroutineScope, normalizedQuery, settings.types.map { it.value() }.toIntArray(),
                        settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_ALL_WORDS,
                        settings.searchFor == LocalSearchSettings.SearchFor.SEARCH_FOR_EXACT_PHRASE,
                        settings.matchWholeWordsOnly, settings.matchCase, errorInfo)
                    list = if (!foundNormalized.isNullOrEmpty()) {
                        Gson().fromJson(JsonParser.parseString(foundNormalized).asJsonObject.get(ALL), Array<Login>::class.java).toList()
                    } else {
                        ArrayList()
                    }
                }
                // Only content hits are sorted, by path; name hits keep the order the native
                // search gave. If the sort throws, the exception is logged and the unsorted list
                // is used.
                if (list.isNotEmpty()) {
                    try {
                        val sorted = list.toMutableList()
                        sorted.sortWith(compareBy<Login> { it.path })
                        list = sorted
                    } catch (e: Throwable) {
                        RfLogger.exception(TAG, e)
                    }
                }
                for (item in list) {
                    if (!map.containsKey(item.path)) {
                        map[item.path] = item
                    }
                }
            }
        } catch (e: Throwable) {
            RfLogger.exception(TAG, settings.toString(), e)
        }
        // Returns a new list in insertion order; it is empty when neither search ran or both found
        // nothing.
        return map.values.toMutableList()
    }

    /**
     * Fills a fresh SwitchLoginMethodData on Dispatchers.IO. The native boolean result is dropped,
     * so a failure shows only through info or data left unfilled.
     */
    @Deprecated("")
    suspend fun getLoginMethodToSwitch(login: String = "", authToken: String, info: SibErrorInfo = SibErrorInfo()): SwitchLoginMethodData =
        withContext(Dispatchers.IO) {
            val data = SwitchLoginMethodData()
            loginMethodToSwitch(login, authToken, data, info)
            data
        }

    /**
     * Uses its own SibErrorInfo, so the caller cannot see native error details. An exception gives
     * "" after its details are copied into that local object.
     */
    fun getLoginToken(email: String, password: String): String {
        val info = SibErrorInfo()
        return try {
            GetLoginToken(email, password, info)
        } catch (e: Exception) {
            extractError(info, e)
            ""
        }
    }

    fun getManualLink(): String {
        RfLogger.enter("getManualLink")
        val res = GetHelpUrl(0)
        RfLogger.exit("getManualLink")
        return res
    }

    fun getMasterPasswordCheckingResult(): MasterPasswordCheckingResult {
        RfLogger.enter("getMasterPasswordCheckingResult")
        val res = GetMasterPasswordCheckingResult()
        RfLogger.exit("getMasterPasswordCheckingResult")
        return res
    }

    /**
     * Returns a Deferred for the logins matching url, reusing the one cached for that exact string
     * unless forceUpdate is set. The lookup runs on Dispatchers.IO in a fresh CoroutineScope, so
     * cancelling the caller does not cancel it. Its SibErrorInfo and boolean result are dropped,
     * so a failed lookup yields whatever files were added, possibly none. That result stays cached
     * until resetMatchingLogins runs or a forced update replaces it.
     */
    suspend fun getMatching(url: String, forceUpdate: Boolean = false): Deferred<List<FileItem>> =
        withContext(Dispatchers.Main) {
            // The cache is read and written under matchingMutex on Dispatchers.Main, so concurrent
            // calls for one URL get the same Deferred.
            matchingMutex.withLock {
                val cached = matchingFilesForUrl[url]
                if (!forceUpdate && cached != null) {
                    cached
                } else {
                    val deferred = CoroutineScope(Dispatchers.IO).async<List<FileItem>> {
                        val files = ArrayList<FileItem>()
                        GetMatching(files, url, SibErrorInfo())
                        files
                    }
                    // The entry is stored before the lookup finishes, which lets later callers
                    // await the lookup that is already running.
                    matchingFilesForUrl[url] = deferred
                    deferred
                }
            }
        }

    /**
     * This getter and the next two read their policy value inside
     * NativeStateGate.blockingWithNativeState without logging.
     */
    fun getPolicyAutoSaveEnable(): Boolean {
        return NativeStateGate.blockingWithNativeState { GetPolicyAutoSaveEnable() }
    }

    fun getPolicyDisableEmergencyAccess(): Boolean {
        return NativeStateGate.blockingWithNativeState { GetPolicyDisableEmergencyAccess() }
    }

    fun getPolicyFillingFromPasscardChecksDomain(): Boolean {
        return NativeStateGate.blockingWithNativeState { GetPolicyFillingFromPasscardChecksDomain() }
    }

    /**
     * Returns the native string unchanged, as do getRecentlyUsedList and getUserFavoritesList;
     * decoding is left to the caller.
     */
    override fun getPopularList(errorInfo: SibErrorInfo): String {
        RfLogger.enter("getPopularList")
        val res = GetPopularList(errorInfo)
        RfLogger.exit("getPopularList")
        return res
    }

    fun getPostInstallUrl(isAutoLogin: Boolean, openLog: Boolean, uuid: String, logType: Int, errorInfo: SibErrorInfo): String {
        RfLogger.enter("getPostInstallUrl")
        val res = GetPostInstallUrl(isAutoLogin, openLog, uuid, logType, errorInfo)
        RfLogger.exit("getPostInstallUrl")
        return res
    }

    /**
     * errorInfo defaults to a throwaway SibErrorInfo, which is how isNewAccount calls it.
     */
    fun getRFOAccountCreationTime(errorInfo: SibErrorInfo = SibErrorInfo()): Long {
        RfLogger.enter("GetRFOAccountCreationTime")
        val res = GetRFOAccountCreationTime(errorInfo)
        RfLogger.exit("GetRFOAccountCreationTime")
        return res
    }

    fun getRFOAccountEmail(errorInfo: SibErrorInfo): String {
        RfLogger.enter("GetRFOAccountEmail")
        val res = GetRFOAccountEmail(errorInfo)
        RfLogger.exit("GetRFOAccountEmail")
        return res
    }

    fun getRFOAccountUserName(errorInfo: SibErrorInfo): String {
        RfLogger.enter("GetRFOAccountUserName")
        val res = GetRFOAccountUserName(errorInfo)
        RfLogger.exit("GetRFOAccountUserName")
        return res
    }

    /**
     * Draws the string from CreateCredentialsController.getRandomString rather than from the
     * native library; only its length is logged, never its content.
     */
    fun getRandomBytes(length: Int): String {
        RfLogger.enter("getRandomBytes $length")
        val res = CreateCredentialsController.getRandomString(length)
        RfLogger.exit("getRandomBytes res length = ${res.length}")
        return res
    }

    override fun getRecentlyUsedList(errorInfo: SibErrorInfo): String {
        RfLogger.enter("getRecentlyUsedList")
        val res = GetRecentlyUsedList(errorInfo)
        RfLogger.exit("getRecentlyUsedList")
        return res
    }

    override suspend fun getRegionalServers(list: MutableList<ServerInfo>, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            GetRegionalServers(list, info)
        }

    fun getRfVersion(): String {
        RfLogger.enter("getRfVersion")
        val res = GetRfVersion()
        RfLogger.exit("getRfVersion")
        return res
    }

    /**
     * An empty native string gives a placeholder with empty strings, both flags false and
     * AccessType.NOT_RECEIVED. Otherwise path, isGranted, isSharedGroup and receivedAccessType are
     * read as required fields, while sender and grantor fall back to empty strings. The access
     * type int is mapped by FileItem.AccessType.fromValue.
     */
    fun getSharedInfo(path: String, errorInfo: SibErrorInfo): SharedItemInfo {
        val s = GetSharedInfo(path, errorInfo)
        if (s.isEmpty()) {
            return SharedItemInfo("", "", "", false, false, FileItem.AccessType.NOT_RECEIVED)
        }
        val json = JsonParser.parseString(s).asJsonObject
        val itemPath = json.get("path").asString
        val sender = if (json.has("sender")) json.get("sender").asString else ""
        val grantor = if (json.has("grantor")) json.get("grantor").asString else ""
        val isGranted = json.get("isGranted").asBoolean
        val isSharedGroup = json.get("isSharedGroup").asBoolean
        val accessType = FileItem.AccessType.fromValue(json.get("receivedAccessType").asInt)
        return SharedItemInfo(itemPath, sender, grantor, isGranted, isSharedGroup, accessType)
    }

    /**
     * Parses each entry of the "all" array with the same field rules as getSharedInfo; an empty
     * native string gives an empty list.
     */
    fun getSharedItemsPath(errorInfo: SibErrorInfo): List<SharedItemInfo> {
        val s = GetSharedItemsPath(errorInfo)
        val list = ArrayList<SharedItemInfo>()
        if (s.isEmpty()) {
            return list
        }
        val items = JsonParser.parseString(s).asJsonObject.getAsJsonArray(ALL)
        for (element in items) {
            val json = element.asJsonObject
            val itemPath = json.get("path").asString
            val sender = if (json.has("sender")) json.get("sender").asString else ""
            val grantor = if (json.has("grantor")) json.get("grantor").asString else ""
            val isGranted = json.get("isGranted").asBoolean
            val isSharedGroup = json.get("isSharedGroup").asBoolean
            val accessType = FileItem.AccessType.fromValue(json.get("receivedAccessType").asInt)
            list.add(SharedItemInfo(itemPath, sender, grantor, isGranted, isSharedGroup, accessType))
        }
        return list
    }

    fun getShowInplaceAutoFillUI(): Boolean {
        RfLogger.enter("getShowInplaceAutoFillUI")
        val res = GetShowInplaceAutoFillUI()
        RfLogger.exit("getShowInplaceAutoFillUI")
        return res
    }

    fun getSibLibBuildDateTime(): String {
        RfLogger.enter("getSibLibBuildDateTime")
        val res = GetSibLibBuildDateTime()
        RfLogger.exit("getSibLibBuildDateTime")
        return res
    }

    fun getSibLibVersion(): String {
        RfLogger.enter("getSibLibVersion")
        val res = GetSibLibVersion()
        RfLogger.exit("getSibLibVersion")
        return res
    }

    /**
     * The native call adds matching recipient emails to the given list; the filter is passed
     * through.
     */
    fun getSuggestedRecipients(jSuggestedRecipientsEmailList: MutableList<String>, filter: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("getSuggestedRecipients")
        val res = GetSuggestedRecipients(jSuggestedRecipientsEmailList, filter, errorInfo)
        RfLogger.exit("getSuggestedRecipients")
        return res
    }

    fun getTotpFileItems(totpFileItems: MutableList<FileItem>, path: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("getTotpFileItems")
        val res = GetTotpFileItems(totpFileItems, path, errorInfo)
        RfLogger.exit("getTotpFileItems")
        return res
    }

    override fun getUserFavoritesList(errorInfo: SibErrorInfo): String {
        RfLogger.enter("getUserFavoritesList")
        val res = GetUserFavoritesList(errorInfo)
        RfLogger.exit("getUserFavoritesList")
        return res
    }

    fun grantSharedFile(path: String, recipient: String, readOnly: Boolean, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("grantSharedFile")
        val res = GrantSharedFile(path, recipient, readOnly, errorInfo)
        RfLogger.exit("grantSharedFile")
        return res
    }

    fun grantSharedFolder(path: String, recipient: String, readOnly: Boolean, readWrite: Boolean, admin: Boolean,
                          isFile: Boolean, changePathList: Boolean, isProject: Boolean, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("grantSharedFolder")
        val res = GrantSharedFolder(path, recipient, readOnly, readWrite, admin, isFile, changePathList, isProject, errorInfo)
        RfLogger.exit("grantSharedFolder")
        return res
    }

    /**
     * The native import fills successReport and errorInfo and returns its own result flag.
     */
    fun importFromCsv(source: String, dest: String, successReport: ImportFromCvsViewModel.SuccessReport, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("importFromCsv")
        val res = ImportFromCsv(source, dest, successReport, errorInfo)
        RfLogger.exit("importFromCsv")
        return res
    }

    /**
     * This authentication-policy read and the one after it both run on Dispatchers.IO.
     */
    suspend fun isDisableAuthenticationByBiometrics(): Boolean = withContext(Dispatchers.IO) {
        IsDisableAuthenticationByBiometrics()
    }

    suspend fun isDisableAuthenticationByPIN(): Boolean = withContext(Dispatchers.IO) {
        IsDisableAuthenticationByPIN()
    }

    suspend fun isGoodUserIdOrEmail(user: String, info: SibErrorInfo): Boolean = withContext(Dispatchers.IO) {
        IsGoodUserIdOrEmail(user, info)
    }

    /**
     * Runs on Dispatchers.IO; called with no arguments, it passes an empty login and a throwaway
     * SibErrorInfo.
     */
    suspend fun isLoginMethodTypeSSO(login: String = "", info: SibErrorInfo = SibErrorInfo()): Boolean =
        withContext(Dispatchers.IO) {
            IsLoginMethodTypeSSO(login, info)
        }

    /** The lock screen's check: whether the account signs in through SSO, false when no answer comes within timeoutMillis. */
    suspend fun cachedLoginMethodTypeSSO(login: String, timeoutMillis: Long): Boolean =
        withTimeoutOrNull(timeoutMillis) { isLoginMethodTypeSSO(login) } ?: false

    /**
     * True only when both the creation time and the Remote Config threshold are positive and the
     * creation time is not earlier than the threshold. With creation time 500 and threshold 400
     * the result is true. A threshold of 0, which Remote Config returns for an unset key, gives
     * false, and so does a creation time of 0 or less.
     */
    fun isNewAccount(): Boolean {
        val creationTime = getRFOAccountCreationTime(SibErrorInfo())
        val newAccountDate = FirebaseRemoteConfig.getInstance().getLong(REMOTE_NEW_ACCOUNT_DATE)
        return creationTime > 0L && newAccountDate > 0L && creationTime >= newAccountDate
    }

    /**
     * Handles an exception the way extractError does, but inline: it logs the exception, copies
     * its message and stack trace into errorInfo, and returns false.
     */
    fun isPasswordDaysLeft(errorInfo: SibErrorInfo): Boolean {
        return try {
            IsPasswordDaysLeft(errorInfo)
        } catch (e: Exception) {
            RfLogger.exception(TAG, "isPasswordDaysLeft:", e)
            errorInfo.setErrorMessage(e.localizedMessage ?: "")
            errorInfo.stackTrace = e.stackTrace
            false
        }
    }

    /**
     * Runs on Dispatchers.Default, unlike the IO-bound wrappers around it.
     */
    suspend fun isSnapshotEmpty(): Boolean = withContext(Dispatchers.Default) {
        IsSnapshotEmpty()
    }

    /**
     * LoadPolicies fills the manager from the native side on Dispatchers.IO and returns nothing,
     * so a failure shows only through info.
     */
    suspend fun loadPolicies(manager: RestrictionManager, info: SibErrorInfo = SibErrorInfo()) {
        withContext(Dispatchers.IO) {
            LoadPolicies(manager, info)
        }
    }

    /**
     * The native int result is mapped through getValidateCode; oldPassword defaults to an empty
     * string and goes to the native password parameter.
     */
    @Deprecated("")
    fun loginBySso(login: String, oldPassword: String = "", restrictionManager: RestrictionManager, credentialData: CredentialData, notifyServer: Boolean = false, errorInfo: SibErrorInfo): ValidateCode {
        return getValidateCode(LoginBySso(login, oldPassword, restrictionManager, credentialData, notifyServer, errorInfo))
    }

    /**
     * Matches value against the string intVal of the master-password and SSO methods only, so any
     * other string gives null.
     */
    fun loginMethod(value: String): LoginMethod? {
        val masterPasswordMethod = LoginMethod.ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD
        if (value == masterPasswordMethod.intVal) {
            return masterPasswordMethod
        }
        val ssoMethod = LoginMethod.ACCOUNT_LOGIN_METHOD_SSO
        if (value == ssoMethod.intVal) {
            return ssoMethod
        }
        return null
    }

    /**
     * Always checks duplicates; the five-argument overload leaves that choice to the caller. The
     * native int code comes back unchanged.
     */
    override fun moveFile(overwrite: Boolean, name: String, nameTo: String, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("moveFile")
        val res = MoveFile(overwrite, name, nameTo, true, errorInfo)
        RfLogger.exit("moveFile")
        return res
    }

    @Deprecated("")
    fun onlineAccountId(): String {
        return getOnlineAccountId(SibErrorInfo())
    }

    /**
     * A native result of 0 is the only one that clears the URL match cache; duplicate checking is
     * always on.
     */
    fun passcardSave(fileName: String, password: String, passcardJSON: String, url: String, note: String,
                     strength: Int, overwrite: Boolean, withTotp: Boolean, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("passcardSave")
        val res = PasscardSave(fileName, password, passcardJSON, url, note, strength, overwrite, withTotp, errorInfo, true)
        if (res == 0) {
            resetMatchingLogins()
        }
        RfLogger.exit("passcardSave")
        return res
    }

    /**
     * Clears the URL match cache after a successful removal; this overload always checks
     * duplicates.
     */
    fun removeFile(path: String, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("removeFile")
        val res = RemoveFile(path, errorInfo, true)
        if (res) {
            resetMatchingLogins()
        }
        RfLogger.exit("removeFile")
        return res
    }

    /**
     * The native side fills results alongside the overall flag, on Dispatchers.IO.
     */
    suspend fun restoreFiles(path: String, overwrite: Boolean, list: List<String>, info: SibErrorInfo,
                             results: HashMap<String, SibErrorInfo>): Boolean = withContext(Dispatchers.IO) {
        RestoreFiles(path, overwrite, list, info, results)
    }

    /**
     * Duplicate checking is always on in this wrapper.
     */
    fun safeNoteSave(filename: String, password: String, value: String, overwrite: Boolean, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("safeNoteSave")
        val res = SafeNoteSave(filename, password, value, overwrite, errorInfo, true)
        RfLogger.exit("safeNoteSave")
        return res
    }

    fun setShowInplaceAutoFillUI(isEnabled: Boolean): Boolean {
        RfLogger.enter("SetShowInplaceAutoFillUI")
        val res = SetShowInplaceAutoFillUI(isEnabled)
        RfLogger.exit("SetShowInplaceAutoFillUI")
        return res
    }

    fun shareExistingFolder(name: String, javaError: SibErrorInfo): Boolean {
        RfLogger.enter("shareExistingFolder")
        val res = ShareExistingFolder(name, javaError)
        RfLogger.exit("shareExistingFolder")
        return res
    }

    /**
     * A native result of 0 means success, and the mutex is held for the whole native call on
     * Dispatchers.IO.
     */
    suspend fun storeUserCredentials(login: String, password: String, value: String, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            storeCredentialsMutex.withLock {
                StoreUserCredentials(login, password, value, info) == 0
            }
        }

    fun updateCache(type: Int, holder: CheckUptodateResultHolder): Boolean {
        RfLogger.enter("updateCache")
        val res = UpdateCache(type, holder)
        RfLogger.exit("updateCache")
        return res
    }

    /**
     * The action type is passed as its intVal, not its ordinal.
     */
    fun userLogin(password: String, type: EnLoginActionType, errorInfo: SibErrorInfo): Boolean {
        return UserLogin(password, type.intVal, errorInfo)
    }

    /**
     * Uses the same mapping as loginBySso: the native int goes through getValidateCode.
     */
    @Deprecated("")
    fun validateUserCredentials(login: String, password: String, restrictionManager: RestrictionManager, credentialData: CredentialData, notifyServer: Boolean = false, errorInfo: SibErrorInfo): ValidateCode {
        return getValidateCode(ValidateUserCredentials(login, password, restrictionManager, credentialData, notifyServer, errorInfo))
    }

    /**
     * Same as the four-argument moveFile, but duplicate checking is left to the caller.
     */
    override fun moveFile(overwrite: Boolean, name: String, nameTo: String, checkDuplicates: Boolean, errorInfo: SibErrorInfo): Int {
        RfLogger.enter("moveFile + checkduplicates")
        val res = MoveFile(overwrite, name, nameTo, checkDuplicates, errorInfo)
        RfLogger.exit("moveFile + checkduplicates")
        return res
    }

    /**
     * Like the two-argument removeFile, it clears the URL match cache on success; only the
     * duplicate check differs.
     */
    fun removeFile(path: String, errorInfo: SibErrorInfo, checkDuplicates: Boolean): Boolean {
        RfLogger.enter("removeFile + checkduplicates")
        val res = RemoveFile(path, errorInfo, checkDuplicates)
        if (res) {
            resetMatchingLogins()
        }
        RfLogger.exit("removeFile + checkduplicates")
        return res
    }

    /**
     * Lets the caller choose duplicate checking, which the three-argument overload always turns
     * off.
     */
    fun saveIdentityWithPath(identityHandle: Long, path: String, checkDuplicates: Boolean, errorInfo: SibErrorInfo): Boolean {
        RfLogger.enter("saveIdentityWithPath + check duplicates")
        val res = SaveIdentityWithPath(identityHandle, path, checkDuplicates, errorInfo)
        RfLogger.exit("saveIdentityWithPath + check duplicates")
        return res
    }

    @JvmStatic
    external fun AddPasswordToDecrypter(password: String): Boolean

    /** The address of the account's support page on the server ("" when it can't be had). */
    external fun GetSupportUrl(): String

    /** Tells the account whether the master password may be restored with biometrics. */
    external fun UpdatePasswordRecovery(enabled: Boolean, errorInfo: SibErrorInfo): Boolean

    private external fun AutoUpdate(uuid: String, automationLevel: Int, localeCode: String, errorInfo: SibErrorInfo): Boolean

    private external fun ChangeAccountRemoteBackupStatus(accountId: String, backupId: String, enable: Boolean, force: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun ChangeIdentityCountry(identityHandle: Long, country: String, errorInfo: SibErrorInfo): Boolean

    /**
     * Reached only through checkPassword, which turns a RuntimeException into -1.
     */
    private external fun CheckPassword(password: String, errorInfo: SibErrorInfo): Int

    @JvmStatic
    external fun ClearCustomGroup(identityHandle: Long, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun ClearOptions()

    @JvmStatic
    external fun CollectData(errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun ConnectAndLoginToRfoWithCredentials(login: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun ConvertToOneFile(errorInfo: SibErrorInfo): Boolean

    private external fun Copy(source: String, destination: String, errorInfo: SibErrorInfo): Boolean

    private external fun CopyFile(overwrite: Boolean, name: String, nameTo: String, errorInfo: SibErrorInfo): Int

    @JvmStatic
    external fun CrashableMethod(crash: Boolean): String

    private external fun CreateAccountRemoteBackup(accountId: String, force: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun CreateBlockingPasscard(host: String, allows: Boolean, ignorePolicies: Boolean): Boolean

    @JvmStatic
    external fun CreateDecrypter(): Boolean

    @JvmStatic
    external fun CreateExistIdentityReference(path: String, errorInfo: SibErrorInfo): Long

    /**
     * The result is nullable, so callers must handle null.
     */
    @JvmStatic
    external fun CreateFileItemFromPath(path: String, withTotp: Boolean, errorInfo: SibErrorInfo): FileItem?

    @JvmStatic
    private external fun CreateGlobalPasscard(password: String, path: String, type: Int, asNote: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun CreateNewIdentityReference(createNamed: Boolean, parentPath: String, identityName: String, country: String,
                                           instanceName: String, options: Int, errorInfo: SibErrorInfo): Long

    private external fun CreateSharedFolder(name: String, newFolder: Boolean, sendNotification: Boolean, errorInfo: SibErrorInfo): Boolean

    /**
     * Its code is read by dataStorageIsNotReady and by isOneFileStorage, which accepts only 0 and
     * -3.
     */
    private external fun DataStorageIsNotReady(errorInfo: SibErrorInfo): Int

    @JvmStatic
    external fun DecodeEmptyIdentity(callback: IdentityDecodeNativeCallback, createNamed: Boolean, parentPath: String,
                                     identityName: String, country: String, instanceName: String, options: Int,
                                     errorInfo: SibErrorInfo): Boolean

    @Synchronized
    @JvmStatic
    external fun DecodeIdentity(callback: IdentityDecodeNativeCallback, path: String, password: String, errorInfo: SibErrorInfo): Boolean

    private external fun DecodePunycodeDomain(url: String): String

    @JvmStatic
    external fun DecrypterDataInit(): Boolean

    @JvmStatic
    external fun DecrypterDataReset(): Boolean

    @JvmStatic
    external fun DecrypterDataStop(): Boolean

    @JvmStatic
    external fun DeleteBlockingPasscard(host: String, path: String): Boolean

    @JvmStatic
    external fun DeleteIdentityReference(identityHandle: Long, errorInfo: SibErrorInfo): Boolean

    private external fun DeleteRFOAccount(login: String, password: String, reason: String, errorInfo: SibErrorInfo): Boolean

    private external fun DeleteRemoteBackup(accountId: String, backupId: String, deleteData: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun DisconnectHomePath(): Boolean

    @JvmStatic
    external fun EncryptRFOnlineCredentials(value: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun FileExists(path: String, errorInfo: SibErrorInfo): Boolean

    /**
     * Returns null or a JSON string with an "all" array, and getItemsForSearch treats null and
     * empty alike; the coroutine scope is passed to native code along with the query.
     * FindInPathNames has the same contract.
     */
    private external fun FindInContent(scope: CoroutineScope, query: String, types: IntArray, allWords: Boolean,
                                       exactPhrase: Boolean, wholeWordsOnly: Boolean, matchCase: Boolean,
                                       errorInfo: SibErrorInfo): String?

    private external fun FindInPathNames(scope: CoroutineScope, query: String, types: IntArray, allWords: Boolean,
                                         exactPhrase: Boolean, wholeWordsOnly: Boolean, matchCase: Boolean,
                                         errorInfo: SibErrorInfo): String?

    private external fun FirstStoreMasterPassword(master: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun GeneratePassword(passwordLength: Int, minDigits: Int,
                                  forceUpper: Boolean, forceLower: Boolean,
                                  forceSymbols: Boolean, canBeSameAsLastPassword: Boolean,
                                  alphabet: String, selectFromAlphabet: Boolean): String

    private external fun GenerateRandomUInt(numberOfBits: JniUint): Long

    private external fun GetAccountRemoteBackups(backups: MutableList<BackupAccountData>, errorInfo: SibErrorInfo): Boolean

    /**
     * Returns the JSON that getAllFileItemsPaths parses; an empty string signals failure.
     */
    private external fun GetAllFileItemsPath(errorInfo: SibErrorInfo): String

    private external fun GetAllFileItemsPath2(items: MutableList<PasscardDataItem>, errorInfo: SibErrorInfo): Boolean

    /**
     * Returns the JSON that getAuthSettings decodes into AuthConfig.
     */
    private external fun GetAuthSettings(errorInfo: SibErrorInfo): String

    private external fun GetBackupItems(accountId: String, items: List<RestoreListItem>, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun GetBlockedPasscards(provider: BlockedPasscardListProvider, errorInfo: SibErrorInfo): Boolean

    private external fun GetBreachMonEmails(errorInfo: SibErrorInfo): String

    private external fun GetCreditCards(identityPaths: List<String>, cards: MutableList<CreditCardData>, errorInfo: SibErrorInfo): Boolean

    private external fun GetDataStorageSnapshot(snapshotFolder: String, zipFilePath: String, savePasscardPassword: Boolean,
                                                replaceFiles: Boolean, masterPassword: String, errorInfo: SibErrorInfo): Boolean

    private external fun GetDecodeError(): String

    private external fun GetDeletedTempFilePath(path: String, errorInfo: SibErrorInfo): String

    @JvmStatic
    external fun GetDomainEquivLines(provider: DomainEquivListProvider, errorInfo: SibErrorInfo): Boolean

    private external fun GetFileDiff(path: String, groups: MutableList<GroupInfo>, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun GetFileNameFromMultilineText(multilineText: String, errorInfo: SibErrorInfo): String

    private external fun GetFolderFileItems(items: MutableList<FileItem>, path: String, withTotp: Boolean, filter: Array<String>, errorInfo: SibErrorInfo): Boolean

    /**
     * The index selects the help address; getManualLink passes 0 and getForgetPasswordUrl passes
     * 3.
     */
    private external fun GetHelpUrl(index: Int): String

    /**
     * Called only through homePath, on Dispatchers.IO inside NativeStateGate.withNativeState.
     */
    private external fun GetHomePath(): String

    @JvmStatic
    external fun GetIconsServiceEndpointUrl(errorInfo: SibErrorInfo): String

    private external fun GetIdentitiesWithAccessItemsPath(items: MutableList<PasscardDataItem>, errorInfo: SibErrorInfo): Boolean

    /**
     * Reached through getIdentity, which turns an exception into false.
     */
    @Synchronized
    @JvmStatic
    private external fun GetIdentity(identityData: MutableList<GroupData>, path: String, errorInfo: SibErrorInfo): Boolean

    @Synchronized
    @JvmStatic
    external fun GetIdentityInfo(callback: IdentityDecodeNativeCallback, path: String, password: String, errorInfo: SibErrorInfo): String

    /**
     * Returns JSON with gotoUrl and matchUrl, or an empty string.
     */
    private external fun GetInfoForIcon(path: String, errorInfo: SibErrorInfo): String

    @Deprecated("")
    private external fun GetItemsForSearch(scope: CoroutineScope, query: String, normalizedQuery: String, types: IntArray, errorInfo: SibErrorInfo): String

    @JvmStatic
    private external fun GetLoginToken(email: String, password: String, errorInfo: SibErrorInfo): String

    private external fun GetMasterPasswordCheckingResult(): MasterPasswordCheckingResult

    /**
     * Fills files with the logins matching url. getMatching caches that result per URL;
     * GetMatchings does not.
     */
    @JvmStatic
    private external fun GetMatching(files: MutableList<FileItem>, url: String, errorInfo: SibErrorInfo): Boolean

    /** The logins matching [url], added to [files]; false with [errorInfo] set when the lookup fails. Uncached, unlike getMatching. */
    @JvmStatic
    fun GetMatchings(files: MutableList<FileItem>, url: String, errorInfo: SibErrorInfo): Boolean = GetMatching(files, url, errorInfo)

    /** The add-on provider's lists (RFAddonsDataProvider): the logins of app [appId], and the favorites and most recently used items, added to the list. */
    @JvmStatic
    external fun GetAppMatchings(urls: Any, appId: String, errorInfo: SibErrorInfo): Boolean
    /**
     * This and the three favorites and recently-used externals after it fill the given list, with
     * an int filter or order passed through.
     */
    @JvmStatic
    external fun GetAllUserFavoritesList(list: MutableList<FileItem>, filter: Int, errorInfo: SibErrorInfo): Boolean
    @JvmStatic
    external fun GetUserFavoritesPasscardsList(list: MutableList<FileItem>, filter: Int, errorInfo: SibErrorInfo): Boolean
    @JvmStatic
    external fun GetUserFavoritesBookmarksList(list: MutableList<FileItem>, order: Int, errorInfo: SibErrorInfo): Boolean
    @JvmStatic
    external fun GetUserMostRecentlyUsedList(list: MutableList<FileItem>, filter: Int, errorInfo: SibErrorInfo): Boolean

    /** True when a stored login matches [url]'s site, so an HTTP basic-auth prompt can be filled. */
    @JvmStatic
    fun hasBasicAuthPasscard(url: String): Boolean = HasBasicAuthPasscard(url)

    /**
     * Reached through hasBasicAuthPasscard.
     */
    @JvmStatic
    private external fun HasBasicAuthPasscard(url: String): Boolean

    /** Refreshes the native list of recently open tabs after a page was saved. */
    @JvmStatic
    external fun UpdateRecentTabs()

    @JvmStatic
    external fun GetNonDecryptedDataItems(items: MutableList<String>): Boolean

    /**
     * Reached through getOnlineAccountId, which turns an exception into an empty string.
     */
    @JvmStatic
    private external fun GetOnlineAccountId(errorInfo: SibErrorInfo): String

    @JvmStatic
    private external fun GetOnlineUserId(errorInfo: SibErrorInfo): String

    private external fun GetPINFromPasscard(errorInfo: SibErrorInfo): String

    @JvmStatic
    external fun GetPasswordStat(stats: List<IPasswordToRecrypt>): Boolean

    @JvmStatic
    private external fun GetPolicyAllowedEmergencyAccessUsers(): Int

    private external fun GetPolicyAutoSaveEnable(): Boolean

    private external fun GetPolicyDisableEmergencyAccess(): Boolean

    private external fun GetPolicyFillingFromPasscardChecksDomain(): Boolean

    private external fun GetPolicyShowInplaceAutoFillUI(): Boolean

    private external fun GetPopularList(errorInfo: SibErrorInfo): String

    private external fun GetPostInstallUrl(isAutoLogin: Boolean, openLog: Boolean, uuid: String, logType: Int, errorInfo: SibErrorInfo): String

    private external fun GetRFOAccountCreationTime(errorInfo: SibErrorInfo): Long

    private external fun GetRFOAccountEmail(errorInfo: SibErrorInfo): String

    private external fun GetRFOAccountUserName(errorInfo: SibErrorInfo): String

    private external fun GetRandomBytes(length: Int): String

    private external fun GetRecentlyUsedList(errorInfo: SibErrorInfo): String

    private external fun GetRegionalServers(servers: MutableList<ServerInfo>, errorInfo: SibErrorInfo): Boolean

    /**
     * Fills data in place; the public no-argument overload creates the object.
     */
    private external fun GetRfGetRFODeviceData(data: DeviceData)

    private external fun GetRfVersion(): String

    private external fun GetSearchEngines(): String

    @JvmStatic
    external fun GetSharedFolderInfo(folderPath: String, result: SharedAccountInfo, errorInfo: SibErrorInfo): Boolean

    /**
     * Returns the JSON that getSharedInfo parses, or an empty string.
     */
    private external fun GetSharedInfo(path: String, errorInfo: SibErrorInfo): String

    /**
     * Returns the JSON with an "all" array that getSharedItemsPath parses, or an empty string.
     */
    private external fun GetSharedItemsPath(errorInfo: SibErrorInfo): String

    @JvmStatic
    external fun GetSharingPermissionString(permission: Int): String

    @JvmStatic
    external fun GetSharingRolesString(role: Int): String

    private external fun GetShowInplaceAutoFillUI(): Boolean

    private external fun GetSibLibBuildDateTime(): String

    private external fun GetSibLibVersion(): String

    private external fun GetSuggestedRecipients(list: MutableList<String>, filter: String, errorInfo: SibErrorInfo): Boolean

    private external fun GetTotpFileItems(items: MutableList<FileItem>, path: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun GetUrlDomain(url: String): String

    private external fun GetUserFavoritesList(errorInfo: SibErrorInfo): String

    @JvmStatic
    external fun GlobalPasscardAddField(data: PasscardDataCommon.FieldData)

    @JvmStatic
    external fun GlobalPasscardSetUrls(destUrl: String, decryptedUrl: String, oldHost: String)

    /**
     * checkDuplicates is the last parameter, and globalPasscardStore always passes true.
     */
    private external fun GlobalPasscardStore(fileName: String, password: String, options: Int, overwrite: Boolean,
                                             isNew: Boolean, withTotp: Boolean, errorInfo: SibErrorInfo,
                                             checkDuplicates: Boolean): Int

    private external fun GrantSharedFile(path: String, recipient: String, readOnly: Boolean, errorInfo: SibErrorInfo): Boolean

    private external fun GrantSharedFolder(path: String, recipient: String, readOnly: Boolean, readWrite: Boolean, admin: Boolean,
                                           isFile: Boolean, changePathList: Boolean, isProject: Boolean, errorInfo: SibErrorInfo): Boolean

    private external fun HttpGet(url: String, errorInfo: SibErrorInfo): String

    @JvmStatic
    external fun IdentityToJSON(path: String, password: String, forSave: Boolean, errorInfo: SibErrorInfo): String

    private external fun ImportFromCsv(source: String, dest: String, successReport: ImportFromCvsViewModel.SuccessReport, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun IsCorrectInstanceName(instanceDisplayedName: String): Boolean

    private external fun IsDisableAuthenticationByBiometrics(): Boolean

    private external fun IsDisableAuthenticationByPIN(): Boolean

    @JvmStatic
    external fun IsGoodFileName(fileName: String): Boolean

    private external fun IsGoodUserIdOrEmail(user: String, errorInfo: SibErrorInfo): Boolean

    private external fun IsLoggedIn(errorInfo: SibErrorInfo): Boolean

    /**
     * Has its own default errorInfo, though isLoginMethodTypeSSO always passes one.
     */
    private external fun IsLoginMethodTypeSSO(login: String, errorInfo: SibErrorInfo = SibErrorInfo()): Boolean

    /**
     * Called only after isOneFileStorage has accepted the readiness code.
     */
    private external fun IsOneFileStoragePrivate(): Boolean

    private external fun IsPasswordDaysLeft(errorInfo: SibErrorInfo): Boolean

    private external fun IsRFServiceConnected(errorInfo: SibErrorInfo): Boolean

    private external fun IsSnapshotEmpty(): Boolean

    /**
     * Returns nothing; results go into restrictionManager and errors into errorInfo.
     */
    private external fun LoadPolicies(restrictionManager: RestrictionManager, errorInfo: SibErrorInfo)

    private external fun LockApp(errorInfo: SibErrorInfo): Boolean

    private external fun Login(password: String, onlyValidate: Boolean, errorInfo: SibErrorInfo): Boolean

    /**
     * Returns the int that getValidateCode maps, the same kind of code ValidateUserCredentials
     * returns.
     */
    private external fun LoginBySso(login: String, password: String, restrictionManager: RestrictionManager, credentialData: CredentialData, notifyServer: Boolean, errorInfo: SibErrorInfo): Int

    /**
     * checkDuplicates comes from the two moveFile overloads: always true from one, chosen by the
     * caller in the other.
     */
    private external fun MoveFile(overwrite: Boolean, name: String, nameTo: String, checkDuplicates: Boolean, errorInfo: SibErrorInfo): Int

    private external fun PasscardDataDecode(passcardData: PasscardData, fileName: String, masterPassword: String, decodeFullData: Boolean, errorInfo: SibErrorInfo): Int

    /**
     * passcardSave treats a result of 0 as success and always passes true for checkDuplicates.
     */
    private external fun PasscardSave(fileName: String, password: String, passcardJSON: String, url: String, note: String,
                                      strength: Int, overwrite: Boolean, withTotp: Boolean, errorInfo: SibErrorInfo,
                                      checkDuplicates: Boolean): Int

    @JvmStatic
    external fun PasscardToJSON(path: String, password: String, options: Int, errorInfo: SibErrorInfo): String

    @JvmStatic
    external fun PasswordLost(message: String): Boolean

    @JvmStatic
    external fun PutDomainEquivLine(domain1: String, domain2: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun ReencryptData(validationNeeded: Boolean, errorInfo: SibErrorInfo): Boolean

    /**
     * The two removeFile overloads reach this with checkDuplicates either true or chosen by the
     * caller.
     */
    private external fun RemoveFile(path: String, errorInfo: SibErrorInfo, checkDuplicates: Boolean): Boolean

    private external fun RestoreFiles(path: String, overwrite: Boolean, files: List<String>, errorInfo: SibErrorInfo, results: HashMap<String, SibErrorInfo>): Boolean

    @JvmStatic
    external fun SafeNoteDataDecode(safeNoteData: SafeNoteData, fileName: String, password: String, errorInfo: SibErrorInfo): Int

    private external fun SafeNoteSave(filename: String, password: String, value: String, overwrite: Boolean, errorInfo: SibErrorInfo, checkDuplicates: Boolean): Boolean

    @JvmStatic
    external fun SaveIdentityAddCustomField(identityHandle: Long, groupName: String, fieldName: String, value: String, addToBottom: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SaveIdentityAddFieldValue(identityHandle: Long, instanceName: String, groupName: String, fieldName: String, value: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SaveIdentityAddInstance(identityHandle: Long, groupName: String, instanceName: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SaveIdentityDeleteInstance(identityHandle: Long, groupName: String, instanceName: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SaveIdentityRenameInstance(identityHandle: Long, groupName: String, oldInstanceName: String, newInstanceName: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SaveIdentitySetCurrentInstance(identityHandle: Long, groupName: String, instanceName: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SaveIdentitySetDefaultInstanceDisplayName(identityHandle: Long, groupName: String, displayName: String, errorInfo: SibErrorInfo): Boolean

    /**
     * checkDuplicates is false from one saveIdentityWithPath overload and chosen by the caller in
     * the other.
     */
    private external fun SaveIdentityWithPath(identityHandle: Long, path: String, checkDuplicates: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SetCustomEverywhereServiceLocation(endPoint: String): Boolean

    @JvmStatic
    external fun SetDefaultEverywhereServiceLocation(): Boolean

    private external fun SetHomePath(path: String, userId: String, password: String, masterPassword: String,
                                     handler: NativeCommandsHandlerCompanion, errorInfo: SibErrorInfo): Int

    /** Sets the signed-in account and its master password from a log-in result (LockModel's stored credentials). */
    @JvmStatic
    external fun SetMasterPassword(accountId: String, email: String, loginToken: String, password: String, errorInfo: SibErrorInfo): Boolean

    /** Sets the master password to one the server accepted (the account password changed elsewhere). */
    @JvmStatic
    external fun SetMasterPassword(password: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SetNewMasterPassword(password: String): Boolean

    private external fun SetShowInplaceAutoFillUI(isEnabled: Boolean): Boolean

    /**
     * listType is UsageInfoListType.ordinal, supplied by the public SetUsageInfo overload.
     */
    private external fun SetUsageInfo(path: String, listType: Int, adding: Boolean, errorInfo: SibErrorInfo): Boolean

    private external fun ShareExistingFolder(name: String, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun SkipNonDecryptedDataItems(): Boolean

    @JvmStatic
    external fun SkipRequestAdditionalPassword(): Boolean

    private external fun StoreMP(pin: String, errorInfo: SibErrorInfo): Boolean

    private external fun StorePINinPasscard(pin: String, errorInfo: SibErrorInfo): Boolean

    /**
     * storeUserCredentials treats a result of 0 as success.
     */
    @JvmStatic
    external fun StoreUserCredentials(login: String, password: String, value: String, errorInfo: SibErrorInfo): Int

    private external fun UpdateCache(type: Int, checkUptodateResultHolder: CheckUptodateResultHolder): Boolean

    /**
     * type is EnLoginActionType.intVal, supplied by userLogin.
     */
    private external fun UserLogin(password: String, type: Int, errorInfo: SibErrorInfo): Boolean

    /**
     * validateUserCredentials maps its int through getValidateCode.
     */
    private external fun ValidateUserCredentials(login: String, password: String, restrictionManager: RestrictionManager, credentialData: CredentialData, notifyServer: Boolean, errorInfo: SibErrorInfo): Int

    @JvmStatic
    external fun createRFOAccount(languageIso: String, email: String, name: String,
                                  phone: String, password: String, masterPassword: String,
                                  validateOnly: Boolean, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    private external fun getBlackListURLs(): String

    @JvmStatic
    external fun getMP(value: String): String

    @Deprecated("")
    @JvmStatic
    external fun getOnlinePassword(errorInfo: SibErrorInfo): String

    /**
     * Fills data; getLoginMethodToSwitch ignores the boolean result.
     */
    private external fun loginMethodToSwitch(login: String, authToken: String, data: SwitchLoginMethodData, errorInfo: SibErrorInfo): Boolean

    external fun AcceptEmergencyContactInvitation(requesterId: String, emailToken: String, errorInfo: SibErrorInfo): Boolean

    external fun AddBreachMonEmail(breachMonAlertEmail: String, errorInfo: SibErrorInfo): Boolean

    external fun AnalyzeAutosave(utils: FillerUtils, errorInfo: SibErrorInfo): Int

    external fun BuildFillerScript(input: String, keepParantheses: Boolean): String

    external fun BuildFillerScriptShort(input: String, keepParantheses: Boolean): String

    external fun ChangeLoginMethodToMasterPassword(login: String, termVersion: String, masterPassword: String, errorInfo: SibErrorInfo): Boolean

    external fun ChangeLoginMethodToSSO(login: String, authToken: String, credentialData: CredentialData, errorInfo: SibErrorInfo): Boolean

    external fun CheckAlreadyUsePassword(password: String, errorInfo: SibErrorInfo): Boolean

    external fun ClientBlocked(errorInfo: SibErrorInfo): Boolean

    external fun ConfirmBreachMonEmail(breachMonAlertEmail: String, code: String, errorInfo: SibErrorInfo): Boolean

    external fun ConnectUserData(targets: List<EmergencyDownloadTestatorDataItem>, dirPath: String,
                                 dirName: String, cancelFlag: CancelFlag, errorInfo: SibErrorInfo): Boolean

    external fun ConvertAccount(pakeSecret: String, errorInfo: SibErrorInfo): Boolean

    external fun CopyToExternal(source: String, destPath: String, action: String, password: String, errorInfo: SibErrorInfo): Boolean

    external fun CreateAndSendTicket(from: String, subject: String, body: String, tags: String,
                                     sendLogs: Boolean, restrict: Boolean, ticket: SupportTicket): String

    external fun CreateFolder(folderPath: String, errorInfo: SibErrorInfo): Int

    external fun DecryptString(data: String, pakeSecret: String): String

    external fun DeleteSharedFolder(folderPath: String, errorInfo: SibErrorInfo): Boolean

    external fun DisconnectUserData(errorInfo: SibErrorInfo): Boolean

    external fun DownloadTestatorItem(testatorEmail: String, itemPath: String, filePath: String, errorInfo: SibErrorInfo): Boolean

    external fun EncryptString(data: String, pakeSecret: String): String

    external fun GeneratePassphrase(words: Int, upper: Boolean, capitalize: Boolean, separator: String, dictionary: Array<String>): String

    external fun GetAccessType(path: String, errorInfo: SibErrorInfo): Int

    external fun GetAllowedEmergencyAccessUsers(errorInfo: SibErrorInfo): Int

    external fun GetAttestationData(service: String): String

    external fun GetAutoSaveEnable(): Boolean

    /**
     * Public, and also wrapped by getBreachMonEndpointUrl, which moves the call to Dispatchers.IO.
     */
    external fun GetBreachMonEndpointUrl(errorInfo: SibErrorInfo): String

    external fun GetBreachMonNotificationLevel(errorInfo: SibErrorInfo): Int

    external fun GetBreachMonToken(breachMonAlertEmail: String, errorInfo: SibErrorInfo): String

    external fun GetClientBlockedStatus(errorInfo: SibErrorInfo): Int

    external fun GetDefaultNameIdentityGroup(groupName: String, errorInfo: SibErrorInfo): String

    external fun GetDisableMPRestore(): Boolean

    external fun GetDomainEquivLine(domain: String, errorInfo: SibErrorInfo): String

    external fun GetDontShowCompromisedDataIcons(): Boolean

    external fun GetEmergencyContacts(items: MutableList<EmergencyDataItem>, errorInfo: SibErrorInfo): Boolean

    /**
     * Also wrapped by getEmergencySuggestedContactsFiltered, which runs it on Dispatchers.IO.
     */
    external fun GetEmergencySuggestedContactsFiltered(items: MutableList<EmergencySuggestedContact>, query: String, errorInfo: SibErrorInfo): Boolean

    external fun GetEmergencyTestators(items: MutableList<EmergencyDataItem>, errorInfo: SibErrorInfo): Boolean

    /**
     * GetFillerRules and GetFillerSrc pair with SetFillerRules and SetFillerSrc further down.
     */
    @JvmStatic
    external fun GetFillerRules(): String

    @JvmStatic
    external fun GetFillerSrc(): String

    /**
     * getFoldersSnapshot wraps this and turns a false result into null.
     */
    external fun GetFolders(folders: MutableList<FileItem>, errorInfo: SibErrorInfo): Boolean

    external fun GetGranted(path: String, errorInfo: SibErrorInfo): Boolean

    /**
     * getCreditCards calls this only when Preferences holds no identity paths; the paths are
     * appended to the given list.
     */
    external fun GetIdentitiesWithCreditCard(identityPaths: MutableList<String>, errorInfo: SibErrorInfo): Boolean

    @JvmStatic
    external fun GetIdentityLocalizedCountries(countries: MutableList<CountryInfo>): Boolean

    external fun GetLoginData(filePath: String, result: LoginDataItem, errorInfo: SibErrorInfo): Boolean

    /**
     * Also read, with logging, through the masterPassword property.
     */
    external fun GetMasterPassword(): String

    external fun GetMasterPasswordMinDigitChars(): Int

    external fun GetMasterPasswordMinLength(): Int

    external fun GetMasterPasswordMinLowerCaseChars(): Int

    external fun GetMasterPasswordMinNonNumChars(): Int

    external fun GetMasterPasswordMinUpperCaseChars(): Int

    external fun GetOldDataPassword(account: String, password: String, errorInfo: SibErrorInfo): String

    external fun GetPasskeyItemsPath(errorInfo: SibErrorInfo): String

    external fun GetRateUsUserReactionAndroid(): String

    /**
     * The Recent, favorites-with-data and TOTP list functions take a start index and a count and
     * fill the given list.
     */
    external fun GetRecentALL(start: Int, count: Int, files: MutableList<Login>, errorInfo: SibErrorInfo): Boolean

    external fun GetRecentBookmarks(start: Int, count: Int, files: MutableList<Login>, errorInfo: SibErrorInfo): Boolean

    external fun GetRecentLoginWithData(start: Int, count: Int, files: MutableList<Login>, errorInfo: SibErrorInfo): Boolean

    external fun GetRecentSafenotes(start: Int, count: Int, files: MutableList<PasscardDataItem>, errorInfo: SibErrorInfo): Boolean

    external fun GetSharedFileInfo(filePath: String, fileInfo: SharedInfoKeeper, errorInfo: SibErrorInfo): Boolean

    external fun GetSharedFolderInfoAndRecipients(folderPath: String, folderInfo: SharedInfoKeeper, errorInfo: SibErrorInfo): Boolean

    external fun GetSharedGroup(groupPath: String, errorInfo: SibErrorInfo): Boolean

    external fun GetTotpItemsPath(items: MutableList<TotpLoginFiledItem>, errorInfo: SibErrorInfo): Boolean

    external fun GetTotpItemsWithData(start: Int, count: Int, files: MutableList<TotpItem>, errorInfo: SibErrorInfo): Boolean

    external fun GetUserFavoritesListWithData(start: Int, count: Int, files: MutableList<Login>, errorInfo: SibErrorInfo): Boolean

    external fun GrantEmergencyAccess(email: String, errorInfo: SibErrorInfo): Boolean

    external fun HasTotp(path: String, errorInfo: SibErrorInfo): Boolean

    external fun InitNativeHandler(handler: Any)

    external fun InviteEmergencyContact(name: String, isEmail: Boolean, permission: Int, contact: String, errorInfo: SibErrorInfo): Boolean

    external fun IsEnterprise(): Boolean

    external fun IsFolderEmptyForDataItemTypes(parentPath: String, itemTypes: Array<String>, errorInfo: SibErrorInfo): Boolean

    external fun IsGoodEmail(userName: String, errorInfo: SibErrorInfo): Boolean

    external fun IsNewMasterPasswordCorrect(password: String, errorInfo: SibErrorInfo): Boolean

    external fun LoadAllDataItemInfoRef(errorInfo: SibErrorInfo): Boolean

    external fun LoginWithNewPassword(login: String, password: String, errorInfo: SibErrorInfo): Boolean

    external fun Logoff()

    external fun MakeHttpRequest(httpMethod: String, url: String, requestBody: String,
                                 headerValues: String, errorInfo: SibErrorInfo): String

    external fun MakeThisDeviceFree(errorInfo: SibErrorInfo): Boolean

    external fun MakeThisDeviceReadOnly(errorInfo: SibErrorInfo): Boolean

    external fun NotifyLocaleChanged(language: String)

    external fun NotifyUsed(path: String, isTotp: Boolean, addIt: Boolean, forceUrl: String, errorInfo: SibErrorInfo): Boolean

    external fun PBKDF2_HMAC(value: String): String

    external fun RedirectUrl(url: String): Boolean

    external fun RejectEmergencyAccess(email: String, errorInfo: SibErrorInfo): Boolean

    external fun RejectEmergencyContactInvitation(requesterId: String, errorInfo: SibErrorInfo): Boolean

    external fun RejectSharedFolder(folderPath: String, errorInfo: SibErrorInfo): Boolean

    external fun RemoveBreachMonEmail(breachMonAlertEmail: String, errorInfo: SibErrorInfo): Boolean

    external fun RemoveUsageCounter(path: String, errorInfo: SibErrorInfo): Boolean

    external fun RenameSharedFolder(folderPath: String, newName: String, errorInfo: SibErrorInfo): Boolean

    external fun RequestEmergencyAccess(email: String, errorInfo: SibErrorInfo): Boolean

    external fun ResendBreachMonOTP(breachMonAlertEmail: String, errorInfo: SibErrorInfo): Boolean

    external fun RevokeEmergencyAccess(email: String, errorInfo: SibErrorInfo): Boolean

    external fun RevokeEmergencyContact(requesterId: String, errorInfo: SibErrorInfo): Boolean

    external fun RevokeSharedFile(filePath: String, recipients: Array<String>, errorInfo: SibErrorInfo): Boolean

    external fun RevokeSharedFolder(folderPath: String, recipient: String, errorInfo: SibErrorInfo): Boolean

    external fun RfGetFillerLocalizationJS(): String

    /**
     * Declared suspend, so only coroutines can call it.
     */
    external suspend fun RfGetStoredLoginStateData(errorInfo: SibErrorInfo): String

    external fun RmUserFavorites(path: String, errorInfo: SibErrorInfo): Boolean

    external fun SendFileViaRFAPI(path: String, comment: String, withTotp: Boolean, errorInfo: SibErrorInfo): Boolean

    external fun SendOTPWithCredentials(login: String, password: String, otpType: String, timeout: Long, resend: Boolean, errorInfo: SibErrorInfo): Boolean

    external fun SendVerificationCode(login: String, errorInfo: SibErrorInfo): Boolean

    external fun SetAndSaveDontShowCompromisedDataIcons(dontShow: Boolean)

    external fun SetAndSaveRateUsUserReactionAndroid(rateUsUserReactionAndroid: String)

    external fun SetBreachMonNotificationLevel(level: Int, errorInfo: SibErrorInfo): Boolean

    external fun SetFillerRules(rules: String)

    @JvmStatic
    external fun SetFillerSrc(src: String)

    external fun SetLockAutoSync(isLock: Boolean): Boolean

    external fun SetNewAccountPassword(currentPassword: String, newPassword: String, masterPassword: String, errorInfo: SibErrorInfo): Boolean

    external fun SetPhoneFavoritesNewOrder(paths: Array<String>, errorInfo: SibErrorInfo): Boolean

    external fun SkipLoginMethodSwitching(currentSessionId: String, authToken: String, errorInfo: SibErrorInfo): Boolean

    external fun StopSharingFolder(folderPath: String, errorInfo: SibErrorInfo): Boolean

    external fun UpdateEmergencyContactInfo(requesterId: String, permission: Int, name: String, errorInfo: SibErrorInfo): Boolean

    external fun UpdatePushInfo(locale: String, token: String, push: String, errorInfo: SibErrorInfo): Boolean

    external fun UpdateSharedFolderInfo(folderPath: String, oldInfo: SharedAccountRecipientInfo, newInfo: SharedAccountRecipientInfo, errorInfo: SibErrorInfo): Boolean

    external fun UrlDomainMatch(url1: String, url2: String): Boolean

    external fun UserLoginStatus(userName: String, password: String, licenseInfo: AccountLicenseInfo, errorInfo: SibErrorInfo): Boolean

    /**
     * errorInfo defaults to a fresh SibErrorInfo, so callers may omit it.
     */
    external fun checkLicenseInfo(licenseInfo: AccountLicenseInfo, errorInfo: SibErrorInfo = SibErrorInfo()): Boolean

    external fun getDecryptData(profileId: String, value: String, errorInfo: SibErrorInfo): String

    external fun getLocalizedStringById(id: String): String

    external fun getParentFolderEditable(parentPath: String, errorInfo: SibErrorInfo): Boolean

    external fun havePasskeys(): Boolean

    external fun isLicenseTrial(errorInfo: SibErrorInfo): Boolean

    external fun testCache(cacheId: String, errorInfo: SibErrorInfo): Boolean
}
