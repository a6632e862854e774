package unnamed;

public final class DelegatingCallback implements ResultCallback9 {
    public final CancellableContinuation2 delegate;

    public DelegatingCallback(CancellableContinuation2 cancellableContinuation2) {
        this.delegate = cancellableContinuation2;
    }

    @Override // unnamed.ResultCallback9
    public final void onResult(ze6 segment, int result) {
        this.delegate.handleResult(segment, result);
    }
}
