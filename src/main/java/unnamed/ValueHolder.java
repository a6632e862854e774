package unnamed;

public final class ValueHolder {
    public final Provider4 delegate;

    public ValueHolder(Provider4 delegate) {
        this.delegate = delegate;
    }
}
