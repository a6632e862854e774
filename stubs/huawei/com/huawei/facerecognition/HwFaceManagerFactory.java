// Stand-in for the Huawei face recognition SDK (not served by the registry): this is not a Huawei device,
// so there is no face manager.
package com.huawei.facerecognition;

import android.content.Context;

public final class HwFaceManagerFactory {
    private HwFaceManagerFactory() {
    }

    public static FaceManager getFaceManager(Context context) {
        return null;
    }
}
