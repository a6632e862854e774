/*
 * Read-only ListIterator over a zzah list that starts at a given cursor position and fetches
 * elements by index through list.get. The cursor sits between elements: next returns the element
 * at index and then advances, while previous steps back and then returns the element. add and set
 * always throw. The size is captured once at construction, and the start index may equal it, which
 * places the cursor after the last element.
 */
package unnamed;

import com.google.android.gms.internal.common.zzah;

import java.util.ListIterator;

public final class ListIteratorImpl extends AbstractListView implements ListIterator {

   public final zzah list;
   public final int size;
   public int index;


   public ListIteratorImpl(zzah list, int startIndex) {
      super(3);
      int listSize = list.size();
      // Accepts 0 to size inclusive. For a three-element list, a start of 3 is valid: hasNext is
      // false and previous returns element 2.
      if (startIndex >= 0 && startIndex <= listSize) {
         this.size = listSize;
         this.index = startIndex;
         this.list = list;
      } else {
         KmsKeyProtoSerializer.throwIndexOutOfBounds(IndexMessages.positionIndexMessage(startIndex, listSize, "index"));
         // If the helper returns instead of throwing, throw null raises NullPointerException, so
         // no instance escapes with unassigned final fields.
         throw null;
      }
   }

   @Override
   public final boolean hasNext() {
      boolean result;
      // Compares against the size read in the constructor, not the list's current size.
      if (this.index < this.size) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         int current = this.index++;
         return this.getElement(current);
      } else {
         AnimationUtils2.noSuchElement();
         return null;
      }
   }

   @Override
   public final boolean hasPrevious() {
      boolean result;
      if (this.index > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int nextIndex() {
      return this.index;
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         int current = --this.index;
         return this.getElement(current);
      } else {
         AnimationUtils2.noSuchElement();
         return null;
      }
   }

   @Override
   public final int previousIndex() {
      // At index 0 this returns -1, the value ListIterator defines for the start of the list.
      return this.index - 1;
   }

   @Override
   public final void add(Object element) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final void set(Object element) {
      throw new UnsupportedOperationException();
   }

   public final Object getElement(int position) {
      return this.list.get(position);
   }
}
