package unnamed;

import android.os.Bundle;

/**
 * Receives an event whose parameters come in a Bundle.
 */
public interface BundleEventSink {
    void logEvent(Bundle bundle);
}
