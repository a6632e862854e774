/*
 * Serializable record of a file another user shared with this account: grantor, file id, name,
 * body and hash, plus pending, have-pending and accepted flags. Strings start empty rather than
 * null. mGrantorName and mGrantorEmail are public fields without accessors, while the rest are
 * private behind getters and setters.
 */
package com.evvitia.roboform.sharing.data;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Class info used for storing information of the received files that may be shared by other users
 */
@Keep
public final class ReceivedFileInfo implements Serializable {

    private String mGrantor = "";
    public String mGrantorName = "";
    public String mGrantorEmail = "";
    private String mId = "";
    private String mName = "";
    private String mBody = "";
    private String mHash = "";
    private boolean mPending;
    private boolean mHavePending;


    /**
     * Returns mAccepted, which is declared just below and changed only through setMAccepted.
     */
    public boolean getMAccepted() {
        return mAccepted;
    }

    private boolean mAccepted;


    public String getMBody() {
        return mBody;
    }

    public String getMGrantor() {
        return mGrantor;
    }

    public String getMHash() {
        return mHash;
    }

    public String getMId() {
        return mId;
    }

    public String getMName() {
        return mName;
    }

    public boolean getMPending() {
        return mPending;
    }

    public boolean getMHavePending() {
        return mHavePending;
    }

    public void setMGrantor(String mGrantor) {
        this.mGrantor = mGrantor;
    }

    public void setMHash(String mHash) {
        this.mHash = mHash;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public void setMName(String mName) {
        this.mName = mName;
    }

    public void setMPending(boolean mPending) {
        this.mPending = mPending;
    }

    public void setMHavePending(boolean mHavePending) {
        this.mHavePending = mHavePending;
    }

    public void setMBody(String mBody) {
        this.mBody = mBody;
    }

    public void setMAccepted(boolean mAccepted) {
        this.mAccepted = mAccepted;
    }

    @Override
    public String toString() {
        // Shows only the grantor, the grantor email and the acceptance flag.
        return "mGrantor:" + mGrantor + " mGrantorEmail:" + mGrantorEmail + " mAccepted:" + mAccepted;
    }
}
