/*
 * UI event carrying the FileItem to navigate to, with equality, hash code and string form all
 * based on that one item.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class GoToAction extends UiEvent {
	public final FileItem fileItem;

	public GoToAction(FileItem fileItem) {
		// getClass() works as a null check, so a null item fails here with a NullPointerException
		// before the field is set.
		fileItem.getClass();
		this.fileItem = fileItem;
	}

	@Override
	public final boolean equals(java.lang.Object o) {
		if (this == o)
			return true;

		if (!(o instanceof GoToAction))
			return false;

		GoToAction action = (GoToAction) o;

		if (!kotlin.jvm.internal.Intrinsics.areEqual(fileItem, action.fileItem))
			return false;

		return true;
	}

	@Override
	public final int hashCode() {
		return fileItem.hashCode();
	}

	@Override
	public final String toString() {
		return HashUtils2.concat("GoTo(fileItem=", fileItem, ")");
	}
}
