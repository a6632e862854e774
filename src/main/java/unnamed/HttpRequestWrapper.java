/*
 * Read-only request view tied to an HTTP client call. Method, URL, headers and attributes are
 * taken once from the request data at construction. The coroutine context always comes live from
 * the call.
 */
package unnamed;

import io.ktor.client.call.HttpClientCall;
import io.ktor.http.Url;

public final class HttpRequestWrapper implements HttpRequest {

	public final HttpClientCall call;

	public final HttpMethod2 method;

	public final Url url;

	public final ResponseHeaders headers;

	public final RequestAttributes attributes;

	@Override public final HttpMethod2 getMethod() {
		return method;
	}

	@Override public final Url getUrl() {
		return url;
	}

	@Override public final Headers getHeaders() {
		return headers;
	}

	@Override public final RequestAttributes getAttributes() {
		return attributes;
	}

	@Override
	public final CoroutineContext getCoroutineContext() {
		return this.call.getCoroutineContext();
	}

	/**
	 * The fields are references to the builder's objects, so later changes to those objects show
	 * through here.
	 */
	public HttpRequestWrapper(final HttpClientCall call, final RequestData requestBuilder) {
		this.call = call;
		this.method = requestBuilder.method;
		this.url = requestBuilder.url;
		this.headers = requestBuilder.headers;
		this.attributes = requestBuilder.attributes;
	}
}
