package unnamed;

/**
 * Represents the :first-of-type pseudo-class.
 */
public final class FirstOfTypePseudoClass extends PseudoSelector {
    public FirstOfTypePseudoClass(int line, int column, int flags) {
        super(line, column, flags);
    }

    @Override
    public final String toString() {
        return ":first-of-type";
    }
}
