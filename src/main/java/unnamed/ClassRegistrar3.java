package unnamed;

public final class ClassRegistrar3 implements Consumer2 {
    public static final ClassRegistrar3 INSTANCE = new ClassRegistrar3();

    static {
        ArrayGrowth.j(ArrayGrowth.e(MessageType.class, ArrayGrowth.h(ArrayGrowth.e(MessageType.class, ArrayGrowth.h(ArrayGrowth.e(MessageType.class, new IntFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // Every argument is rejected; the second argument is only type-checked.
        if (obj == null) {
            ConsumerFallback consumerFallback = (ConsumerFallback) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
