/*
 * Serializable record of a file granted to one recipient: recipient name and email, file id, name,
 * body and hash, and whether the recipient accepted. Every string starts empty rather than null,
 * and @Keep keeps the fields intact under code shrinking. The class holds two email fields,
 * recipientEmail and mRecipientEmail, each with its own getter and setter.
 */
package com.evvitia.roboform.sharing.data;

import androidx.annotation.Keep;

import java.io.Serializable;

import unnamed.StringResourceIds2;

@Keep
public final class GrantedFileInfo implements Serializable {

    /**
     * Stored separately from mRecipientEmail; setting one never changes the other.
     */
    private String recipientEmail = "";
    private String mRecipientName = "";
    private String mRecipientEmail = "";
    private String mId = "";
    private String mName = "";
    private String mBody = "";
    private String mHash = "";
    private boolean mAccepted;


    /**
     * Accepted grants map to the accepted label, and all others to the pending-invitation label.
     */
    public int getStatusResourceID() {
        return mAccepted ? StringResourceIds2.sharing_accepted : StringResourceIds2.sharing_pending_invitation;
    }

    public String getRecipientEmail() {
        return recipientEmail;
    }

    public String getMRecipientName() {
        return mRecipientName;
    }

    public String getMRecipientEmail() {
        return mRecipientEmail;
    }

    public String getMId() {
        return mId;
    }

    public String getMName() {
        return mName;
    }

    public String getMBody() {
        return mBody;
    }

    public String getMHash() {
        return mHash;
    }

    public boolean getMAccepted() {
        return mAccepted;
    }

    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    public void setMRecipientName(String mRecipientName) {
        this.mRecipientName = mRecipientName;
    }

    public void setMRecipientEmail(String mRecipientEmail) {
        this.mRecipientEmail = mRecipientEmail;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public void setMBody(String mBody) {
        this.mBody = mBody;
    }

    public void setMHash(String mHash) {
        this.mHash = mHash;
    }

    public void setMAccepted(boolean mAccepted) {
        this.mAccepted = mAccepted;
    }

    @Override
    public String toString() {
        // Shows only the two emails and the acceptance flag, leaving out the id, name, body and
        // hash.
        return "recipientEmail:" + recipientEmail + " mRecipientEmail:" + mRecipientEmail + " mAccepted:" + mAccepted;
    }
}
