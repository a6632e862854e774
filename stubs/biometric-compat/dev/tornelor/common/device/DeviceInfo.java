// Stand-in for biometric-compat's device description (no registry serves the library): the
// device's model, the biometric sensors known for it, and the emulator it runs on (null on a
// real device). The stand-in knows the model from Build and no sensors.
package dev.tornelor.common.device;

import java.text.Normalizer;
import java.util.Collections;
import java.util.Set;

public final class DeviceInfo {
    private final String model;
    private final Set<String> sensors;
    private final String emulatorKind;

    public DeviceInfo(String model, Set<String> sensors, String emulatorKind) {
        this.model = model;
        this.sensors = sensors == null ? Collections.<String>emptySet() : sensors;
        this.emulatorKind = emulatorKind;
    }

    public String getModel() {
        return model;
    }

    /** The model with accents dropped and other non-ASCII characters removed (HTTP header safe). */
    public String getModelAsAnsi() {
        if (model == null) {
            return null;
        }
        String decomposed = Normalizer.normalize(model, Normalizer.Form.NFD);
        StringBuilder sb = new StringBuilder(decomposed.length());
        for (int i = 0; i < decomposed.length(); i++) {
            char ch = decomposed.charAt(i);
            if (ch >= 0x20 && ch < 0x7f) {
                sb.append(ch);
            }
        }
        return sb.toString().trim();
    }

    public Set<String> getSensors() {
        return sensors;
    }

    public String getEmulatorKind() {
        return emulatorKind;
    }
}
