/*
 * Delegates to the first factory in the array whose isSupported accepts the message type.
 */
package unnamed;

/**
 * Factory that is composed of several other factories.
 */
public final class CompositeFactory implements MessageInfoFactory {

  /**
   * Order is significant, because earlier factories win when several support the same type; an
   * empty array supports nothing.
   */
  public MessageInfoFactory[] factories;

  @Override
  public final ServiceHandle messageInfoFor(Class messageType) {
      for (MessageInfoFactory factory : factories) {
         if (factory.isSupported(messageType)) {
            return factory.messageInfoFor(messageType);
         }
      }

      // Reached when no factory matches, with a message that names the type; the null return is
      // reached only if throwUnsupported returns.
      MultiTypeAdapter2.throwUnsupported("No factory is available for message type: ".concat(messageType.getName()));
      return null;
  }

  @Override
  public final boolean isSupported(Class messageType) {
      MessageInfoFactory[] factories = this.factories;

      for (MessageInfoFactory factory : factories) {
         if (factory.isSupported(messageType)) {
            return true;
         }
      }

      return false;
  }
}
