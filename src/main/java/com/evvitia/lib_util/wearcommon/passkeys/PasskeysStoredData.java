package com.evvitia.lib_util.wearcommon.passkeys;

import java.util.ArrayList;
import java.util.List;

import unnamed.mb2;
import unnamed.rh6;

/**
 * Top-level passkey payload. The list starts empty and its setter rejects null; versionOfFormat
 * starts at 1.
 */
public final class PasskeysStoredData {

    @mb2
    @rh6("p")
    private List<PasskeyStoredData> passkeyStoredDataList = new ArrayList();

    @mb2
    @rh6("v")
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
