package unnamed;

/**
 * A fixed-size vector of float components (an animation's value as numbers): UrlUtils2.copy makes
 * an empty vector of the same kind and copies each component over.
 */
public abstract class ResultValue {
    /** A new vector of the same kind and size with every component 0. */
    public abstract ResultValue createEmpty();

    public abstract int size();

    public abstract float get(int index);

    public abstract void set(int index, float value);
}
