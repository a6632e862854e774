/*
 * A shared Acceptor whose accept always throws: NullPointerException from throw null when the
 * first argument is null and the second casts to AcceptorContext, otherwise ClassCastException.
 */
package unnamed;

public final class ThrowingPairConsumer implements Acceptor {
    public static final ThrowingPairConsumer INSTANCE = new ThrowingPairConsumer();

    static {
        // Loading the class binds EncodedMessage in TypeRegistry6 twice, with TypeTag(1) and then
        // tag 2, and seals the result.
        TypeRegistry6.seal(TypeRegistry6.bind(EncodedMessage.class, TypeRegistry6.tag(TypeRegistry6.bind(EncodedMessage.class, new TypeTag(1)), 2)));
    }

    @Override
    public final void accept(Object other, Object in) {
        if (other == null) {
            AcceptorContext context = (AcceptorContext) in;
            throw null;
        }
        throw new ClassCastException();
    }
}
