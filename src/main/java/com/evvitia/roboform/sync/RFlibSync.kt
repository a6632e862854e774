/*
 * Wraps the native rflib sync engine: it loads the library once, then passes auto-sync locking,
 * analyze, sync, stop, conflict resolution, confirmation replies, progress and one-time-code
 * requests to private external functions. Many public methods put RfLogger start and end entries
 * around their native call, and the suspending ones run that call on Dispatchers.IO. An auto-sync
 * start needs a permit from Preferences and a server check under Preferences.lock before the
 * native start runs. Library errors come back in the SibErrorInfo the caller passes in, and
 * checkResult reads them. The auto-sync lock state is kept in autoSyncLocked and copied to the
 * native side.
 */
package com.evvitia.roboform.sync

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.SyncConfirmData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.HeaderUtils
import unnamed.LocalLogger
import unnamed.NativeLibs
import com.evvitia.lib_util.util.logs.RfLogger
import network.NetworkUtils

/**
 * A singleton, so every caller shares one autoSyncLocked flag and one loaded library.
 */
object RFlibSync {
    /**
     * The lock state last sent to the native side. It starts false and the native side is not told
     * at load. Only lockAutoSync and unlockAutoSync write it.
     */
    private val autoSyncLocked = AtomicBoolean(false)

    /**
     * Runs once, on the object's first use, so rflib is loaded before any external function here
     * can be called.
     */
    init {
        NativeLibs.loadLibrary("rflib")
    }

    @JvmStatic
    @Synchronized
    fun lockAutoSync() {
        // Repeated lock calls stop here, so the native side gets LockAutoSync(true) only on a
        // change from unlocked.
        if (autoSyncLocked.get()) return

        // Both writers are @Synchronized on this object, so this compareAndSet cannot race with
        // unlockAutoSync and always flips false to true here.
        autoSyncLocked.compareAndSet(false, true)

        RfLogger.logNativeMethodStart("RFlibSync  lockAutoSync")
        // Sends the new state, which is true at this point.
        LockAutoSync(autoSyncLocked.get())
        RfLogger.logNativeMethodEnd("RFlibSync  lockAutoSync")
    }

    @JvmStatic
    @Synchronized
    fun unlockAutoSync() {
        // Unlocking an already unlocked state reaches neither the flag nor the native side.
        if (!autoSyncLocked.get()) return

        autoSyncLocked.compareAndSet(true, false)

        RfLogger.logNativeMethodStart("RFlibSync  unlockAutoSync")
        // Sends the new state, which is false at this point.
        LockAutoSync(autoSyncLocked.get())
        RfLogger.logNativeMethodEnd("RFlibSync  unlockAutoSync")
    }

    /**
     * Returns false, without calling the native side, when no permit is granted or when the permit
     * fails the server check. Otherwise it returns the native StartAutoSync result.
     */
    fun startAutoSync(sibErrorInfo: SibErrorInfo): Boolean {
        // Without a start permit the method returns false at once, and nothing is logged.
        val connection = Preferences.instance.acquireAutoSyncStartPermit() ?: return false

        // The online check runs before Preferences.lock is taken, so the lock is not held during
        // the network query.
        val hasConnection = NetworkUtils.isOnline()

        // The server check and the native start both run under Preferences.lock, so no other
        // holder of that lock can change the server choice between them. A failed check yields
        // null, which returns false.
        val result: Boolean = synchronized(Preferences.lock) {
            if (Preferences.autoSyncSemaphore.isUseSpecifiedEverywhereServer(connection)) {
                startAutoSyncToNative(sibErrorInfo, hasConnection)
            } else {
                null
            }
        } ?: return false

        // Reached only after the native start ran. This entry closes the RfLogger start entry
        // written in startAutoSyncToNative.
        logAutoSync(result, hasConnection)

        return result
    }

    /**
     * True when the library call that filled errorInfo reported no error.
     */
    fun checkResult(errorInfo: SibErrorInfo): Boolean = errorInfo.isOk

    // The names the data-change code uses to start a sync of its changes.
    fun requestSync(errorInfo: SibErrorInfo): Boolean = startAutoSync(errorInfo)

    /**
     * Same path as requestSync: it is subject to the permit and server check in startAutoSync.
     */
    fun syncChanges(errorInfo: SibErrorInfo): Boolean = startAutoSync(errorInfo)

    /** Starts a sync again after a connection setting changed. */
    fun resync(errorInfo: SibErrorInfo): Boolean = startAutoSync(errorInfo)

