/*
 * Describes one recipient of a shared account: identity, company, role flags, password and access
 * flags, acceptance and the recipient's own permissions. A non-empty company marks the recipient
 * as enterprise. The role is not stored as one number: getPermissionsType derives it from
 * isCompanyAdmin, isManager and readOnly, and setPermissionsType writes those three flags back.
 * RFlib turns the derived type into a roles string for enterprise recipients or a permission
 * string otherwise.
 */
package com.evvitia.roboform.sharing.data;

import androidx.annotation.Keep;

import com.evvitia.roboform.RFlib;

import java.io.Serializable;

import unnamed.SharedAccountCompanion;
import unnamed.StringResourceIds2;

@Keep
public final class SharedAccountRecipientInfo implements Serializable {

    /**
     * Role codes returned by getPermissionsType; no constant uses the value 2.
     */
    public static final int LIMITED = 0;
    public static final int REGULAR = 1;
    public static final int MANAGER = 3;
    public static final int ADMIN = 4;
    public static final SharedAccountCompanion Companion = new SharedAccountCompanion();

    private String accountId = "";
    private String name = "";
    private boolean disabled;
    private String company = "";
    private boolean isCompanyAdmin;
    private boolean isManager;
    private boolean readOnly;
    private boolean showPassword;
    private boolean serverOnly;
    private String recipientName = "";
    private String recipientEmail = "";
    private boolean accepted;
    private OwnPermissions ownPermissions = new OwnPermissions();
    private boolean current;


    /**
     * Copies every field, but ownPermissions is assigned by reference, so the copy and the
     * original share one OwnPermissions object.
     */
    public SharedAccountRecipientInfo(SharedAccountRecipientInfo t) {
        accountId = t.accountId;
        name = t.name;
        accepted = t.accepted;
        disabled = t.disabled;

        isManager = t.isManager;
        company = t.company;
        isCompanyAdmin = t.isCompanyAdmin;
        readOnly = t.readOnly;
        showPassword = t.showPassword;
        serverOnly = t.serverOnly;
        recipientName = t.recipientName;
        recipientEmail = t.recipientEmail;
        current = t.current;
        ownPermissions = t.ownPermissions;
    }

    public SharedAccountRecipientInfo() {
    }

    public int getStatusResourceID() {
        return accepted ? StringResourceIds2.sharing_accepted : StringResourceIds2.sharing_pending_invitation;
    }

    public boolean canStopSharedFolder() {
        // Reads as (enterprise and company admin) or manager: a manager may always stop sharing, a
        // company admin only within an enterprise.
        return this.isEnterprise() && this.isCompanyAdmin || this.isManager;
    }

    public boolean canSelfReject() {
        // Outside an enterprise any recipient may reject, but inside one only company admins may.
        return  ! this.isEnterprise() || this.isCompanyAdmin;
    }

    public boolean isUserOwn() {
        return (RFlib.isOwnerEmail(recipientEmail));
    }

    public boolean isEnterprise() {
        // Company starts empty, so a recipient is non-enterprise until a company is set.
        return company.length() > 0;
    }

    public String getPermissionsTypeString() {
        boolean enterprise = isEnterprise();
        int permissionsType = getPermissionsType();
        if (enterprise) {
            return RFlib.GetSharingRolesString(permissionsType);
        }
        return RFlib.GetSharingPermissionString(permissionsType);
    }

    public int getPermissionsDescription() {
        // The manager description wins even when readOnly is set, while getPermissionsType then
        // returns LIMITED; for example isManager=true with readOnly=true gives the manager
        // description but type 0.
        if (isManager)
            return StringResourceIds2.sharing_manager_description;

        return readOnly ? StringResourceIds2.sharing_limited_description : StringResourceIds2.sharing_regular_description;
    }

    public int getPermissionsType() {
        // Checks run in order: admin beats everything, then manager only when not read-only, then
        // readOnly picks LIMITED or REGULAR.
        if (isCompanyAdmin)
            return ADMIN;

        if (!readOnly && isManager)
            return MANAGER;

        return (readOnly ? LIMITED : REGULAR);
    }

    /**
     * Sets the flags getPermissionsType reads, so it returns type (ADMIN, MANAGER, REGULAR or
     * LIMITED).
     */
    public void setPermissionsType(int type) {
        // Any other value, such as 2, clears all three flags, so getPermissionsType then returns
        // REGULAR, the same as passing REGULAR.
        isCompanyAdmin = type == ADMIN;
        isManager = type == MANAGER;
        readOnly = type == LIMITED;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public boolean getDisabled() {
        return disabled;
    }

    public String getCompany() {
        return company;
    }

    public boolean isCompanyAdmin() {
        return isCompanyAdmin;
    }

    public boolean isManager() {
        return isManager;
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public boolean getShowPassword() {
        return showPassword;
    }

    public boolean getServerOnly() {
        return serverOnly;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public boolean getAccepted() {
        return accepted;
    }

    public OwnPermissions getOwnPermissions() {
        return ownPermissions;
    }

    public boolean getCurrent() {
        return current;
    }


    public void setManager(boolean isManager) {
        this.isManager = isManager;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setShowPassword(boolean showPassword) {
        this.showPassword = showPassword;
    }

    public void setOwnPermissions(OwnPermissions ownPermissions) {
        this.ownPermissions = ownPermissions;
    }

    @Override
    public String toString() {
        // Shows the account id, name, disabled flag and recipient email, with a trailing space.
        return "accountId:" + accountId + " name:" + name + " disabled:" + disabled + " recipientEmail:" + recipientEmail + " ";
    }
}
