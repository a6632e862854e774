package unnamed

import androidx.lifecycle.ViewModel

/** State the main screen's fragments share (activity-scoped); TabHostFragment holds it. */
class SharedActivityViewModel : ViewModel() {
    /** Fired (ClientTelemetry.addTelemetryFeature) after a file is deleted, so the screens showing it refresh. */
    val telemetryFeature = ObservableLiveData<Unit>()
}
