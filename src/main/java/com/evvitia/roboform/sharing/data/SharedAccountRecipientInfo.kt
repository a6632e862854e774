/*
 * Holds one recipient's sharing state for an account and derives role, status and permission
 * labels from its flags. A recipient counts as enterprise when company is non-empty, and that
 * choice decides which RFlib text is used for the role. The copy constructor copies all fields,
 * but ownPermissions is assigned by reference, so the copy and the source share one OwnPermissions
 * object.
 */
package com.evvitia.roboform.sharing.data

import android.content.Context
import android.text.TextUtils
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import java.io.Serializable

class SharedAccountRecipientInfo : Serializable {

    companion object {
        const val LIMITED = 0
        const val REGULAR = 1
        const val MANAGER = 3
        const val ADMIN = 4

        /**
         * Enterprise accounts get role wording and others get permission wording, for the same
         * numeric role.
         */
        fun getSharingRoleText(isEnterprise: Boolean, role: Int): String {
            return if (isEnterprise) {
                RFlib.GetSharingRolesString(role)
            } else {
                RFlib.GetSharingPermissionString(role)
            }
        }
    }

    var name: String = ""
        private set
    var company: String = ""
        private set
    var ownPermissions: OwnPermissions
    var recipientName: String = ""
        private set
    var recipientEmail: String = ""
        private set
    var isCompanyAdmin = false
        private set
    var isManager = false
    private var accountId: String = ""
    private var accepted = false
    private var disabled = false
    var serverOnly = false
        private set
    private var current = false

    var readOnly = false
    var showPassword = false

    constructor() {
        ownPermissions = OwnPermissions()
    }

    constructor(other: SharedAccountRecipientInfo) {
        recipientName = ""
        recipientEmail = ""
        ownPermissions = OwnPermissions()

        accountId = other.getAccountId()
        name = other.name
        accepted = other.getAccepted()
        disabled = other.getDisabled()
        isManager = other.isManager
        company = other.company
        isCompanyAdmin = other.isCompanyAdmin
        readOnly = other.readOnly
        showPassword = other.showPassword
        serverOnly = other.serverOnly
        recipientName = other.recipientName
        recipientEmail = other.recipientEmail
        current = other.getCurrent()
        ownPermissions = other.ownPermissions
    }

    fun getAccountId(): String {
        return accountId
    }

    /**
     * Only the accepted flag decides the status; disabled and serverOnly do not affect it.
     */
    val statusResourceID: Int
        get() = if (accepted) {
            R.string.sharing_accepted
        } else {
            R.string.sharing_pending_invitation
        }

    fun canSelfReject(): Boolean {
        // Outside an enterprise any recipient may reject; inside one only a company admin may.
        return !isEnterprise || isCompanyAdmin
    }

    fun canStopSharedFolder(): Boolean {
        // Managers may stop sharing in any account, while the company admin flag counts only in an
        // enterprise.
        return (isEnterprise && isCompanyAdmin) || isManager
    }

    fun isUserOwn(context: Context?): Boolean {
        // Matches this recipient against the stored online login by email; case differences make
        // them unequal.
        return TextUtils.equals(recipientEmail,
                Preferences.getOnlineLogin(context))
    }

    val isEnterprise: Boolean
        get() = !TextUtils.isEmpty(company)

    val permissionsTypeString: String
        get() = getSharingRoleText(isEnterprise, getPermissionsType())

    fun getCurrent(): Boolean {
        return current
    }

    fun getAccepted(): Boolean {
        return accepted
    }

    fun getDisabled(): Boolean {
        return disabled
    }

    fun getPermissionsType(): Int {
        // Order sets priority: admin beats read-only, which beats manager, so readOnly with
        // isManager both true yields LIMITED (0).
        return when {
            isCompanyAdmin -> SharedAccountRecipientInfo.ADMIN
            readOnly -> SharedAccountRecipientInfo.LIMITED
            isManager -> SharedAccountRecipientInfo.MANAGER
            else -> SharedAccountRecipientInfo.REGULAR
        }
    }

    val permissionsDescription: Int
        get() {
            // Manager is checked before readOnly here, so a read-only manager gets the manager
            // description even though getPermissionsType returns LIMITED; the admin flag is not
            // consulted.
            if (isManager) {
                return R.string.sharing_manager_description
            }

            return if (readOnly) {
                R.string.sharing_limited_description
            } else {
                R.string.sharing_regular_description
            }

        }
}
