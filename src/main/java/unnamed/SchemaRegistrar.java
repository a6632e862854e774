/*
 * Singleton Acceptor whose static block describes ModelOptions. It nests TypeBuilder.withProperty
 * and TypeRegistry6.withTag calls, with tags 2, 3 and 4, around an innermost property built from
 * CallbackFactory(1), and finishes the result through TypeRegistry6. accept throws in every case:
 * NullPointerException when obj is null, ClassCastException otherwise.
 */
package unnamed;

public final class SchemaRegistrar implements Acceptor {
    public static final SchemaRegistrar INSTANCE = new SchemaRegistrar();

    static {
        Class cls = ModelOptions.class;
        TypeRegistry6.finish(TypeBuilder.withProperty(cls, TypeRegistry6.withTag(TypeBuilder.withProperty(cls, TypeRegistry6.withTag(TypeBuilder.withProperty(cls, TypeRegistry6.withTag(TypeBuilder.withProperty(cls, new CallbackFactory(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
