package unnamed;

/**
 * Single-method contract that maps a Result2 to some resolved object.
 */
public interface ValueResolver {
    Object resolve(Result2 r);
}
