package unnamed;

/**
 * Loads the current value of a flag.
 */
public interface FlagLoader {
    Object loadFlag();
}
