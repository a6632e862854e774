package unnamed;

/**
 * Describes a detector model by name, enabled state and description.
 */
public abstract class DetectorModelInfo {
    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract String getDescription();
}
