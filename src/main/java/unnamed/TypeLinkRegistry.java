/*
 * Singleton Acceptor that registers a nested binding for LinkedMessage with TypeRegistry6 at class
 * initialization. Its accept always throws, with NullPointerException for a null first argument
 * and ClassCastException otherwise.
 */
package unnamed;

public final class TypeLinkRegistry implements Acceptor {
    public static final TypeLinkRegistry INSTANCE;
    
    @Override
    public final void accept(final Object o, final Object o2) {
        if (o == null) {
            final FieldValueWriter$Companion$Any$1 fieldValueWriter$Companion$Any$1 = (FieldValueWriter$Companion$Any$1)o2;
            throw null;
        }
        throw new ClassCastException();
    }
    
    static {
        INSTANCE = new TypeLinkRegistry();
        final Class<LinkedMessage> type = LinkedMessage.class;
        final Class<LinkedMessage> type2 = LinkedMessage.class;
        final Class<LinkedMessage> type3 = LinkedMessage.class;
        // Starts from ClassTagB(1) and wraps it with TypeRegistry6's own tag and bind, using tags
        // 2 to 4.
        TypeRegistry6.register(TypeRegistry6.bind(LinkedMessage.class, TypeRegistry6.tag(TypeRegistry6.bind(type3, TypeRegistry6.tag(TypeRegistry6.bind(type2, TypeRegistry6.tag(TypeRegistry6.bind(type, new ClassTagB(1)), 2)), 3)), 4)));
    }
}
