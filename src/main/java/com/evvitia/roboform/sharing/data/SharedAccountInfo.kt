/*
 * Holds one shared-folder account record and derives permissions and status from its flags. The
 * copy constructor duplicates the fields, and the getters map the manager, read-only and
 * company-admin flags to string resources or to a companion permission level. A non-empty company
 * marks an enterprise share, which changes the reject and stop rules and the native label lookup.
 */
package com.evvitia.roboform.sharing.data

import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.evvitia.roboform.RFlib
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StringIds

@Keep
class SharedAccountInfo : Serializable {
    var mAccountId: String = ""
    var mName: String = ""
    var isAccepted: Boolean = false
    var mDisabled: Boolean = false

    var mSenderId: String = ""
    @JvmField var mSenderEmail: String = ""
    @JvmField var mSenderName: String = ""

    var mIsManager: Boolean = false
    @JvmField var mCompany: String = ""
    @JvmField var mIsCompanyAdmin = false
    @JvmField var mCompanyLicenseExpired = false
    @JvmField var mDisableLocalData: Boolean = false
    var mReadOnly: Boolean = false
    var mShowPassword: Boolean = false
    @JvmField var serverOnly: Boolean = false
    @JvmField var recipientName = ""
    @JvmField var recipientEmail = ""
    @JvmField var mCurrent: Boolean = false
    @JvmField var mMpEncrByPubKey = ""
    @JvmField var mPolicies = ""
    @JvmField var mAccountInfo: AccountInfo? = null
    @JvmField var mOwnPermissions: OwnPermissions? = null

    constructor() : super()

    /**
     * Copies every field; mAccountInfo and mOwnPermissions are references, so the copy shares
     * those objects with the source.
     */
    constructor(sharedInfo: SharedAccountInfo) : this() {
        mAccountId = sharedInfo.mAccountId
        mName = sharedInfo.mName
        isAccepted = sharedInfo.isAccepted
        mDisabled = sharedInfo.mDisabled

        mSenderId = sharedInfo.mSenderId
        mSenderEmail = sharedInfo.mSenderEmail
        mSenderName = sharedInfo.mSenderName
        mIsManager = sharedInfo.mIsManager

        mCompany = sharedInfo.mCompany
        mIsCompanyAdmin = sharedInfo.mIsCompanyAdmin
        mCompanyLicenseExpired = sharedInfo.mCompanyLicenseExpired

        mDisableLocalData = sharedInfo.mDisableLocalData
        mReadOnly = sharedInfo.mReadOnly
        mShowPassword = sharedInfo.mShowPassword

        serverOnly = sharedInfo.serverOnly
        recipientName = sharedInfo.recipientName
        recipientEmail = sharedInfo.recipientEmail
        mCurrent = sharedInfo.mCurrent
        mMpEncrByPubKey = sharedInfo.mMpEncrByPubKey
        mPolicies = sharedInfo.mPolicies
        mAccountInfo = sharedInfo.mAccountInfo
        mOwnPermissions = sharedInfo.mOwnPermissions
    }

    private suspend fun isUserOwn() = withContext(Dispatchers.IO) {
        if (recipientEmail.isEmpty()) { // no recipient: compare the sender with the current user
            RFlib.isOwnerEmail(mSenderEmail)
        } else {
            RFlib.isOwnerEmail(recipientEmail)
        }
    }

    /**
     * Personal shares can always be rejected by the recipient; in a company share only a company
     * admin may reject.
     */
    fun canSelfReject(): Boolean {
        return !isEnterprise || mIsCompanyAdmin
    }

    /**
     * Because && binds tighter than ||, this reads as (enterprise and admin) or (manager and
     * owner); isUserOwn, with its switch to IO, runs only when the first part is false and
     * mIsManager is true.
     */
    suspend fun canStopSharedFolder(): Boolean {
        return isEnterprise && mIsCompanyAdmin  //Only admin can stop company sharing
                || mIsManager && isUserOwn() //Only manager can stop personal sharing if user own his invitation
    }

    val permissionsDescription: Int
        /**
         * Manager is tested before read-only, so a read-only manager still gets the manager
         * description, whereas permissionsType reports LIMITED for that same account unless it is
         * a company admin.
         */
        @StringRes get() = if (mIsManager) {
            StringIds.sharing_manager_description
        } else if (!mReadOnly) {
            StringIds.sharing_regular_description
        } else {
            StringIds.sharing_limited_description
        }

    /**
     * Company admin wins over every other flag; for example mIsCompanyAdmin true with mReadOnly
     * true still yields ADMIN.
     */
    val permissionsType: Int
        get() = if (mIsCompanyAdmin) {
            ADMIN
        } else if (!mReadOnly && mIsManager) {
            MANAGER
        } else if (!mReadOnly) {
            REGULAR
        } else {
            LIMITED
        }

    val permissionsTypeString: String?
        get() {
            val resource = permissionsType
            // The same level number is turned into a role label for enterprise accounts and a
            // permission label otherwise.
            return if (isEnterprise) RFlib.GetSharingRolesString(resource) else RFlib.GetSharingPermissionString(resource)
        }

    @StringRes
    fun getStatusResourceID(): Int {
        return if (isAccepted) {
            StringIds.sharing_accepted
        } else {
            StringIds.sharing_pending_invitation
        }
    }

    val isEnterprise: Boolean
        get() = mCompany.isNotEmpty()

    override fun toString(): String {
        return "mAccountId:$mAccountId isAccepted:$isAccepted mSenderEmail:$mSenderEmail recipientEmail:$recipientEmail"
    }

    companion object {
        const val LIMITED = 0
        const val REGULAR = 1
        const val MANAGER = 3
        const val ADMIN = 4
    }
}