    private fun startAutoSyncToNative(
        sibErrorInfo: SibErrorInfo,
        hasConnection: Boolean
    ): Boolean {
        RfLogger.logNativeMethodStart("RFlibSync  >> startAutoSync")
        // isAutoSyncEnabled is always passed as true, and logAutoSync reports it that way. The end
        // entry is written by logAutoSync through LocalLogger, not by RfLogger.
        return StartAutoSync(hasConnection, true, sibErrorInfo)
    }

    private fun logAutoSync(result: Boolean, hasConnection: Boolean) {
        // Example: a successful start while online logs "startAutoSync=true; hasConnection=true;
        // isAutoSyncEnabled=true".
        val msg = "RFlibSync  << startAutoSync=$result; hasConnection=$hasConnection; isAutoSyncEnabled=true"

        LocalLogger.log("NativeMethod", "NativeMethod: $msg <<")
    }

    suspend fun startAnalyzeSuspending(delegate: SyncDelegate, isSkipMd5: Boolean, isUploadSystem: Boolean, isOnlySharedChanged: Boolean, sibErrorInfo: SibErrorInfo): Boolean {
        // A local set to null, so the test on it below always takes the first branch, which runs
        // the analysis without taking Preferences.lock.
        val acquiredAutoSyncSemaphore: HeaderUtils? = null
        // Runs right before the native analysis starts
        val beforeStart: () -> Unit = {}

        // The native analysis runs on Dispatchers.IO. A null result, which comes only from a
        // failed server check in the second branch, becomes false after withContext.
        return withContext(Dispatchers.IO) {
            val result: Boolean? = if (acquiredAutoSyncSemaphore == null) {
                beforeStart()
                startAnalyze(delegate, isSkipMd5, isUploadSystem, isOnlySharedChanged, sibErrorInfo)
            } else synchronized(Preferences.lock) {
                if (Preferences.autoSyncSemaphore.isUseSpecifiedEverywhereServer(acquiredAutoSyncSemaphore)) {
                    beforeStart()
                    startAnalyze(delegate, isSkipMd5, isUploadSystem, isOnlySharedChanged, sibErrorInfo)
                } else {
                    null
                }
            }

            // The end entry goes to LocalLogger only when an analysis actually ran. This pairs
            // with the start entry logged inside the private startAnalyze.
            if (result != null) {
                LocalLogger.log("NativeMethod", "NativeMethod: RFlibSync  startAnalyze <<")
            }

            result
        } ?: false
    }

    /**
     * SyncDelegate's start: switchUser is passed through as given.
     */
    fun startAnalyze(delegate: SyncDelegate, switchUser: Boolean, isSkipMd5: Boolean, isUploadSystem: Boolean, isOnlySharedChanged: Boolean, sibErrorInfo: SibErrorInfo): Boolean {
        val methodName = "RFlibSync  startAnalyze"

        RfLogger.logNativeMethodStart(methodName)
        val result = StartAnalyze(delegate, switchUser, isSkipMd5, isUploadSystem, isOnlySharedChanged, sibErrorInfo)
        RfLogger.logNativeMethodEnd(methodName)
        return result
    }

    /**
     * Always passes switchUser false and logs only the start entry. startAnalyzeSuspending writes
     * the matching end.
     */
    private fun startAnalyze(delegate: SyncDelegate, isSkipMd5: Boolean, isUploadSystem: Boolean, isOnlySharedChanged: Boolean, sibErrorInfo: SibErrorInfo): Boolean {
        val methodName = "RFlibSync  startAnalyze"

        RfLogger.logNativeMethodStart(methodName)
        return StartAnalyze(delegate, false, isSkipMd5, isUploadSystem, isOnlySharedChanged, sibErrorInfo)
    }

    /**
     * Passes syncId 0 and writes no log entries. startSyncSuspending adds the logging around this
     * overload.
     */
    fun startSync(sibErrorInfo: SibErrorInfo): Boolean {
        return StartSync(0, sibErrorInfo)
    }

    /**
     * syncId is passed unchanged to the native StartSync.
     */
    fun startSync(syncId: Int, sibErrorInfo: SibErrorInfo): Boolean {
        val methodName = "RFlibSync  startSync"

        RfLogger.logNativeMethodStart(methodName)
        val result = StartSync(syncId, sibErrorInfo)
        RfLogger.logNativeMethodEnd(methodName)
        return result
    }

