/*
 * Top-level Gson model for all stored passkeys, and the object PasskeyHelper encodes and decodes:
 * a list of PasskeyStoredData under "p" and a format version under "v". The list starts empty and
 * the version at 1, and setPasskeyStoredDataList rejects null.
 */
package com.evvitia.lib_util.wearcommon.passkeys;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasskeysStoredData {

    @Expose
    @SerializedName("p")
    private List<PasskeyStoredData> passkeyStoredDataList = new ArrayList();

    @Expose
    @SerializedName("v")
    private int versionOfFormat = 1;

    public final List<PasskeyStoredData> getPasskeyStoredDataList() {
        return this.passkeyStoredDataList;
    }

    public final int getVersionOfFormat() {
        return this.versionOfFormat;
    }

    public final void setPasskeyStoredDataList(List<PasskeyStoredData> passkeyStoredDataList) {
        passkeyStoredDataList.getClass();
        this.passkeyStoredDataList = passkeyStoredDataList;
    }

    public final void setVersionOfFormat(int versionOfFormat) {
        this.versionOfFormat = versionOfFormat;
    }
}
