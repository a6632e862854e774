/*
 * Walks a single directory level. The first call to next returns the root itself, and later calls
 * return its children one by one. The listing happens lazily on the second call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlin.io.AccessDeniedException;

public final class FileWalkIterator extends FileStorageBase {

	public final TreeWalkIterator owner;
	public File[] children;
	public int index;

	public boolean visited;

	public FileWalkIterator(final TreeWalkIterator owner, final File root) {
		super(root);
		this.owner = owner;
	}

	@Override
	public final File next() {
		// the first call only returns the root itself
		if (!this.visited) {
			this.visited = true;
			return this.root;
		}

		final File[] children = this.children;
		if (children != null && this.index >= children.length) {
			return null;
		}

		// When listFiles fails, the error is reported to the owner's onFail callback, if one is
		// set, and iteration ends by returning null.
		if (children == null) {
			this.children = this.root.listFiles();
			if (this.children == null) {
				final Function2 function2 = (Function2) this.owner.walk.onFail;
				if (function2 != null) {
					function2.invoke(this.root, new AccessDeniedException(this.root, null, "Cannot list files in a directory"));
				}
			}
			final File[] children2 = this.children;
			// An empty directory also ends here. On the next call, index 0 >= length 0 returns
			// null at the check above.
			if (children2 == null || children2.length == 0) {
				return null;
			}
		}

		final File[] children3 = this.children;
		return children3[this.index++];
	}
}
