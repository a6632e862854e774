// Stand-in for the Samsung biometric SDK (not served by the registry): one enrolled face.
package com.samsung.android.bio.face;

public class Face {
    private final int groupId;
    private final long deviceId;
    private final int faceId;

    public Face(int groupId, long deviceId, int faceId) {
        this.groupId = groupId;
        this.deviceId = deviceId;
        this.faceId = faceId;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getDeviceId() {
        return deviceId;
    }

    public int getFaceId() {
        return faceId;
    }
}
