package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

/** Converts a sidecar display feature with SidecarConverter. */
public final class DisplayFeatureMapper implements Callback4 {
    @Override
    public final Object invoke(Object o) {
        // Input must be a SidecarDisplayFeature; any other type fails the cast.
        return SidecarConverter.map((SidecarDisplayFeature) o);
    }
}
