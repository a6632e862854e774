/*
 * Registers, when the class loads, a ModelOptions value built by alternating annotateOptions and
 * tagged around a ModelOptionsImpl, and offers a singleton Acceptor.
 */
package unnamed;

public final class FieldRegistrar implements Acceptor {

    /**
     * Created before the static block below runs, since static initializers execute in source
     * order.
     */
    public static final FieldRegistrar INSTANCE = new FieldRegistrar();

    static {
        // Builds the tagged options chain (tags 1 to 4) and registers it
        TypeRegistry6.register(InputUtils.annotateOptions(ModelOptions.class,
                TypeRegistry6.tagged(InputUtils.annotateOptions(ModelOptions.class,
                        TypeRegistry6.tagged(InputUtils.annotateOptions(ModelOptions.class,
                                TypeRegistry6.tagged(InputUtils.annotateOptions(ModelOptions.class, new ModelOptionsImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
