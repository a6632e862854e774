/*
 * Iterable with two modes. Mode 0 walks two lists together through a PairIterator. Mode 1 splits a
 * text with a splitter, and its toString prints the pieces as a bracketed list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class CombinedIterable implements Iterable {
   public final Object second;
   public final Object first;
   public final int mode;

   public CombinedIterable(List first, List second) {
      this.mode = 0;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
         case 0: {
            // Each call creates fresh iterators over both lists, so the iterable can be walked
            // more than once.
            return new PairIterator(((List) this.first).iterator(), ((List) this.second).iterator());
         }
         default: {
            TextSplitter splitter = (TextSplitter) this.second;
            String text = (String) this.first;
            // The matcher is read from the splitter's strategy at each iteration, not stored at
            // construction.
            CharPredicate matcher = (CharPredicate) ((SplitStrategy) splitter.strategy).matcher;
            return new com.google.common.base.b(splitter, text, matcher);
         }
      }
   }

   @Override
   public String toString() {
      switch (this.mode) {
         case 1: {
            ListJoiner joiner = new ListJoiner(", ", 4);
            StringBuilder builder = new StringBuilder();
            builder.append('[');
            // The pieces are joined with ", " between brackets.
            joiner.appendTo(builder, iterator());
            return builder.append(']').toString();
         }
         default: {
            // Mode 0 keeps the default Object form.
            return super.toString();
         }
      }
   }

   public CombinedIterable(TextSplitter splitter, String text) {
      this.mode = 1;
      this.first = text;
      this.second = splitter;
   }
}
