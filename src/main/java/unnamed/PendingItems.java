/*
 * Pairs an owner with a growable item list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingItems {

  public final PendingOwner pendingOwner;

  public final ArrayList items;

  public PendingItems(PendingOwner owner) {
    this.pendingOwner = owner;
    this.items = new ArrayList();
  }
}
