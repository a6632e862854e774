/*
 * A UI event that carries the file item to open from a search result. Equality and hashing depend
 * on that item alone.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

// Event that opens a card from search
public final class OpenSearchCard extends UiEvent {
  public final FileItem fileItem;

  public OpenSearchCard(FileItem fileItem) {
    this.fileItem = fileItem;
  }

  @Override
  public final String toString() {
    return "OpenSearchCard(fileItem=" + fileItem + ")";
  }

  @Override
  public final int hashCode() {
    // Unlike equals, this throws NullPointerException when fileItem is null.
    return fileItem.hashCode();
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OpenSearchCard)) return false;
    OpenSearchCard that = (OpenSearchCard) other;
    return kotlin.jvm.internal.Intrinsics.areEqual(fileItem, that.fileItem);
  }
}
