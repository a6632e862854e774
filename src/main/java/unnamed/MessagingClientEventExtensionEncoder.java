/*
 * Singleton Acceptor whose accept always throws: NullPointerException from throw null when the
 * first argument is null, ClassCastException otherwise; loading the class looks up a field
 * descriptor.
 */
package unnamed;

public final class MessagingClientEventExtensionEncoder implements Acceptor {
    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();

    static {
        FieldDescriptor.get("messagingClientEventExtension");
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
