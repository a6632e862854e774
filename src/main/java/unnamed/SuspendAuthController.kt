/*
 * Declares four suspending operations tied to a FlowHandle: awaitReady, resume, authenticate with
 * a handler, and verify.
 */
package unnamed

public interface SuspendAuthController {
    public abstract val controller: FlowHandle
    public abstract suspend fun awaitReady()
    public abstract suspend fun resume()
    public abstract suspend fun authenticate(handler: UnaryFunction)
    public abstract suspend fun verify(block: BinaryFunction)
}
