/*
 * Singleton acceptor whose accept never returns normally. A null first argument reaches throw
 * null, which raises a NullPointerException, and any other value raises ClassCastException. The
 * static block also builds a TypeRegistry6 chain for ProtoMessage with tags 1, 2 and 3.
 */
package unnamed;

public final class ThrowingAdapter implements Acceptor {
    public static final ThrowingAdapter INSTANCE;

    static {
        ThrowingAdapter throwingAdapter = new ThrowingAdapter();
        INSTANCE = throwingAdapter;
        TypeRegistry6.build(TypeRegistry6.annotate(ProtoMessage.class, TypeRegistry6.withTag(TypeRegistry6.annotate(ProtoMessage.class, TypeRegistry6.withTag(TypeRegistry6.annotate(ProtoMessage.class, new ClassTagB(1)), 2)), 3)));
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        if (obj == null) {
            AcceptorContext context = (AcceptorContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
