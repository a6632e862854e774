/*
 * Immutable selection between two anchors, with a flag for crossed handles, plus a copy helper and
 * value-style equality. In copy, bit 1 of mask keeps the existing start and bit 2 keeps the
 * existing end. handlesCrossed is always taken from the argument. hashCode assumes start and end
 * are non-null.
 */
package unnamed;

public final class TextSelection {
   public final AnchorInfo start;
   public final AnchorInfo end;
   public final boolean handlesCrossed;

   public TextSelection(AnchorInfo start, AnchorInfo end, boolean handlesCrossed) {
      this.start = start;
      this.end = end;
      this.handlesCrossed = handlesCrossed;
   }

   /**
    * With mask 3, both anchors come from selection; with mask 0, both come from the arguments.
    */
   public static TextSelection copy(TextSelection selection, AnchorInfo start, AnchorInfo end, boolean handlesCrossed, int mask) {
      AnchorInfo newStart = start;
      if ((mask & 1) != 0) {
         newStart = selection.start;
      }

      AnchorInfo newEnd = end;
      if ((mask & 2) != 0) {
         newEnd = selection.end;
      }

      return new TextSelection(newStart, newEnd, handlesCrossed);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TextSelection)) {
         return false;
      } else {
         TextSelection selection = (TextSelection)other;
         // The anchors are compared by equals, not by reference.
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.start, selection.start)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.end, selection.end)) {
            return false;
         } else {
            return this.handlesCrossed == selection.handlesCrossed;
         }
      }
   }

   @Override
   public int hashCode() {
      // start and end are dereferenced here, so a null anchor throws even though equals would
      // accept it.
      return (this.start.hashCode() * 31 + this.end.hashCode()) * 31 + Boolean.hashCode(this.handlesCrossed);
   }

   @Override
   public String toString() {
      // Prints "Selection" rather than the class name.
      return "Selection(start=" + this.start + ", end=" + this.end + ", handlesCrossed=" + this.handlesCrossed + ")";
   }
}
