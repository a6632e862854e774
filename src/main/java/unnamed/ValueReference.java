/*
 * Value holder tied to a TreeNode2 entry that can block for its value and copy itself for a
 * ReferenceQueue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public interface ValueReference {
   Object get();

   Object waitForValue();

   int getWeight();

   TreeNode2 getEntry();

   ValueReference copyFor(ReferenceQueue queue, Object value, TreeNode2 entry);

   void notifyNewValue(Object object);

   boolean b();

   boolean d();
}
