/*
 * Abstract list base that adds the RandomAccess and MutableListMarker markers without members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList3 extends AbstractListBase implements RandomAccess, MutableListMarker {
}
