/*
 * A singleton hu4 whose a method never completes normally: a null first argument throws
 * NullPointerException through throw null, and anything else throws ClassCastException.
 */
package unnamed;

public final class PrimitiveSerializer implements hu4
{
    public static final PrimitiveSerializer INSTANCE;
    
    @Override
    public final void a(final Object o, final Object o2) {
        if (o == null) {
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new PrimitiveSerializer();
        final Class<b69> clazz = b69.class;
        vx8.j(vx8.e(clazz, vx8.h(vx8.e(clazz, new v49(1)), 2)));
    }
}
