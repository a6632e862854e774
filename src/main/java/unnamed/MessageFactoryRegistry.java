/*
 * Combines several ClassProvider factories into one, consulting them in array order.
 */
package unnamed;

public final class MessageFactoryRegistry implements ClassProvider {
    public ClassProvider[] factories;

    @Override
    public final MessageInfo getProvider(Class messageType) {
        // factories must be set before use. The first factory that reports support supplies the
        // provider; if none does, throwUnsupported gets the type name, and null is returned if it
        // returns.
        for (var factory : factories) {
            if (factory.isSupported(messageType)) {
                return factory.getProvider(messageType);
            }
        }
        MultiTypeAdapter2.throwUnsupported("No factory is available for message type: " + messageType.getName());
        return null;
    }

    @Override
    public final boolean isSupported(Class messageType) {
        for (var factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }
}
