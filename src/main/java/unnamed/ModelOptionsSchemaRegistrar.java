/*
 * Registers a ModelOptions type with TypeRegistry6 when the class loads. The type is built by
 * wrapping a seed of 1 in withTag layers 2 and then 3.
 */
package unnamed;

public final class ModelOptionsSchemaRegistrar implements Acceptor {
    public static final ModelOptionsSchemaRegistrar INSTANCE = new ModelOptionsSchemaRegistrar();

    public void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter codedOutputStreamWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        TypeRegistry6.register(TypeBuilder.typeOf(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.typeOf(ModelOptions.class, TypeRegistry6.withTag(TypeBuilder.typeOf(ModelOptions.class, new SchemaSeed(1)), 2)), 3)));
    }
}
