/*
 * Writes a NamedItemList into a FieldValueWriter as two fields: label under logSource with tag
 * value 1, and items under logEventDropped with tag value 2.
 */
package unnamed;

import java.io.IOException;

public final class LogEventEncoder2 implements Consumer2 {
  public static final LogEventEncoder2 INSTANCE = new LogEventEncoder2();
  public static final FieldKey logSourceKey = new FieldKey(
    "logSource",
    Logger2.unmodifiableCopy(Logger2.hashMapOf(ProtoTagAnnotation.class, new ProtoTagValue(1))));
  public static final FieldKey logEventDroppedKey = new FieldKey(
    "logEventDropped",
    Logger2.unmodifiableCopy(Logger2.hashMapOf(ProtoTagAnnotation.class, new ProtoTagValue(2))));

  @Override
  public final void encode(Object obj, Object obj2) throws IOException {
    // Both casts throw ClassCastException if the caller passes any other types.
    NamedItemList namedItemList = (NamedItemList) obj;
    FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
    fieldValueWriter.add(logSourceKey, namedItemList.label);
    fieldValueWriter.add(logEventDroppedKey, namedItemList.items);
  }
}
