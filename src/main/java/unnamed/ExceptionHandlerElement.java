/*
 * Context element whose handleException receives the execution context and the thrown exception.
 */
package unnamed;

public interface ExceptionHandlerElement extends ContextElement {

    void handleException(ExecutionContext context, Throwable exception);
}
