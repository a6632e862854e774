package unnamed;

public abstract class SerializerRegistry {
    public static final LazyValue lazyValue;

    // Creates the lazy holders; only the last one is kept
    static {
        // Each factory object is still constructed when the class loads, but every result except
        // the last is discarded. Only the value built around ExtraValueFactory(7) stays reachable
        // through lazyValue. Removing or reordering the earlier lines changes nothing stored here.
        kotlin.a.a(new BaseValueFactory(28));
        kotlin.a.a(new ValueFactory(0));
        kotlin.a.a(new ValueFactory(12));
        kotlin.a.a(new ValueFactory(24));
        kotlin.a.a(new ExtraValueFactory(6));
        kotlin.a.a(new ExtraValueFactory(8));
        kotlin.a.a(new ExtraValueFactory(9));
        kotlin.a.a(new ExtraValueFactory(10));
        kotlin.a.a(new ExtraValueFactory(11));
        kotlin.a.a(new ExtraValueFactory(13));
        kotlin.a.a(new ValueFactory(9));
        kotlin.a.a(new ValueFactory(20));
        kotlin.a.a(new ExtraValueFactory(1));
        kotlin.a.a(new ExtraValueFactory(12));
        kotlin.a.a(new ExtraValueFactory(14));
        kotlin.a.a(new ExtraValueFactory(15));
        kotlin.a.a(new ExtraValueFactory(16));
        kotlin.a.a(new ExtraValueFactory(17));
        kotlin.a.a(new ExtraValueFactory(18));
        kotlin.a.a(new BaseValueFactory(29));
        kotlin.a.a(new ValueFactory(1));
        kotlin.a.a(new ValueFactory(2));
        kotlin.a.a(new ValueFactory(3));
        kotlin.a.a(new ValueFactory(4));
        kotlin.a.a(new ValueFactory(5));
        kotlin.a.a(new ValueFactory(6));
        kotlin.a.a(new ValueFactory(7));
        kotlin.a.a(new ValueFactory(8));
        kotlin.a.a(new ValueFactory(10));
        kotlin.a.a(new ValueFactory(11));
        kotlin.a.a(new ValueFactory(13));
        kotlin.a.a(new ValueFactory(14));
        kotlin.a.a(new ValueFactory(15));
        kotlin.a.a(new ValueFactory(16));
        kotlin.a.a(new ValueFactory(17));
        kotlin.a.a(new ValueFactory(18));
        kotlin.a.a(new ValueFactory(19));
        kotlin.a.a(new ValueFactory(21));
        kotlin.a.a(new ValueFactory(22));
        kotlin.a.a(new ValueFactory(23));
        kotlin.a.a(new ValueFactory(25));
        kotlin.a.a(new ValueFactory(26));
        kotlin.a.a(new ValueFactory(27));
        kotlin.a.a(new ValueFactory(28));
        kotlin.a.a(new ValueFactory(29));
        kotlin.a.a(new ExtraValueFactory(0));
        kotlin.a.a(new ExtraValueFactory(2));
        kotlin.a.a(new ExtraValueFactory(3));
        kotlin.a.a(new ExtraValueFactory(4));
        kotlin.a.a(new ExtraValueFactory(5));
        lazyValue = kotlin.a.a(new ExtraValueFactory(7));
    }
}
