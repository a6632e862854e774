/*
 * Singleton encoder that writes a MessagingClientEventWrapper's event as one field, named
 * messagingClientEvent and carrying a ProtoTag of 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements Acceptor {
    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor DESCRIPTOR;

    static {
        HashMap properties = Logger2.propertyMapOf(ProtoFieldAnnotation.class, new ProtoTag(1));
        DESCRIPTOR = new FieldDescriptor("messagingClientEvent", Logger2.unmodifiableCopy(properties));
    }

    @Override
    public final void accept(Object obj, Object dataEncoder)
            throws IOException {
        // Any other object type fails here with a ClassCastException.
        MessagingClientEventWrapper data = (MessagingClientEventWrapper) obj;
        ((FieldValueWriter) dataEncoder).add(DESCRIPTOR, data.event);
    }
}
