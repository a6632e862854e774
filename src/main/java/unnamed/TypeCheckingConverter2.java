/*
 * Singleton Acceptor whose class loading registers RegisteredKeyType with TypeRegistry6. The
 * binding is nested four levels deep: the innermost is bound to ConstArg(1), then wrapped with
 * versions 2, 3 and 4 in turn. accept never returns normally.
 */
package unnamed;

public final class TypeCheckingConverter2 implements Acceptor {
    public static final TypeCheckingConverter2 instance;

    static {
        instance = new TypeCheckingConverter2();
        TypeRegistry6.register(SharedUtils.bind(RegisteredKeyType.class, TypeRegistry6.withVersion(SharedUtils.bind(RegisteredKeyType.class, TypeRegistry6.withVersion(SharedUtils.bind(RegisteredKeyType.class, TypeRegistry6.withVersion(SharedUtils.bind(RegisteredKeyType.class, new ConstArg(1)), 2)), 3)), 4)));
    }

    public final void accept(Object v, Object fieldValueWriter) {
        // A null value leads to "throw null", which raises NullPointerException.
        if(v == null) {
            FieldValueWriter writer = (FieldValueWriter) fieldValueWriter;
            throw null;
        }
        // Any non-null value throws ClassCastException.
        throw new ClassCastException();
    }
}
