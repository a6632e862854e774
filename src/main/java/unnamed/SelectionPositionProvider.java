/*
 * Supplies a long value read from the selection on every call to getValue, passing the
 * start-handle flag fixed at construction; nothing is cached.
 */
package unnamed;

public final class SelectionPositionProvider implements HeaderSlot {
   public final androidx.compose.foundation.text.selection.f selection;
   public final boolean startHandle;

   public SelectionPositionProvider(androidx.compose.foundation.text.selection.f selection, boolean startHandle) {
      this.selection = selection;
      this.startHandle = startHandle;
   }

   @Override
   public final long getValue() {
      return selection.m(startHandle);
   }
}