    /**
     * Stops a running analyze or sync without keeping its state.
     */
    fun stopSync(): Boolean {
        val methodName = "RFlibSync  stopSync"

        RfLogger.logNativeMethodStart(methodName)
        val result = syncStop(false)
        RfLogger.logNativeMethodEnd(methodName)
        return result
    }

    /**
     * Loads the sync state for the account with the new password, server id and OTP use.
     */
    fun loadState(newPassword: String?, newServerId: Long, newUseOtp: Boolean, sibErrorInfo: SibErrorInfo): Boolean {
        val methodName = "RFlibSync  loadState"

        RfLogger.logNativeMethodStart(methodName)
        val result = LoadState(newPassword, newServerId, newUseOtp, sibErrorInfo)
        RfLogger.logNativeMethodEnd(methodName)
        return result
    }

    /**
     * Runs the syncId-0 start on Dispatchers.IO, with the start and end logging that the plain
     * overload lacks.
     */
    suspend fun startSyncSuspending(sibErrorInfo: SibErrorInfo): Boolean {
        return withContext(Dispatchers.IO) {
            val methodName = "RFlibSync  startSync"

            RfLogger.logNativeMethodStart(methodName)
            val result = startSync(sibErrorInfo)
            RfLogger.logNativeMethodEnd(methodName)

            result
        }
    }

    /**
     * chosenSide goes to the native side unchanged. Its values are defined by rflib.
     */
    fun resolveConflicts(chosenSide: Int): Boolean {
        val methodName = "RFlibSync  resolveConflicts"

        val result: Boolean

        // If the native call throws, the end entry goes to LocalLogger and the exception is
        // rethrown. So result is only read after a normal return, which is what lets the val be
        // assigned inside try.
        try {
            RfLogger.logNativeMethodStart(methodName)
            result = ResolveConflicts(chosenSide)
        } catch (e: Throwable) {
            LocalLogger.log("NativeMethod", "NativeMethod: $methodName <<")
            throw e
        }
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * Unlike stopSync, which always passes false, this lets the caller choose isSaveState. It runs
     * on Dispatchers.IO.
     */
    suspend fun syncStopSuspending(isSaveState: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            val methodName = "RFlibSync  syncStop"

            RfLogger.logNativeMethodStart(methodName)
            val result = syncStop(isSaveState)
            RfLogger.logNativeMethodEnd(methodName)

            result
        }
    }

    /**
     * The single path to the native SyncStop, shared by stopSync and syncStopSuspending.
     */
    private fun syncStop(isSaveState: Boolean): Boolean {
        return SyncStop(isSaveState)
    }

    /**
     * Returns the native string unchanged, on Dispatchers.IO. Errors are reported through
     * sibErrorInfo.
     */
    suspend fun getConfirmationRequests(sibErrorInfo: SibErrorInfo): String {
        return withContext(Dispatchers.IO) {
            val methodName = "RFlibSync  getConfirmationRequests"

            RfLogger.logNativeMethodStart(methodName)
            val result = confirmationRequests(sibErrorInfo)
            RfLogger.logNativeMethodEnd(methodName)

            result
        }
    }

    private fun confirmationRequests(sibErrorInfo: SibErrorInfo): String {
        return GetConfirmationRequests(sibErrorInfo)
    }

