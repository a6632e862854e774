/*
 * Modifier node that passes the coordinator from each onNodeAttached call to its block callback.
 */
package unnamed;

public final class InvokeNodeAction extends ModifierNode implements LayoutNodeObserver {
   public Callback4 block;

   @Override
   public final void onNodeAttached(androidx.compose.ui.node.k coordinator) {
      this.block.invoke(coordinator);
   }
}
