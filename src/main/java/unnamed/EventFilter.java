/*
 * Decides whether an input event should be handled; the interface field is implicitly static and
 * final, so one TypedHolder2 built with 16 is shared by all implementers.
 */
package unnamed;

public interface EventFilter {
   TypedHolder2 sCache = new TypedHolder2(16);

   boolean shouldHandle(InputEvent2 event);
}