    /**
     * id may be null and is passed through as is. The native side decides what a null id means.
     */
    fun confirmationCompany(id: String?, isConfirm: Boolean): Boolean {
        val methodName = "RFlibSync  confirmationCompany"

        RfLogger.logNativeMethodStart(methodName)

        val result = ConfirmationCompany(id, isConfirm)
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * id is a non-null Kotlin parameter, so a Java caller passing null gets a NullPointerException
     * before any logging.
     */
    fun confirmationEmergencyAccess(id: String, isConfirm: Boolean): Boolean {
        val methodName = "RFlibSync  confirmationEmergencyAccess"

        RfLogger.logNativeMethodStart(methodName)

        val result = ConfirmationEmergencyAccess(id, isConfirm)
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * Same null rule for id as confirmationEmergencyAccess.
     */
    fun confirmationEmergencyInvitation(id: String, isConfirm: Boolean): Boolean {
        val methodName = "RFlibSync  confirmationEmergencyInvitation"

        RfLogger.logNativeMethodStart(methodName)

        val result = ConfirmationEmergencyInvitation(id, isConfirm)
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * Nullable id, passed through unchanged like confirmationCompany.
     */
    fun confirmationSharedAccount(id: String?, isConfirm: Boolean): Boolean {
        val methodName = "RFlibSync  confirmationSharedAccount"

        RfLogger.logNativeMethodStart(methodName)

        val result = ConfirmationSharedAccount(id, isConfirm)
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * Nullable id, passed through unchanged.
     */
    fun confirmationSharedFile(id: String?, isConfirm: Boolean): Boolean {
        val methodName = "RFlibSync  confirmationSharedFile"

        RfLogger.logNativeMethodStart(methodName)

        val result = ConfirmationSharedFile(id, isConfirm)
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    // The Java copy's names (RFlibSync.java) for the confirmations above, and its start-page
    // setting, for the callers that use them.
    @JvmStatic
    fun confirmCompany(id: String?, confirm: Boolean) = confirmationCompany(id, confirm)

    @JvmStatic
    fun confirmEmergencyAccess(id: String, confirm: Boolean) = confirmationEmergencyAccess(id, confirm)

    @JvmStatic
    fun confirmEmergencyInvitation(id: String, confirm: Boolean) = confirmationEmergencyInvitation(id, confirm)

    @JvmStatic
    fun confirmSharedAccount(id: String?, confirm: Boolean) = confirmationSharedAccount(id, confirm)

    @JvmStatic
    fun confirmSharedFile(id: String?, confirm: Boolean) = confirmationSharedFile(id, confirm)

    @JvmStatic
    external fun SetSyncStartPage(enabled: Boolean)

    @JvmStatic
    external fun GetSyncStartPage(): Boolean

    /**
     * Returns the native ProgressData as is, so it is null when the library reports none.
     * getProgress turns null into 0.
     */
    fun getProgressMessage(): ProgressData? {
        val methodName = "RFlibSync  getProgressMessage"

        RfLogger.logNativeMethodStart(methodName)
        val result: ProgressData? = GetProgress()
        // The end entry includes the result's string form, which is "null" when there is no
        // progress.
        RfLogger.logNativeMethodEnd("$methodName $result")

        return result
    }

    /**
     * The progress percent of the running analyze or sync; 0 when there is none.
     */
    fun getProgress(): Int = getProgressMessage()?.percent ?: 0

    /**
     * The conflicts the last analyze left: the pairs in the native sync-pair list.
     */
    fun getConflictsCount(): Int = syncPairAdapterGetCount()

    @JvmStatic
    fun isSyncRunning(): Boolean {
        val methodName = "RFlibSync  isSyncRunning"

        RfLogger.logNativeMethodStart(methodName)
        val result: Boolean = try {
            IsSyncRunning()
        } catch (e: Throwable) {
            LocalLogger.log("NativeMethod", "NativeMethod: $methodName <<")
            throw e
        }
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * Unlike the other adapter wrappers, this has no try/catch, so a native throw leaves only the
     * start entry.
     */
    fun syncPairAdapterClear() {
        val methodName = "RFlibSync  SyncPairAdapterSetWinsSide"

        RfLogger.logNativeMethodStart(methodName)
        SyncPairAdapterClear()
        RfLogger.logNativeMethodEnd(methodName)
    }

    /**
     * A native throw is logged to LocalLogger and rethrown, so callers never get a default count.
     */
    fun syncPairAdapterGetCount(): Int {
        val methodName = "RFlibSync  syncPairAdapterGetCount"

        val result: Int

        try {
            RfLogger.logNativeMethodStart(methodName)
            result = SyncPairAdapterGetCount()
        } catch (e: Throwable) {
            LocalLogger.log("NativeMethod", "NativeMethod: $methodName <<")
            throw e
        }
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * Always passes side 2 and discards the Boolean the native call returns.
     */
    fun syncPairAdapterSetWinsSide() {
        val methodName = "RFlibSync  syncPairAdapterSetWinsSide"

        try {
            RfLogger.logNativeMethodStart(methodName)
            SyncPairAdapterSetWinsSide(2)
        } catch (e: Throwable) {
            LocalLogger.log("NativeMethod", "NativeMethod: $methodName <<")
            throw e
        }
        RfLogger.logNativeMethodEnd(methodName)
    }

    /**
     * i goes to the native list unchanged, with no bounds check here. A native throw is logged and
     * rethrown.
     */
    fun syncPairAdapterGetItem(i: Int): SyncConfirmData {
        val methodName = "RFlibSync  syncPairAdapterGetItem"

        val result: SyncConfirmData

        try {
            RfLogger.logNativeMethodStart(methodName)
            result = SyncPairAdapterGetItem(i)
        } catch (e: Throwable) {
            LocalLogger.log("NativeMethod", "NativeMethod: $methodName <<")
            throw e
        }
        RfLogger.logNativeMethodEnd(methodName)

        return result
    }

    /**
     * The private JNI entry points. The JVM links each one by class and method name, so renaming
     * one needs the matching change in rflib. The suppression only silences the naming check for
     * capitalised names.
     */
    @Suppress("FunctionName")
    private external fun SyncStop(isSaveState: Boolean): Boolean
    @Suppress("FunctionName")
    private external fun SyncPairAdapterClear()
    @Suppress("FunctionName")
    private external fun SyncPairAdapterGetCount(): Int
    @Suppress("FunctionName")
    private external fun SyncPairAdapterSetWinsSide(side: Int): Boolean
    @Suppress("FunctionName")
    private external fun SyncPairAdapterGetItem(side: Int): SyncConfirmData
    @Suppress("FunctionName")
    private external fun LockAutoSync(isLocked: Boolean)
    @Suppress("FunctionName")
    private external fun IsSyncRunning(): Boolean
    @Suppress("FunctionName")
    private external fun StartAutoSync(hasConnection: Boolean, isAutoSyncEnabled: Boolean, sibErrorInfo: SibErrorInfo): Boolean
    @Suppress("FunctionName")
    private external fun StartAnalyze(delegate: SyncDelegate, switchUser: Boolean, isSkipMd5: Boolean, isUploadSystem: Boolean, isOnlySharedChanged: Boolean, sibErrorInfo: SibErrorInfo): Boolean
    @Suppress("FunctionName")
    private external fun StartSync(param: Int, sibErrorInfo: SibErrorInfo): Boolean
    @Suppress("FunctionName")
    private external fun ResolveConflicts(param: Int): Boolean
    /**
     * Company, shared-account and shared-file replies accept a null id. The emergency ones do not.
     */
    @Suppress("FunctionName")
    private external fun ConfirmationCompany(id: String?, isConfirm: Boolean): Boolean
    @Suppress("FunctionName")
    private external fun ConfirmationEmergencyAccess(id: String, isConfirm: Boolean): Boolean
    @Suppress("FunctionName")
    private external fun ConfirmationEmergencyInvitation(id: String, isConfirm: Boolean): Boolean
    @Suppress("FunctionName")
    private external fun ConfirmationSharedAccount(id: String?, isConfirm: Boolean): Boolean
    @Suppress("FunctionName")
    private external fun ConfirmationSharedFile(id: String?, isConfirm: Boolean): Boolean
    @Suppress("FunctionName")
    private external fun GetConfirmationRequests(sibErrorInfo: SibErrorInfo): String
    @Suppress("FunctionName")
    private external fun GetProgress(): ProgressData?
    @Suppress("FunctionName")
    /**
     * Asks the server to send a one-time code for the account (inboxOtpPolicy "email" or "sms")
     * before login; a failure is reported through sibErrorInfo.
     */
    fun requestOtp(
        email: String, password: String, inboxOtpPolicy: String,
        restrictionManager: RestrictionManager, sibErrorInfo: SibErrorInfo
    ): Boolean = RequestOTPWithCredential(inboxOtpPolicy, email, password, restrictionManager, sibErrorInfo)

    /**
     * Asks for a one-time code for the stored account (a sync that stopped for a code), with its
     * stored login and online password.
     */
    fun requestOtp(inboxOtpPolicy: String, sibErrorInfo: SibErrorInfo): Boolean {
        // With no restriction manager on the SyncDelegate instance, this returns false without
        // asking the server or touching sibErrorInfo.
        val restrictionManager = SyncDelegate.getInstance().restrictionManager ?: return false
        // The stored login and the online password are read before the native call. The password
        // lookup writes into the same sibErrorInfo that the request then uses.
        return requestOtp(
            com.evvitia.roboform.preferences.Preferences.getOnlineLogin(),
            com.evvitia.roboform.RFlib.getOnlinePassword(sibErrorInfo),
            inboxOtpPolicy, restrictionManager, sibErrorInfo
        )
    }

    /**
     * Takes inboxOtpPolicy first, so requestOtp reorders its arguments. Both object parameters are
     * typed Any and are left to the native side to interpret.
     */
    private external fun RequestOTPWithCredential(
        inboxOtpPolicy: String, email: String, password: String, restrictionManager: Any, sibErrorInfo: Any
    ): Boolean

    /**
     * newPassword may be null and is passed through. Failures are reported through sibErrorInfo.
     */
    private external fun LoadState(newPassword: String?, newServerId: Long, newUseOtp: Boolean, sibErrorInfo: SibErrorInfo): Boolean
}
