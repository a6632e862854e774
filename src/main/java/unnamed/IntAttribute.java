package unnamed;

public final class IntAttribute extends IndexedContextMenuInfo {
    public IntAttribute(int value) {
        super(value);
    }
}
