/*
 * Describes a handler with a start hook and suspendable steps for handling a request and a
 * response.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface SuspendHandler {
    void onStart();

    Object handleRequest(Object obj, Continuation continuation);

    Object handleResponse(Object obj, Continuation continuation);
}
