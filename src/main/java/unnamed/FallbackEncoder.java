package unnamed;

public final class FallbackEncoder implements Acceptor {

    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    static {
        Class<wj8> c = wj8.class;
        vx8.j(vg6.u(wj8.class, vg6.x(vg6.u(c, new ti8(1)), 2)));
    }

    @Override
    public final void accept(Object obj, Object objectEncoderContext) {
        // Any value reaching this encoder is rejected.
        if (obj == null) {
            FieldValueWriter writer = (FieldValueWriter) objectEncoderContext;
            throw null;
        }

        throw new ClassCastException();
    }
}
