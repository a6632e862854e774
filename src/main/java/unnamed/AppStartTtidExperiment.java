/*
 * Keeps one lazily created shared experiment object whose overrides return the fixed key and name
 * strings that identify the app-start TTID experiment.
 */
package unnamed;

public final class AppStartTtidExperiment extends TimeSource2 {
    public static AppStartTtidExperiment instance;

    /**
     * The synchronized method and the inner lock both use the class monitor, so concurrent first
     * calls still create exactly one instance.
     */
    public static synchronized AppStartTtidExperiment getInstance() {
        AppStartTtidExperiment experiment;
        synchronized (AppStartTtidExperiment.class) {
            if (instance == null) {
                instance = new AppStartTtidExperiment();
            }
            experiment = instance;
        }
        return experiment;
    }

    @Override
    public final String getExperimentKey() {
        return "experiment_app_start_ttid";
    }

    @Override
    public final String getExperimentName() {
        return "com.google.firebase.perf.ExperimentTTID";
    }
}
