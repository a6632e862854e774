/*
 * A SpanSolver step that reads the value at cursor slot 0 and looks for it in the modifier-local
 * lookup map. On a hit it pushes the current local value onto a pending list and replaces the
 * current value with that entry's data.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildCollectionNode extends SpanSolver {
   public static final ChildCollectionNode DEFAULT = new ChildCollectionNode(0, 1, 1);

   public ChildCollectionNode(int direction, int reversed, int size) {
      super(direction, reversed, size);
   }

   @Override
   public final void solve(SelectionInfo cursor, OwnerNode owner, SlotTable slotTable, ModifierLocalState modifierLocal, ModifierSpec modifier) {
      RecomposeScope searchResult = (RecomposeScope)cursor.getValueAt(0);
      ScopeMap lookup = (ScopeMap)modifierLocal.lookup;
      ScopeEntry entry;
      // If there is no lookup map, it is treated like a missing entry, and nothing on
      // modifierLocal changes.
      if(lookup != null) {
         entry = (ScopeEntry)lookup.get(searchResult);
      }
      else {
         entry = null;
      }

      if(entry != null) {
         ArrayList collection = (ArrayList)modifierLocal.pending;
          // The pending list is created on the first push and stored back on modifierLocal, so
          // later pushes append to the same list.
          if(collection == null) {
              collection = new ArrayList<>();
              modifierLocal.pending = collection;
          }
          collection.add((LocalValue)modifierLocal.current);
          modifierLocal.current = entry.data;
      }
   }
}
