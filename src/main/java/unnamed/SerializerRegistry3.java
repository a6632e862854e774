/*
 * A singleton acceptor whose static initializer registers a three-level nested type description
 * for ModelOptions with TypeRegistry6. accept delegates to write, which never returns normally.
 * With a null first argument it throws NullPointerException after casting the second argument;
 * otherwise it throws ClassCastException.
 */
package unnamed;

public final class SerializerRegistry3 implements Acceptor {
    public static final SerializerRegistry3 INSTANCE = new SerializerRegistry3();

    static {
        TypeRegistry6.register(TypeBuilder.of(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.of(ModelOptions.class, TypeRegistry6.withIndex(TypeBuilder.of(ModelOptions.class, new CallbackFactory(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object gon, Object ant_cult) {
        write(gon, ant_cult);
    }

    public final void write(Object gon, Object ant_cult) {
        if (gon == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) ant_cult;
            throw null;
        }
        throw new ClassCastException();
    }
}
