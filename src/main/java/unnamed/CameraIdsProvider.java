/*
 * CameraManagerWrapper subclass that asks the platform CameraManager which sets of camera ids can
 * run concurrently.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import java.util.Set;

public final class CameraIdsProvider extends CameraManagerWrapper {
    public CameraIdsProvider(Context context) {
        super(context);
    }

    @Override
    public final Set<Set<String>> getConcurrentCameraIds() throws CameraAccessExceptionCompat {
        try {
            return ((CameraManager) this.systemService).getConcurrentCameraIds();
        } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
        }
    }
}
