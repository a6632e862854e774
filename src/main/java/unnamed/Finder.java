package unnamed;

/**
 * Single-method interface whose implementations return a boolean from find.
 */
public interface Finder {
    boolean find();
}
