/*
 * A singleton hu4 whose static block runs once, when the class is first initialized. It builds a
 * value from three nested vg6.u calls on wj8.class around a new ti8(1), with the two inner vg6.u
 * results wrapped by vg6.x, first with 2 and then with 3, and passes that value to vx8.j.
 */
package unnamed;

public final class TypeAdapterRegistrar implements hu4 {
    public static final TypeAdapterRegistrar INSTANCE = new TypeAdapterRegistrar();

    static {
        vx8.j(
                vg6.u(wj8.class,
                        vg6.x(
                                vg6.u(wj8.class,
                                        vg6.x(
                                                vg6.u(wj8.class, new ti8(1)),
                                                2
                                        )
                                ),
                                3
                        )
                )
        );
    }

    // Encoding is unsupported: a null value fails with a NullPointerException, any other value with a ClassCastException.
    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            iu4 encoderContext = (iu4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
