/*
 * Caches lookups on a CameraCharacteristics object held in a VariantHolder and derives a few
 * values from them. getCharacteristic is the only read path: under the instance lock it stores
 * each non-null result in a HashMap. The exception is SENSOR_ORIENTATION, which is read from the
 * characteristics on every call and never cached. isFlashAvailable and getFlashTorchDefaultLevel
 * read through it. getStreamConfigMap wraps the stream configuration map together with the camera
 * id once, then keeps returning that same object.
 */
package unnamed;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;

import java.util.HashMap;

public final class CameraCharacteristicsCache {
    public final VariantHolder characteristicsWrapper;
    public final String cameraId;
    public final HashMap cache = new HashMap();
    public IncludedLayouts cachedStreamMap = null;

    public CameraCharacteristicsCache(CameraCharacteristics cameraCharacteristics, String cameraId) {
        this.characteristicsWrapper = new VariantHolder(8, cameraCharacteristics);
        this.cameraId = cameraId;
    }

    public final Object getCharacteristic(CameraCharacteristics.Key key) {
        if (key.equals(CameraCharacteristics.SENSOR_ORIENTATION)) {
            return ((CameraCharacteristics) this.characteristicsWrapper.value).get(key);
        }
        synchronized (this) {
            Object cached = this.cache.get(key);
            if (cached != null) {
                return cached;
            }
            Object value = ((CameraCharacteristics) this.characteristicsWrapper.value).get(key);
            // A null result is not stored, so a key with no value is queried again on every call.
            if (value != null) {
                this.cache.put(key, value);
            }
            return value;
        }
    }

    public final int getFlashTorchDefaultLevel() {
        Integer num;
        // The torch strength key exists only from API 35, so it is read only on API 35 or higher
        // and only when flash is available. Otherwise, or when the value is null, the level is 1.
        // For example, API 34 gives 1, and API 35 with a reported default of 3 gives 3.
        if (!isFlashAvailable() || Build.VERSION.SDK_INT < 35) {
            num = null;
        } else {
            num = (Integer) getCharacteristic(CameraCharacteristics.FLASH_TORCH_STRENGTH_DEFAULT_LEVEL);
        }
        if (num == null) {
            return 1;
        }
        return num.intValue();
    }

    public final IncludedLayouts getStreamConfigMap() {
        if (this.cachedStreamMap == null) {
            StreamConfigurationMap streamConfigurationMap = null;
            try {
                streamConfigurationMap = (StreamConfigurationMap) getCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            } catch (NullPointerException | AssertionError e) {
                ThrowHelpers2.throwIllegalArgument(e.getMessage());
                return null;
            }
            if (streamConfigurationMap == null) {
                ThrowHelpers2.throwIllegalArgument("StreamConfigurationMap is null!");
                return null;
            }
            this.cachedStreamMap = new IncludedLayouts(streamConfigurationMap, new PointerInputEvent(this.cameraId));
        }
        return this.cachedStreamMap;
    }

    public final boolean isFlashAvailable() {
        Boolean bool = (Boolean) getCharacteristic(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return bool != null && bool.booleanValue();
    }
}
