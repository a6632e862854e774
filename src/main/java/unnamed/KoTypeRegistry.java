/*
 * Exposes a shared INSTANCE. The static block runs once when the class loads and registers a
 * nested ModelOptions type built with TypeBuilder and TypeRegistry6.
 */
package unnamed;

public final class KoTypeRegistry implements Acceptor {
    public static final KoTypeRegistry INSTANCE = new KoTypeRegistry();

    static {
        Class<ModelOptions> cls = ModelOptions.class;
        // The innermost build takes CallbackFactory(1). wrap then adds levels 2 through 7, each
        // followed by another build, giving seven builds and six wraps before register.
        TypeRegistry6.register(TypeBuilder.build(cls, TypeRegistry6.wrap(TypeBuilder.build(cls, TypeRegistry6.wrap(TypeBuilder.build(cls, TypeRegistry6.wrap(TypeBuilder.build(cls, TypeRegistry6.wrap(TypeBuilder.build(cls, TypeRegistry6.wrap(TypeBuilder.build(cls, TypeRegistry6.wrap(TypeBuilder.build(cls, new CallbackFactory(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
