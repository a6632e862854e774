/*
 * Provides password audit operations by pairing live data from a file system provider with native
 * library calls. Breach and audit item state comes from the provider's live data. Security score
 * exclusion and inclusion run on the IO dispatcher, and on success they reload the audit and
 * request a sync.
 */
package com.evvitia.roboform.passwordaudit.api

import audit.PasswordAudit
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType
import com.evvitia.roboform.passwordaudit.RFlibPassAudit
import com.evvitia.roboform.passwordaudit.RFlibSecureScope
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.sync.RFlibSync
import di.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PasswordAuditImpl(private val fileSystemProvider: FileSystemProvider) : PasswordAudit {

    companion object

    @Inject
    lateinit var restrictionManager: RestrictionManager

    /**
     * Injection runs during construction, so restrictionManager is set before any method can use
     * it.
     */
    init {
        ComponentHolder.getAppComponent().inject(this)
    }

    override val breaches = fileSystemProvider.breachMapLiveData
    val items = fileSystemProvider.passwordAuditLiveData

    override suspend fun removeFromSecurityScore(filePath: String, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            // The reload and sync run only when the native call reports success, and the call's
            // Boolean is returned unchanged.
            RFlibSecureScope.ExcludeFromSecurityScore(filePath, info).also {
                if (it) {
                    fileSystemProvider.reloadPasswordAudit()
                    RFlibSync.requestSync(info)
                }
            }
        }

    override suspend fun includeInSecurityScore(filePath: String, info: SibErrorInfo): Boolean =
        withContext(Dispatchers.IO) {
            RFlibSecureScope.IncludeInSecurityScore(filePath, info).also {
                if (it) {
                    fileSystemProvider.reloadPasswordAudit()
                    RFlibSync.requestSync(info)
                }
            }
        }

    /**
     * Returns false when breach data is not loaded yet or has no password entry.
     */
    override fun isCompromised(filePath: String): Boolean =
        breaches.value?.get(UserDataBreachType.Password)?.contains(filePath) == true

    override suspend fun clearAllBreaches() {
        withContext(Dispatchers.IO) {
            // With no loaded audit items, an empty array is still passed to the native call.
            val allPaths = items.value?.passwordItems?.keys?.toTypedArray() ?: emptyArray()
            RFlibPassAudit.ClearAllBreaches(allPaths)
        }
    }
}
