/*
 * Holds a byte payload with its name and MIME type, plus an optional child list, flags and size
 * limits; tag, rotation and orientation are left mutable for later assignment.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class BinaryPayload {
  public final byte[] data;
  public final String mimeType;
  public final String name;
  public final List children;
  public final int flags;
  public final int maxWidth;
  public final int maxHeight;
  public Object tag;
  public Integer rotation;
  public Integer orientation;

  /**
   * Parameter order puts maxHeight before maxWidth, the reverse of the field order, so callers
   * must pass height first.
   */
  public BinaryPayload(byte[] data, String name, ArrayList children, String mimeType, int maxHeight, int maxWidth, int flags) {
    this.data = data;
    this.name = name;
    this.children = children;
    this.mimeType = mimeType;
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.flags = flags;
  }

  public BinaryPayload(String name, String mimeType, byte[] data) {
    // Short form: no children, max height and width both -1, flags 0.
    this(data, name, null, mimeType, -1, -1, 0);
  }
}
