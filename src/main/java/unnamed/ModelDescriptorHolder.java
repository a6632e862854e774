/*
 * A singleton acceptor whose static block registers RegisteredModel fifteen times through
 * TypeBuilder, with each registration chained to the next under a rising index. Its accept method
 * never returns normally: every call ends in an exception.
 */
package unnamed;

public final class ModelDescriptorHolder implements Acceptor {
    public static final ModelDescriptorHolder INSTANCE = new ModelDescriptorHolder();

    static {
        // All fourteen locals hold the same class object; they only name each nesting level.
        Class<RegisteredModel> level1 = RegisteredModel.class;
        Class<RegisteredModel> level2 = RegisteredModel.class;
        Class<RegisteredModel> level3 = RegisteredModel.class;
        Class<RegisteredModel> level4 = RegisteredModel.class;
        Class<RegisteredModel> level5 = RegisteredModel.class;
        Class<RegisteredModel> level6 = RegisteredModel.class;
        Class<RegisteredModel> level7 = RegisteredModel.class;
        Class<RegisteredModel> level8 = RegisteredModel.class;
        Class<RegisteredModel> level9 = RegisteredModel.class;
        Class<RegisteredModel> level10 = RegisteredModel.class;
        Class<RegisteredModel> level11 = RegisteredModel.class;
        Class<RegisteredModel> level12 = RegisteredModel.class;
        Class<RegisteredModel> level13 = RegisteredModel.class;
        Class<RegisteredModel> level14 = RegisteredModel.class;
        // Evaluation runs from the innermost call outward: level1 is registered with a
        // CallbackFactory built with 1. Each result is wrapped by withIndex with 2 through 15 and
        // passed to the next register call, and the outermost registration goes to finish.
        DescriptorChain.finish(TypeBuilder.register(RegisteredModel.class,
                DescriptorChain.withIndex(TypeBuilder.register(level14,
                DescriptorChain.withIndex(TypeBuilder.register(level13,
                DescriptorChain.withIndex(TypeBuilder.register(level12,
                DescriptorChain.withIndex(TypeBuilder.register(level11,
                DescriptorChain.withIndex(TypeBuilder.register(level10,
                DescriptorChain.withIndex(TypeBuilder.register(level9,
                DescriptorChain.withIndex(TypeBuilder.register(level8,
                DescriptorChain.withIndex(TypeBuilder.register(level7,
                DescriptorChain.withIndex(TypeBuilder.register(level6,
                DescriptorChain.withIndex(TypeBuilder.register(level5,
                DescriptorChain.withIndex(TypeBuilder.register(level4, DescriptorChain.withIndex(TypeBuilder.register(level3, DescriptorChain.withIndex(TypeBuilder.register(level2, DescriptorChain.withIndex(TypeBuilder.register(level1, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)),
                8)), 9)), 10)), 11)), 12)), 13)), 14)), 15)));
    }

    @Override
    public final void accept(Object target, Object visitor) {
        // A null target reaches throw null, which raises NullPointerException, unless the visitor
        // cast fails first with ClassCastException.
        if (target == null) {
            FieldValueWriter writer = (FieldValueWriter) visitor;
            throw null;
        }
        // Any non-null target is rejected.
        throw new ClassCastException();
    }
}
