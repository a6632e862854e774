/*
 * A shared Acceptor whose accept never returns: a null property throws NullPointerException, and
 * any other value throws ClassCastException.
 */
package unnamed;

public final class ClassValidator implements Acceptor {

    public static final ClassValidator INSTANCE = new ClassValidator();

    @Override
    public final void accept(Object property, Object writer) {
        if (property == null) {
            FieldValueWriter fieldWriter = (FieldValueWriter) writer;
            // Even an accepted input ends in a NullPointerException.
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // Runs once at class load, after INSTANCE exists, and passes types built for ModelOptions
        // to TypeRegistry6.
        TypeRegistry6.removeRequired(TypeBuilder.build(ModelOptions.class, TypeRegistry6.syncRequest(TypeBuilder.build(ModelOptions.class, new CallbackFactory(1)), 2)));
    }

}
