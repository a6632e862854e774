/*
 * Runnable acting on a toolbar, chosen by type: 0 collapses the expanded action view if there is
 * one, and any other value calls the toolbar's n method.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
   public final int type;
   public final Toolbar toolbar;

   public ToolbarCollapseTask(Toolbar toolbar, int type) {
      this.type = type;
      this.toolbar = toolbar;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0: {
         ExpandedMenuPresenter presenter = this.toolbar.V0;
         ExpandedMenuItem item;
         // A missing presenter or no expanded item means there is nothing to collapse.
         if(presenter == null) {
            item = null;
         } else {
            item = presenter.expandedItem;
         }

         if(item != null) {
            item.collapseActionView();
         }
         break;
      }
      default:
         this.toolbar.n();
      }

   }
}
