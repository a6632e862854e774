/*
 * Lazily created, process-wide config singleton that names the flag "isEnabled" and the preference
 * key "firebase_performance_collection_enabled".
 */
package unnamed;

public final class PerformanceCollectionConfig extends TimeSource2 {
    public static PerformanceCollectionConfig INSTANCE;

    /**
     * The synchronized method and the block both lock the class object, so concurrent first calls
     * create one instance.
     */
    public static synchronized PerformanceCollectionConfig getInstance() {
        PerformanceCollectionConfig performanceCollectionConfig;
        synchronized (PerformanceCollectionConfig.class) {
            if (INSTANCE == null) {
                INSTANCE = new PerformanceCollectionConfig();
            }
            performanceCollectionConfig = INSTANCE;
        }
        return performanceCollectionConfig;
    }

    @Override
    public final String getFlagName() {
        return "isEnabled";
    }

    @Override
    public final String getPreferenceKey() {
        return "firebase_performance_collection_enabled";
    }
}
