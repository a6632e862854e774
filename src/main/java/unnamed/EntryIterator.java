/*
 * Iterates a MapContainer by index and returns itself from next(), so it also acts as the
 * Map.Entry for the current position. The retained flag is set by next() and cleared by remove().
 * Every entry method reads through the container at index and throws while the flag is clear.
 * equals and hashCode follow the Map.Entry contract, where the hash is the key hash XOR the value
 * hash and null counts as 0.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator, Map.Entry {

  /**
   * Starts at -1, one before the first slot, so the first next() moves to index 0.
   */
  public int index;

  public final MapContainer container;

  /**
   * True only after a next() with no remove() since, meaning index points at a live element.
   */
  public boolean retained;

  /**
   * Last index to visit. Example: consumed 3 gives 2, so next() yields indexes 0, 1 and 2, then
   * hasNext() turns false.
   */
  public int remaining;

  public EntryIterator(MapContainer container) {
    this.container = container;
    this.remaining = container.consumed - 1;
    this.index = -1;
  }

  @Override
  public boolean equals(Object other) {
    if (this.retained) {
      if (other instanceof Map.Entry) {
        Map.Entry entry = (Map.Entry) other;
        Object key = entry.getKey();
        int index = this.index;
        MapContainer container = this.container;
        if (kotlin.jvm.internal.Intrinsics.areEqual(key, container.keyAt(index))
            && kotlin.jvm.internal.Intrinsics.areEqual(entry.getValue(), container.valueAt(this.index))) {
          return true;
        }
      }
      return false;
    } else {
      ThrowHelpers2.throwIllegalState("This container does not support retaining Map.Entry objects");
      return false;
    }
  }

  @Override
  public Object getKey() {
    if (this.retained) {
      MapContainer container = this.container;
      int index = this.index;
      return container.keyAt(index);
    } else {
      ThrowHelpers2.throwIllegalState("This container does not support retaining Map.Entry objects");
      return null;
    }
  }

  @Override
  public Object getValue() {
    if (this.retained) {
      MapContainer container = this.container;
      int index = this.index;
      return container.valueAt(index);
    } else {
      ThrowHelpers2.throwIllegalState("This container does not support retaining Map.Entry objects");
      return null;
    }
  }

  @Override
  public boolean hasNext() {
    return index < remaining;
  }

  @Override
  public int hashCode() {
    int hash = 0;

    if (this.retained) {
      int index = this.index;
      Object key = this.container.keyAt(index);

      index = key == null ? 0 : key.hashCode();

      Object value = this.container.valueAt(this.index);
      if (value != null) hash = value.hashCode();

      return hash ^ index;
    } else {
      ThrowHelpers2.throwIllegalState("This container does not support retaining Map.Entry objects");
      return 0;
    }
  }

  @Override
  public Object next() {
    if (!this.hasNext()) {
      AnimationUtils2.noSuchElement();
      return null;
    }

    // The iterator itself is returned, so the entry a caller holds changes on every next().
    ++index;
    retained = true;
    return this;
  }

  @Override
  public void remove() {
    if (this.retained) {
      // After removeAt the later elements are taken to shift down one place. Stepping index and
      // remaining back makes the next call to next() land on the element that moved into this
      // slot.
      container.removeAt(index);
      --index;
      --remaining;
      this.retained = false;
    } else {
      MultiTypeHandler.throwIllegalState();
    }
  }

  @Override
  public Object setValue(Object value) {
    if (this.retained) {
      MapContainer container = this.container;
      int index = this.index;
      return container.setValueAt(index, value);
    } else {
      ThrowHelpers2.throwIllegalState("This container does not support retaining Map.Entry objects");
      return null;
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    // Goes through getKey and getValue, so toString throws while no element is retained.
    builder.append(this.getKey());
    builder.append('=');
    builder.append(this.getValue());
    return builder.toString();
  }

}
