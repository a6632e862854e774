package unnamed;

public final class ValueHolder7 {
    public StoredValue value;
}
