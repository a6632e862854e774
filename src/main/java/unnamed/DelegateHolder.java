package unnamed;

public final class DelegateHolder extends BaseDelegate2 {
    public final ExecutionPhase delegate;

    public DelegateHolder(ExecutionPhase executionPhase) {
        executionPhase.getClass();
        this.delegate = executionPhase;
    }
}
