package unnamed;

/**
 * Describes a detector model by name, enabled state and description. As the parameters of a
 * FileImageRequest it also gives the key images are stored and compared under, and the site URL
 * when the request is for one.
 */
public abstract class DetectorModelInfo {
    public abstract String getKey();

    public boolean isUrl() {
        return false;
    }

    public String getUrl() {
        return "";
    }

    public abstract String getName();

    public abstract boolean isEnabled();

    public abstract String getDescription();
}
