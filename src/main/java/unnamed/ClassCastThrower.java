/*
 * Acceptor whose accept always throws: a null object gets the NullPointerException that throw null
 * produces, and any other object a ClassCastException. Loading the class also registers with
 * TypeRegistry6 a type built from ModelOptions.
 */
package unnamed;

public final class ClassCastThrower implements Acceptor {
    public static final ClassCastThrower instance = new ClassCastThrower();

    @Override
    public final void accept(Object object, Object context) {
        if (object == null) {
            FieldValueWriter writer = (FieldValueWriter) context;
            throw null;
        } else {
            throw new ClassCastException();
        }
    }

    static {
        Class<ModelOptions> type = ModelOptions.class;
        TypeRegistry6.registerType(TypeBuilder.buildType(ModelOptions.class,
                TypeRegistry6.withDimensions(TypeBuilder.buildType(type, new CallbackFactory(1)), 2)));
    }
}
