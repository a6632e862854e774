/*
 * Extends RemoteCallResultHandler with two abstract queries on an xe8 call: its Feature array and
 * a support flag.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class FeatureAvailabilityCheck extends RemoteCallResultHandler {
    public abstract Feature[] getFeatures(xe8 call);

    public abstract boolean isSupported(xe8 call);

    public FeatureAvailabilityCheck(int i) {
        super(i);
    }
}
