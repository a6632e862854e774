/*
 * Holds a single shared hu4 instance whose a method never returns normally.
 */
package unnamed;

public final class ParcelableRegistrar implements hu4 {
    public static final ParcelableRegistrar INSTANCE = new ParcelableRegistrar();

    static {
        Class<wj8> cls = wj8.class;
        Class<wj8> cls2 = wj8.class;
        vx8.j(vg6.u(wj8.class, vg6.x(vg6.u(cls2, vg6.x(vg6.u(cls, new ti8(1)), 2)), 3)));
    }

    @Override
    public final void a(Object obj, Object obj2) {
        if (obj == null) {
            // The cast of obj2 runs first, so a second argument that is not an iu4 throws
            // ClassCastException before the throw null is reached.
            iu4 context = (iu4) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
