/*
 * Registers b69 with vx8 at class load by nesting vx8.e and vx8.h calls four deep around a v49 and
 * passing the result to vx8.j; a throws on every input.
 */
package unnamed;

public final class ClassRegistrar2 implements hu4 {
    public static final ClassRegistrar2 INSTANCE = new ClassRegistrar2();

    static {
        Class<b69> first = b69.class;
        Class<b69> second = b69.class;
        Class<b69> third = b69.class;
        vx8.j(vx8.e(b69.class, vx8.h(vx8.e(third, vx8.h(vx8.e(second, vx8.h(vx8.e(first, new v49(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        if (value == null) {
            iu4 encoderContext = (iu4) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
