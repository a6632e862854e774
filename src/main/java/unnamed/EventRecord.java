package unnamed;

public final class EventRecord {
   public final int eventType;
   public final long eventTimestamp;

   public EventRecord(int eventType, long eventTimestamp) {
      this.eventType = eventType;
      this.eventTimestamp = eventTimestamp;
   }

   @Override
   public boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (!(o instanceof EventRecord)) {
         return false;
      } else {
         EventRecord that = (EventRecord)o;
         return this.eventType == that.eventType && this.eventTimestamp == that.eventTimestamp;
      }
   }

   @Override
   public int hashCode() {
      int h = 1;
      h *= 1000003;
      h ^= this.eventType;
      h *= 1000003;
      long timestamp = this.eventTimestamp;
      h ^= (int)(timestamp ^ timestamp >>> 32);
      return h;
   }

   @Override
   public String toString() {
      return "EventRecord{eventType=" + this.eventType + ", eventTimestamp=" + this.eventTimestamp + "}";
   }
}
