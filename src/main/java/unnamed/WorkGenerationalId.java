package unnamed;

public final class WorkGenerationalId {
	public final String workSpecId;
	public final int generation;

	public WorkGenerationalId(String workSpecId, int generation) {
		this.workSpecId = workSpecId;
		this.generation = generation;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof WorkGenerationalId)) {
			return false;
		}
		WorkGenerationalId that = (WorkGenerationalId) other;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.workSpecId, that.workSpecId)) {
			return false;
		}
		return this.generation == that.generation;
	}

	@Override
	public final int hashCode() {
		return Integer.hashCode(this.generation) + (this.workSpecId.hashCode() * 31);
	}

	@Override
	public final String toString() {
		final StringBuilder builder = new StringBuilder("WorkGenerationalId(workSpecId=");
		builder.append(workSpecId);
		builder.append(", generation=");
		return HashUtils2.finish(builder, this.generation, ')');
	}
}
