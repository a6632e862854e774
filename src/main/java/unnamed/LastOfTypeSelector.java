package unnamed;

public final class LastOfTypeSelector extends PseudoSelector {
    public LastOfTypeSelector(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final String toString() {
        return ":last-of-type";
    }
}
