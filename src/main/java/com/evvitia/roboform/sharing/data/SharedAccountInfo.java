/*
 * Holds one shared-folder membership record: the sender, the recipient, the company and the flags
 * that describe this user's access. The derived methods turn those flags into a permission level,
 * a label string and string resource IDs. A share counts as enterprise whenever mCompany is
 * non-empty, and that test changes which actions are allowed and which labels are used.
 */
package com.evvitia.roboform.sharing.data;

import android.content.Context;
import android.text.TextUtils;

import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;

import java.io.Serializable;

public class SharedAccountInfo implements Serializable {

    /**
     * Permission levels returned by getPermissionsType and passed to resolvePermissionString;
     * higher values mean more access.
     */
    public static final int LIMITED = 0;
    public static final int REGULAR = 1;
    public static final int MANAGER = 3;
    public static final int ADMIN = 4;

    public String mAccountId;
    public String mName;
	public boolean mIsManager;
	public boolean mIsCompanyAdmin;
	public boolean mReadOnly;
	public boolean mShowPassword;
    boolean mAccepted;
    boolean mDisabled;
    String mSenderId;
    String mSenderEmail;
    String mSenderName;
	String mCompany;
	boolean mCompanyLicenseExpired;
	boolean mDisableLocalData;
	boolean mServerOnly;
	String mRecipientName;
	String mRecipientEmail;
	boolean mCurrent;
	String mMpEncrByPubKey;
	String mPolicies;
    AccountInfo mAccountInfo;
    OwnPermissions mOwnPermissions;

    public SharedAccountInfo() {
    	this.mIsManager = false;
    	this.mReadOnly = false;
    	this.mShowPassword = false;
        mAccepted = false;
	    mDisabled = false;
	    mCompanyLicenseExpired = false;
	    mServerOnly = false;
	    mCurrent = false;
    }

    /**
     * Enterprise shares use role names, personal shares use permission names; isForEnterprise is
     * unboxed, so it must not be null.
     */
    public static String resolvePermissionString(Boolean isForEnterprise, int type) {
        return isForEnterprise ? RFlib.GetSharingRolesString(type) : RFlib.GetSharingPermissionString(type);
    }

    /**
     * Personal shares can always be rejected by the recipient; enterprise shares only by a company
     * admin.
     */
    public boolean canSelfReject() {
        return !isEnterprise() || mIsCompanyAdmin;
    }

	/**
	 * Since && binds tighter than ||, this is (enterprise and admin) or manager, so a manager can
	 * stop the folder even without a company.
	 */
	public boolean canStopSharedFolder() {
		return isEnterprise() && mIsCompanyAdmin || mIsManager;
	}

    /**
     * The manager check comes first, so a read-only manager still gets the manager description,
     * while getPermissionsType reports LIMITED for the same flags.
     */
    public int getPermissionsDescription() {
        if (mIsManager) {
            return R.string.sharing_manager_description;
        } else if (!mReadOnly) {
            return R.string.sharing_regular_description;
        } else {
            return R.string.sharing_limited_description;
        }
    }

    /**
     * Company admin outranks every other flag: mIsCompanyAdmin true with mReadOnly true still
     * gives ADMIN (4).
     */
    public int getPermissionsType() {
	    if(mIsCompanyAdmin) {
		    return ADMIN;
	    }
	    if(!mReadOnly && mIsManager) {
		    return MANAGER;
	    }
        if (!mReadOnly) {
            return REGULAR;
        } else {
            return LIMITED;
        }
    }

    public String getPermissionsTypeString() {
    	return resolvePermissionString(isEnterprise(), getPermissionsType());
    }
	public String getRecipientEmail() {
		return mRecipientEmail;
	}

	public String getRecipientName() {
		return mRecipientName;
	}

	public boolean getServerOnly() {
		return mServerOnly;
	}

	public int getStatusResourceID() {
        return mAccepted ? R.string.sharing_accepted : R.string.sharing_pending_invitation;
    }

    public boolean isAccepted() {
        return mAccepted;
    }

	/**
	 * A null or empty company name marks a personal share.
	 */
	public boolean isEnterprise()
	{
		return !TextUtils.isEmpty(mCompany);
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a missing recipient email matches a missing
     * stored login.
     */
    public boolean isUserOwn(Context context) {
        return TextUtils.equals(mRecipientEmail, Preferences.getOnlineLogin(context));
    }

    /**
     * Copies each field one by one; mAccountInfo and mOwnPermissions are object references, so the
     * copy shares those objects with the source.
     */
    public SharedAccountInfo(SharedAccountInfo sharedAccountInfo) {
        mAccountId = sharedAccountInfo.mAccountId;
        mName = sharedAccountInfo.mName;
        mAccepted = sharedAccountInfo.mAccepted;
        mDisabled = sharedAccountInfo.mDisabled;
        mSenderId = sharedAccountInfo.mSenderId;
        mSenderEmail = sharedAccountInfo.mSenderEmail;
        mSenderName = sharedAccountInfo.mSenderName;
	    mIsManager = sharedAccountInfo.mIsManager;
        mCompany = sharedAccountInfo.mCompany;
	    mIsCompanyAdmin = sharedAccountInfo.mIsCompanyAdmin;
	    mCompanyLicenseExpired = sharedAccountInfo.mCompanyLicenseExpired;
        mDisableLocalData = sharedAccountInfo.mDisableLocalData;
        mReadOnly = sharedAccountInfo.mReadOnly;
        mShowPassword = sharedAccountInfo.mShowPassword;
        mServerOnly = sharedAccountInfo.mServerOnly;
	    mRecipientName = sharedAccountInfo.mRecipientName;
	    mRecipientEmail = sharedAccountInfo.mRecipientEmail;
        mCurrent = sharedAccountInfo.mCurrent;
        mMpEncrByPubKey = sharedAccountInfo.mMpEncrByPubKey;
        mPolicies = sharedAccountInfo.mPolicies;
        mAccountInfo = sharedAccountInfo.mAccountInfo;
        mOwnPermissions = sharedAccountInfo.mOwnPermissions;
    }
}
