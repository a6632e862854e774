package unnamed;

public class ValueHolder<T> {
    public final javax.inject.Provider delegate;
    public T value;

    public ValueHolder() {
        this.delegate = null;
    }

    public ValueHolder(javax.inject.Provider delegate) {
        this.delegate = delegate;
    }
}
