/*
 * Singleton encoder that writes a LogEvent to a FieldValueWriter. It writes eventsDroppedCount
 * with addLong and reason with add. Each field's descriptor is built once in the static block and
 * carries a ProtoTag number: 1 for eventsDroppedCount and 3 for reason.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements Acceptor {
  public static final LogEventEncoder INSTANCE = new LogEventEncoder();
  public static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;
  public static final FieldDescriptor REASON_DESCRIPTOR;

  @Override
  public void accept(Object obj, Object obj2) throws IOException {
    LogEvent logEvent = (LogEvent) obj;
    FieldValueWriter fieldValueWriter = (FieldValueWriter) obj2;
    fieldValueWriter.addLong(EVENTS_DROPPED_COUNT_DESCRIPTOR, logEvent.eventsDroppedCount);
    fieldValueWriter.add(REASON_DESCRIPTOR, logEvent.reason);
  }

  static {
    HashMap eventsDroppedCountProperties = Logger2.mapOf(ProtoTag.class, new ProtoTagImpl(1));
    EVENTS_DROPPED_COUNT_DESCRIPTOR =
        new FieldDescriptor("eventsDroppedCount", Logger2.unmodifiableCopy(eventsDroppedCountProperties));
    HashMap reasonProperties = Logger2.mapOf(ProtoTag.class, new ProtoTagImpl(3));
    REASON_DESCRIPTOR = new FieldDescriptor("reason", Logger2.unmodifiableCopy(reasonProperties));
  }
}
