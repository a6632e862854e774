/*
 * Consumer that rejects every call by throwing. Its static initializer adds one registration for
 * RegisteredType when the class loads.
 */
package unnamed;

public final class ClassCastHandler2 implements Consumer2 {
    public static final ClassCastHandler2 INSTANCE = new ClassCastHandler2();

    static {
        Registrations.add(TypedValues.of(RegisteredType.class, Registrations.withIndex(TypedValues.of(RegisteredType.class, new ConstArg(1)), 2)));
    }

    @Override // unnamed.Consumer2
    public final void accept(Object obj, Object obj2) {
        // a non-null value never has the expected type
        if (obj == null) {
            FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
