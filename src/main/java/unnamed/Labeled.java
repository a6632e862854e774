/*
 * A contract for objects exposing a name and a raw Set of tags.
 */
package unnamed;

import java.util.Set;

public interface Labeled {
   String getName();

   Set getTags();
}
