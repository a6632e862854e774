package unnamed;

/**
 * The PIN cells' check counter (LockPinCodeModel's, PinCodeModel's): a one-shot trigger fires only while it still holds
 * the value it was given.
 */
public final class Counter {
    public long value;
}
