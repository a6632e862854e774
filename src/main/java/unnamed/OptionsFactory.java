package unnamed;

/**
 * Builds the options a detector is created with.
 */
public interface OptionsFactory {
    ValueHolder6 createDetectorOptions();
}
