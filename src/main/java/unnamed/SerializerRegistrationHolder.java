/*
 * Singleton Acceptor whose class initialization registers, through TypeRegistry6,
 * SerializedMessage wrapped twice around MessageField(1), with index 2 between the wrappings.
 * accept delegates to validate, which never returns normally: a null value gives a
 * NullPointerException from throw null, and anything else gives a ClassCastException.
 */
package unnamed;

public final class SerializerRegistrationHolder implements Acceptor {
   public static final SerializerRegistrationHolder INSTANCE;

   static {
      SerializerRegistrationHolder instance = new SerializerRegistrationHolder();
      INSTANCE = instance;
      TypeRegistry6.register(TypeRegistry6.wrap(SerializedMessage.class, TypeRegistry6.withIndex(TypeRegistry6.wrap(SerializedMessage.class, new MessageField(1)), 2)));
   }

   @Override
   public final void accept(Object value, Object context) {
      validate(value, context);
   }

   public final void validate(Object value, Object context) {
      if (value == null) {
         EncoderContext encoderContext = (EncoderContext) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
