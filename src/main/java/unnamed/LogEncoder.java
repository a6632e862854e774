/*
 * Singleton ValueEncoder tied to LogMessage. Loading the class assigns INSTANCE and then registers
 * LogMessage with TypeRegistry6, using a ClassTagB(1) entry wrapped under tag 2.
 */
package unnamed;

public final class LogEncoder implements ValueEncoder {
   public static final LogEncoder INSTANCE;

   static {
      LogEncoder encoder = new LogEncoder();
      INSTANCE = encoder;
      Class<LogMessage> messageClass = LogMessage.class;
      TypeRegistry6.register(TypeRegistry6.entry(LogMessage.class, TypeRegistry6.withTag(TypeRegistry6.entry(messageClass, new ClassTagB(1)), 2)));
   }

   @Override
   public void encode(Object value, Object writer) {
      if (value == null) {
         FieldValueWriter fieldWriter = (FieldValueWriter)writer;
         throw null;
      } else {
         throw new ClassCastException();
      }
   }
}
