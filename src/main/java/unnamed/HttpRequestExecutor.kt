/*
 * Declares one suspending operation that executes a ktor request and returns an untyped result.
 */
package unnamed

import io.ktor.client.request.a

interface HttpRequestExecutor {
    suspend fun execute(request: a): Any?
}
