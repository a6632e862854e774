/*
 * Abstract type joining f2 and td5 with the RandomAccess marker, adding no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList6 extends f2 implements RandomAccess, td5 {
}
