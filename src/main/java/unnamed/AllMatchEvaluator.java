/*
 * Combines several node evaluators into one that matches only when every child matches, for both
 * text nodes and elements. Both match methods walk sortedChildren up to childCount and stop at the
 * first child that fails, and with no children both return true.
 */
package unnamed;

import java.util.List;

public final class AllMatchEvaluator extends CompositeState {
   public AllMatchEvaluator(List evaluators) {
      this.children.addAll(evaluators);
      this.recalculate();
   }

   @Override
   public final boolean matchText(org.jsoup.nodes.a root, LeafNode node) {
      int i = 0;
      while(i < this.childCount) {
         if(((NodeEvaluator)this.sortedChildren.get(i)).matchText(root, node)) {
             ++i;
             continue;
         }

         return false;
      }

      return true;
   }

   @Override
   public final boolean matchElement(org.jsoup.nodes.a root, org.jsoup.nodes.a element) {
      for(int i = 0; i < this.childCount; i++) {
         if(!((NodeEvaluator)this.sortedChildren.get(i)).matchElement(root, element)) {
             return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      // Joins the children with no separator, in the order they were added rather than in
      // sortedChildren order.
      return TextJoiner.join("", this.children);
   }
}
