/*
 * Maps the four IntAdjuster directions onto getNext and getPrevious from subclasses, with -1
 * meaning no index. Bottom and right take one step; left and top return the neighbour only if a
 * second step would also succeed.
 */
package unnamed;

public abstract class IndexNavigator implements IntAdjuster {
   public abstract int getNext(int index);

   public abstract int getPrevious(int index);

   @Override
   public int adjustBottom(int index) {
      return this.getNext(index);
   }

   /**
    * Example: getNext(3)=4 and getNext(4)=-1 give -1, because 4 has no successor.
    */
   @Override
   public int adjustLeft(int index) {
      index = this.getNext(index);
      if (index == -1) {
         index = -1;
      } else if (this.getNext(index) == -1) {
         index = -1;
      }

      return index;
   }

   @Override
   public int adjustRight(int index) {
      return this.getPrevious(index);
   }

   @Override
   public int adjustTop(int index) {
      index = this.getPrevious(index);
      if (index == -1) {
         index = -1;
      } else if (this.getPrevious(index) == -1) {
         index = -1;
      }

      return index;
   }
}
