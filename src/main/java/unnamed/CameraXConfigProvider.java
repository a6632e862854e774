package unnamed;

/** Supplies the CameraX configuration. */
public interface CameraXConfigProvider {

    /**
     * Implementations return the configuration; this interface sets no rule on caching it.
     */
    gp0 getCameraXConfig();
}
