package unnamed;

import dev.tornelor.common.device.DeviceInfo;

public final class DeviceModelCallback implements DeviceInfoCallback {
    public final ScriptResultListener listener;

    public DeviceModelCallback(ScriptResultListener scriptResultListener) {
        this.listener = scriptResultListener;
    }

    @Override
    public final void onDeviceInfo(DeviceInfo deviceInfo) {
        String model;
        ScriptResultListener scriptResultListener = this.listener;
        if (deviceInfo == null || (model = deviceInfo.getModel()) == null) {
            model = "";
        }
        scriptResultListener.onResult(model);
    }
}
