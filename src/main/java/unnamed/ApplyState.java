/*
 * Value object pairing a name with a KeepStore; equals, hashCode and toString all use both fields,
 * and a null field makes equals or hashCode throw NullPointerException.
 */
package unnamed;

public final class ApplyState {
	public final String name;
	public final KeepStore state;

	public ApplyState(String str, KeepStore keepState) {
		this.name = str;
		this.state = keepState;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof ApplyState) {
			ApplyState applyState = (ApplyState) obj;
			return this.name.equals(applyState.name) && this.state.equals(applyState.state);
		}
		return false;
	}

	@Override
	public final int hashCode() {
		// Hash is 31 × name hash + state hash, consistent with equals comparing both fields.
		return this.state.hashCode() + (this.name.hashCode() * 31);
	}

	@Override
	public final String toString() {
		return "Apply(name=" + this.name + ", state=" + this.state + ")";
	}
}
