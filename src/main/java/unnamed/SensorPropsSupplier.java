package unnamed;

import android.content.res.Resources;

/**
 * Reads a fingerprint sensor property from the framework's resources. Kind 0: the under-display
 * sensor's location, {x, y, radius} (config_udfps_sensor_props), or null when the device defines
 * none. Kind 1: whether side-mounted sensor properties are defined (config_sfps_sensor_props). A
 * resource that cannot be read throws to the caller.
 */
public final class SensorPropsSupplier {
    public final Resources resources;
    public final int kind;

    public SensorPropsSupplier(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    public Object invoke() {
        if (kind == 0) {
            int id = resources.getIdentifier("config_udfps_sensor_props", "array", "android");
            return id != 0 ? resources.getIntArray(id) : null;
        }
        int id = resources.getIdentifier("config_sfps_sensor_props", "array", "android");
        return id != 0 && resources.getIntArray(id).length > 0;
    }
}
