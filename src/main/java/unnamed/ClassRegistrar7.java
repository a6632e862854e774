/*
 * Registers ModelOptions with TypeRegistry6 at class load by wrapping a CallbackFactory(1) in four
 * nested TypeBuilder.build calls, joined by TypeRegistry6.chain with arguments 2, 3 and 4, and
 * exposes a single shared INSTANCE.
 */
package unnamed;

public final class ClassRegistrar7 implements Acceptor {
    public static final ClassRegistrar7 INSTANCE = new ClassRegistrar7();

    @Override // unnamed.Acceptor
    public final void accept(Object obj, Object visitor) {
        if (obj == null) {
            Visitor checkedVisitor = (Visitor) visitor;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ModelOptions> cls = ModelOptions.class;
        Class<ModelOptions> cls1 = ModelOptions.class;
        Class<ModelOptions> cls2 = ModelOptions.class;
        TypeRegistry6.register(TypeBuilder.build(ModelOptions.class, TypeRegistry6.chain(TypeBuilder.build(cls2, TypeRegistry6.chain(TypeBuilder.build(cls1, TypeRegistry6.chain(TypeBuilder.build(cls, new CallbackFactory(1)), 2)), 3)), 4)));
    }
}
