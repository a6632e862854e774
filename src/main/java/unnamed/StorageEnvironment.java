/*
 * Reads storage paths from environment variables once, when the class loads.
 */
package unnamed;

import java.util.Objects;

public abstract class StorageEnvironment{
    public static final String secondaryStorage;
    public static final String emulatedStorageTarget;

    static{
        // Get external storage paths
    String externalStorage = System.getenv("EXTERNAL_STORAGE");
    String secondaryStorageValue = System.getenv("SECONDARY_STORAGE");
    String emulatedStorageTargetValue = System.getenv("EMULATED_STORAGE_TARGET");
    // A missing EXTERNAL_STORAGE or EMULATED_STORAGE_TARGET throws NullPointerException here and
    // fails class initialization; SECONDARY_STORAGE may stay null.
    Objects.requireNonNull(externalStorage);
    secondaryStorage = secondaryStorageValue;
    Objects.requireNonNull(emulatedStorageTargetValue);
    emulatedStorageTarget = emulatedStorageTargetValue;
    }

}
