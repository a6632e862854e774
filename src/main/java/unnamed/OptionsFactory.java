package unnamed;

/**
 * Makes the options a detector is built with.
 */
public interface OptionsFactory {
    ValueHolder6 createDetectorOptions();
}
