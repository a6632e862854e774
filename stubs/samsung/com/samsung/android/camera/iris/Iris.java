// Stand-in for the Samsung biometric SDK (not served by the registry): one enrolled iris.
package com.samsung.android.camera.iris;

public class Iris {
    private final int groupId;
    private final long deviceId;
    private final int irisId;

    public Iris(int groupId, long deviceId, int irisId) {
        this.groupId = groupId;
        this.deviceId = deviceId;
        this.irisId = irisId;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getIrisId() {
        return irisId;
    }
}
