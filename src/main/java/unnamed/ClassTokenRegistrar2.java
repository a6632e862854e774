/*
 * A static initializer registers a three-level binding of ModelOptions with FieldTags, with tags
 * 1, 2 and 3 applied from the innermost layer outward.
 */
package unnamed;

public final class ClassTokenRegistrar2 implements Acceptor {
    public static final ClassTokenRegistrar2 INSTANCE = new ClassTokenRegistrar2();

    static {
        Class<ModelOptions> innerType = ModelOptions.class;
        Class<ModelOptions> middleType = ModelOptions.class;
        FieldTags.register(TypeBuilder.bind(ModelOptions.class,
                FieldTags.withTag(TypeBuilder.bind(middleType,
                        FieldTags.withTag(TypeBuilder.bind(innerType, new ClassTag(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object value, Object target) {
        // accept never returns normally: a null value ends in throw null, which raises
        // NullPointerException, and any other value gets ClassCastException.
        if (value == null) {
            FieldValueWriter writer = (FieldValueWriter) target;
            throw null;
        }
        throw new ClassCastException();
    }
}
