/*
 * Names a coroutine as a context element registered under the shared KEY, so every name fills the
 * same context slot; equality, hash and text form depend on the name alone.
 */
package unnamed;

public final class CoroutineName extends CoroutineContextHolder {
	public static final ServiceHub KEY = new ServiceHub(13);

	public final String name;

	public CoroutineName(String name) {
		super(KEY);
		this.name = name;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CoroutineName)) {
			return false;
		}
		CoroutineName that = (CoroutineName) other;
		// Null-safe comparison, so two null names count as equal.
		if (!kotlin.jvm.internal.Intrinsics.areEqual(name, that.name)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return name.hashCode();
	}

	@Override
	public final String toString() {
		return HashUtils2.finish(new StringBuilder("CoroutineName("), name, ')');
	}
}
