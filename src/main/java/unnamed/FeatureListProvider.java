/*
 * Supplies the Feature array given at construction. getFeatures returns that same array reference
 * for every mode value, not a copy, so changing its elements changes what later calls return.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public final class FeatureListProvider implements FeatureProvider {
    public final int mode;
    public final Feature[] features;

    public FeatureListProvider(Feature[] array, int num) {
        this.mode = num;
        this.features = array;
    }

    @Override
    public final Feature[] getFeatures() {

        switch (mode){
            case 0: {
                Feature[] registryFeatures = DriveRegistry.FEATURES;
                return features;
            }
            default: {
                Feature[] registryFeatures = DriveRegistry.FEATURES;
                return features;
            }
        }
    }
}
