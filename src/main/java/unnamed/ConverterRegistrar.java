/*
 * Registers MessageValue with TypeRegistry6 once, when the class is first loaded, and exposes one
 * shared instance as an Acceptor. The registration nests three bind calls around an innermost
 * ClassTagB(1), wrapping them with indices 2 and 3.
 */
package unnamed;

public final class ConverterRegistrar implements Acceptor {

    public static final ConverterRegistrar INSTANCE = new ConverterRegistrar();

    static {
        Class[] clsArr = {MessageValue.class, MessageValue.class, MessageValue.class};
        TypeRegistry6.register(TypeRegistry6.bind(clsArr[0],
                TypeRegistry6.withIndex(TypeRegistry6.bind(clsArr[1], TypeRegistry6.withIndex(TypeRegistry6.bind(clsArr[2],
                                new ClassTagB(1)), 2)), 3)));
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
