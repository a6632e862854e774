package unnamed;

public final class StringValueHolder implements ExecutionResult {
	public final String value;

	public StringValueHolder(final String value) {
		this.value = value;
	}
}
