/*
 * Singleton Acceptor. When the class loads, its static block builds nested ModelOptions bindings
 * with indices 2 and 3 around ParamHolder(1) and passes the result to ArrayGrowth.finish.
 */
package unnamed;

public final class RegistrarHolder implements Acceptor {
    public static final RegistrarHolder INSTANCE = new RegistrarHolder();

    static {
        ArrayGrowth.finish(
            StringUtils.bind(ModelOptions.class,
                ArrayGrowth.withIndex(
                    StringUtils.bind(ModelOptions.class,
                        ArrayGrowth.withIndex(
                            StringUtils.bind(ModelOptions.class, new ParamHolder(1)),
                            2)),
                    3)));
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
