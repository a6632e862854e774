/*
 * Declares the CLIENT_TELEMETRY feature, version 1, on its own and in a one-element array, plus a
 * helper that sets a MutableLiveData to Unit.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class ClientTelemetry {
    public static final Feature telemetryFeature = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] telemetryFeatures = {ClientTelemetry.telemetryFeature};

    public static final void addTelemetryFeature(androidx.lifecycle.MutableLiveData feature) {
        feature.getClass();
        feature.setValue(kotlin.Unit.INSTANCE);
    }
}
