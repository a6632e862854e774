/*
 * Immutable value pairing an original path with its renamed path; equality, hashing and text all
 * use both fields.
 */
package unnamed;

public final class FileRenameResult {

    public final String originalPath;

    public final String renamedPath;

    public FileRenameResult(String originalPath, String renamedPath) {
        // getClass() throws NullPointerException on null, so neither path can be null and hashCode
        // never dereferences a null field.
        originalPath.getClass();
        renamedPath.getClass();
        this.originalPath = originalPath;
        this.renamedPath = renamedPath;
    }

    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof FileRenameResult)) {
        return false;
      }
      FileRenameResult fileRenameResult = (FileRenameResult) o;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalPath, fileRenameResult.originalPath)) {
        return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.renamedPath, fileRenameResult.renamedPath)) {
        return false;
      }
      return true;
    }

  @Override
  public final int hashCode() {
    // The hash is originalPath's hash times 31 plus renamedPath's hash, so swapping the two paths
    // usually changes the result.
    return this.renamedPath.hashCode() + (this.originalPath.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return HashUtils2.concat("FileRenameResult(originalPath=", this.originalPath, ", renamedPath=", this.renamedPath, ")");
  }
}
