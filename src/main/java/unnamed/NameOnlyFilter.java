package unnamed;

public final class NameOnlyFilter implements al0 {
    public final String label;

    public NameOnlyFilter(String str) {
        this.label = str;
    }

    @Override
    public final String toString() {
        return this.label;
    }

    @Override
    public final boolean matches(BaseFill baseFill) {
        return false;
    }
}
