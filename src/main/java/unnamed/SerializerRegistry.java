package unnamed;

/**
 * Holds a single kotlin lazy value built from ExtraValueFactory(7). kotlin's lazy only stores its
 * initializer, so no factory runs at class load. The kept one runs on the first read of the value,
 * under the lazy's own lock, so concurrent first reads wait for one result. If the initializer
 * throws, the value stays uninitialized and the next read tries again.
 */
public abstract class SerializerRegistry {
    /**
     * Assigned exactly once, in the static block; reading it does not compute the value, only
     * asking the lazy for its value does.
     */
    public static final LazyValue lazyValue;

    // Creates the lazy holders; only the last one is kept
    static {
        // Each statement constructs a factory and wraps it in a lazy without calling it, so beyond
        // creating those objects these calls leave nothing behind.
        kotlin.LazyKt.lazy(new BaseValueFactory(28));
        kotlin.LazyKt.lazy(new ValueFactory(0));
        kotlin.LazyKt.lazy(new ValueFactory(12));
        kotlin.LazyKt.lazy(new ValueFactory(24));
        kotlin.LazyKt.lazy(new ExtraValueFactory(6));
        kotlin.LazyKt.lazy(new ExtraValueFactory(8));
        kotlin.LazyKt.lazy(new ExtraValueFactory(9));
        kotlin.LazyKt.lazy(new ExtraValueFactory(10));
        kotlin.LazyKt.lazy(new ExtraValueFactory(11));
        kotlin.LazyKt.lazy(new ExtraValueFactory(13));
        kotlin.LazyKt.lazy(new ValueFactory(9));
        kotlin.LazyKt.lazy(new ValueFactory(20));
        kotlin.LazyKt.lazy(new ExtraValueFactory(1));
        kotlin.LazyKt.lazy(new ExtraValueFactory(12));
        kotlin.LazyKt.lazy(new ExtraValueFactory(14));
        kotlin.LazyKt.lazy(new ExtraValueFactory(15));
        kotlin.LazyKt.lazy(new ExtraValueFactory(16));
        kotlin.LazyKt.lazy(new ExtraValueFactory(17));
        kotlin.LazyKt.lazy(new ExtraValueFactory(18));
        kotlin.LazyKt.lazy(new BaseValueFactory(29));
        kotlin.LazyKt.lazy(new ValueFactory(1));
        kotlin.LazyKt.lazy(new ValueFactory(2));
        kotlin.LazyKt.lazy(new ValueFactory(3));
        kotlin.LazyKt.lazy(new ValueFactory(4));
        kotlin.LazyKt.lazy(new ValueFactory(5));
        kotlin.LazyKt.lazy(new ValueFactory(6));
        kotlin.LazyKt.lazy(new ValueFactory(7));
        kotlin.LazyKt.lazy(new ValueFactory(8));
        kotlin.LazyKt.lazy(new ValueFactory(10));
        kotlin.LazyKt.lazy(new ValueFactory(11));
        kotlin.LazyKt.lazy(new ValueFactory(13));
        kotlin.LazyKt.lazy(new ValueFactory(14));
        kotlin.LazyKt.lazy(new ValueFactory(15));
        kotlin.LazyKt.lazy(new ValueFactory(16));
        kotlin.LazyKt.lazy(new ValueFactory(17));
        kotlin.LazyKt.lazy(new ValueFactory(18));
        kotlin.LazyKt.lazy(new ValueFactory(19));
        kotlin.LazyKt.lazy(new ValueFactory(21));
        kotlin.LazyKt.lazy(new ValueFactory(22));
        kotlin.LazyKt.lazy(new ValueFactory(23));
        kotlin.LazyKt.lazy(new ValueFactory(25));
        kotlin.LazyKt.lazy(new ValueFactory(26));
        kotlin.LazyKt.lazy(new ValueFactory(27));
        kotlin.LazyKt.lazy(new ValueFactory(28));
        kotlin.LazyKt.lazy(new ValueFactory(29));
        kotlin.LazyKt.lazy(new ExtraValueFactory(0));
        kotlin.LazyKt.lazy(new ExtraValueFactory(2));
        kotlin.LazyKt.lazy(new ExtraValueFactory(3));
        kotlin.LazyKt.lazy(new ExtraValueFactory(4));
        kotlin.LazyKt.lazy(new ExtraValueFactory(5));
        // ExtraValueFactory(7) is invoked at most once successfully, on the first request for the
        // value; later requests get the stored result.
        lazyValue = kotlin.LazyKt.lazy(new ExtraValueFactory(7));
    }
}
