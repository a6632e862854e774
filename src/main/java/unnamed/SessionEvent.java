/*
 * Value object pairing session details with app details for a session-start event. The event type
 * is not stored but fixed to SESSION_START, so equals compares only the two fields while hashCode
 * and toString still include the constant.
 */
package unnamed;

import com.google.firebase.sessions.EventType;

public final class SessionEvent {
   public final SessionDetails sessionData;
   public final AppDetails applicationInfo;

   public SessionEvent(SessionDetails sessionData, AppDetails applicationInfo) {
      EventType eventType = EventType.SESSION_START;
      this.sessionData = sessionData;
      this.applicationInfo = applicationInfo;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof SessionEvent)) {
            return false;
         }

         SessionEvent event = (SessionEvent)other;
         // Both fields are dereferenced directly, so a null sessionData or applicationInfo makes
         // equals and hashCode throw NullPointerException.
         if (!this.sessionData.equals(event.sessionData)) {
            return false;
         }

         if (!this.applicationInfo.equals(event.applicationInfo)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Combines the parts with the usual multiplier 31; the event-type term is the same for every
      // instance, so it never separates two events.
      return (EventType.SESSION_START.hashCode() * 31 + this.sessionData.hashCode()) * 31 + this.applicationInfo.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("SessionEvent(eventType=");
      builder.append(EventType.SESSION_START);
      builder.append(", sessionData=");
      builder.append(this.sessionData);
      builder.append(", applicationInfo=");
      builder.append(this.applicationInfo);
      builder.append(')');
      return builder.toString();
   }
}
