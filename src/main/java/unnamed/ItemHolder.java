/*
 * Holds one raw ArrayList, created empty for each holder and never reassigned.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemHolder {
   public final ArrayList items = new ArrayList<>();
}
