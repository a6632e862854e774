/*
 * Condition that holds when the wrapped FileInfo is available and has files, folders, or nested
 * items.
 */
package unnamed;

public final class ItemsCondition extends Condition2 {
  public final FileInfo items;

  public ItemsCondition(FileInfo fileInfo) {
    this.items = fileInfo;
  }

  @Override
  public boolean hasAnyItems() {
    FileInfo fileInfo = this.items;
    return fileInfo.isAvailable() && (fileInfo.getFileCount() > 0 || fileInfo.getFolderCount() > 0 || (fileInfo.hasNested() && fileInfo.getNested().hasItems()));
  }
}
