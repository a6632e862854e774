/*
 * Singleton Acceptor. Its static initializer registers a nested chain of ru8 bindings, and its
 * accept method never returns normally.
 */
package unnamed;

public final class TypeRegistry8 implements Acceptor {
    public static final TypeRegistry8 INSTANCE = new TypeRegistry8();

    static {
        Class<ru8> cls = ru8.class;
        Class<ru8> cls2 = ru8.class;
        Class<ru8> cls3 = ru8.class;
        Class<ru8> cls4 = ru8.class;
        Class<ru8> cls5 = ru8.class;
        Class<ru8> cls6 = ru8.class;
        // Built inside out: ConstArg(1) is bound to ru8 and tagged 2, bound again and tagged 3,
        // and so on up to tag 7, making seven binds in all before finish. This runs once during
        // class initialization, and its result is not stored.
        TypeRegistry6.finish(StringUtils.bind(ru8.class,
                TypeRegistry6.withTag(StringUtils.bind(cls6,
                TypeRegistry6.withTag(StringUtils.bind(cls5,
                TypeRegistry6.withTag(StringUtils.bind(cls4, TypeRegistry6.withTag(StringUtils.bind(cls3, TypeRegistry6.withTag(StringUtils.bind(cls2, TypeRegistry6.withTag(StringUtils.bind(cls, new ConstArg(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            AcceptorContext acceptorContext = (AcceptorContext) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
