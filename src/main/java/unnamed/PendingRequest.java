package unnamed;

public final class PendingRequest extends AbstractSuspendState {
    public PointerChange2 request;
    public long deadline = 0;
}
