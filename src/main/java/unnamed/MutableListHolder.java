/*
 * Declares item-list accessors that BaseListAdapter subclasses must implement.
 */
package unnamed;

import java.util.List;

public abstract class MutableListHolder extends BaseListAdapter {
   public abstract List getItems();

   public abstract void setItems(List items);
}
