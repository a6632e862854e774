package unnamed;

public final class ValueHolder<T> {
    public final Provider4 delegate;
    public T value;

    public ValueHolder() {
        this.delegate = null;
    }

    public ValueHolder(Provider4 delegate) {
        this.delegate = delegate;
    }
}
