package unnamed;

import com.samsung.android.bio.face.Face;
import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.camera.iris.Iris;
import com.samsung.android.camera.iris.SemIrisManager;

import java.util.List;

public abstract class BiometricUtils {
    /**
     * A null manager yields null rather than an empty list, so callers must check for null.
     */
    public static final List enrolledFaces(SemBioFaceManager semBioFaceManager) {
        if (semBioFaceManager != null) {
            return semBioFaceManager.getEnrolledFaces();
        }
        return null;
    }

    /**
     * The key combines group, device and face id.
     */
    public static final String faceKey(Face face) {
        return LazyFactory.buildKey(face.getGroupId(), face.getDeviceId(), face.getFaceId());
    }

    public static final List enrolledIrises(SemIrisManager semIrisManager) {
        if (semIrisManager != null) {
            return semIrisManager.getEnrolledIrises();
        }
        return null;
    }

    /**
     * The key is built from the same three parts as faceKey, so both kinds of key share one shape.
     */
    public static final String irisKey(Iris iris) {
        return LazyFactory.buildKey(iris.getGroupId(), iris.getDeviceId(), iris.getIrisId());
    }
}
