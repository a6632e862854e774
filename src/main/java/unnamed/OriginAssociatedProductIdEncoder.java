/*
 * Singleton that writes a request context's originAssociatedProductId to a FieldValueWriter under
 * a key of the same name.
 */
package unnamed;

import java.io.IOException;

public final class OriginAssociatedProductIdEncoder
    implements Acceptor {
    public static final OriginAssociatedProductIdEncoder INSTANCE = new OriginAssociatedProductIdEncoder();

    public static final ok2 originAssociatedProductIdKey = ok2.c("originAssociatedProductId");

    @Override
    public final void accept(Object obj, Object obj2) throws IOException {
        // Casts first to ProductRequestContext and then to ProductRequestContextValue; an object
        // of any other type throws ClassCastException.
        ProductRequestContext requestContext = (ProductRequestContext) obj;
        FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
        fieldValueWriter.add(originAssociatedProductIdKey, ((ProductRequestContextValue) requestContext).originAssociatedProductId);
    }
}
