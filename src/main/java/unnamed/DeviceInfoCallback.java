package unnamed;

import dev.tornelor.common.device.DeviceInfo;

public interface DeviceInfoCallback {
    void onDeviceInfo(DeviceInfo deviceInfo);
}
