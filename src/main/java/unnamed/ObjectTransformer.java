package unnamed;

/**
 * Turns one object into another.
 */
public interface ObjectTransformer {
    /** Transforms an object. */
    Object transform(Object input);

}
