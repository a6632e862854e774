/*
 * Writes a TargetBackendEvent's assignments list to a FieldValueWriter under the single descriptor
 * named "assignments". The shared INSTANCE keeps no state, so one object serves every event.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class AssignmentsEncoder implements Acceptor {
  public static final AssignmentsEncoder INSTANCE = new AssignmentsEncoder();
  public static final EncodedField ASSIGNMENTS_DESCRIPTOR = EncodedField.named("assignments");

  @Override
  public final void accept(Object obj, Object obj2) throws IOException {
    TargetBackendEvent targetBackendEvent = (TargetBackendEvent) obj;
    List list = ((AutoValue_TargetBackendEvent) targetBackendEvent).assignments;
    ((FieldValueWriter) obj2).add(ASSIGNMENTS_DESCRIPTOR, list);
  }
}
