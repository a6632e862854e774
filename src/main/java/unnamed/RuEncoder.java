/*
 * Encoder singleton whose static initializer builds a nested FieldTag description, starting from
 * ConstArg(1) and adding indexes 2 and 3. It passes the result to TypeRegistry6.finish once, when
 * the class is loaded.
 */
package unnamed;

public final class RuEncoder implements Acceptor {
    public static final RuEncoder INSTANCE = new RuEncoder();

    static {
        Class<FieldTag> tagClass = FieldTag.class;
        Class<FieldTag> tagClass1 = FieldTag.class;
        TypeRegistry6.finish(TypeBuilder.wrap(FieldTag.class, TypeRegistry6.withIndex(TypeBuilder.wrap(tagClass1, TypeRegistry6.withIndex(TypeBuilder.wrap(tagClass, new ConstArg(1)), 2)), 3)));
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
