/*
 * Mutable state tied to one DeleteOldestAction source: a MultiHolder, selected and hovered indexes
 * that start at -1, a pending count, and a pending request.
 */
package unnamed;

public final class ChannelState {
   public final DeleteOldestAction source;
   public final MultiHolder mutex = new MultiHolder((byte)0, 23);
   public int selectedIndex = -1;
   public int hoveredIndex = -1;
   public int pendingCount;
   public WorkBuilder pendingRequest;

   public ChannelState(DeleteOldestAction source) {
      this.source = source;
   }
}
