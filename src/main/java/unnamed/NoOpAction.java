package unnamed;

public final class NoOpAction extends SerializedTask {
    /**
     * Shared instance whose execute does nothing; reuse it rather than creating new ones.
     */
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void execute() {
    }
}
