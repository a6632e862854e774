package unnamed;

public final class SwitchingRequestWrapper implements ClientRequest {
    public final ClientRequest delegate;
    public final int variant;

    public SwitchingRequestWrapper(io.ktor.client.call.a aVar, ClientRequest clientRequest, int i) {
        this.variant = i;
        this.delegate = clientRequest;
    }

    @Override
    public final AttributeMap getAttributes() {
        switch (this.variant) {
            case 0:
                return this.delegate.getAttributes();
            default:
                return this.delegate.getAttributes();
        }
    }

    @Override
    public final CoroutineContextMap getCoroutineContext() {
        switch (this.variant) {
            case 0:
                return this.delegate.getCoroutineContext();
            default:
                return this.delegate.getCoroutineContext();
        }
    }

    @Override
    public final HttpMethod2 getMethod() {
        switch (this.variant) {
            case 0:
                return this.delegate.getMethod();
            default:
                return this.delegate.getMethod();
        }
    }

    @Override
    public final io.ktor.http.e getUrl() {
        switch (this.variant) {
            case 0:
                return this.delegate.getUrl();
            default:
                return this.delegate.getUrl();
        }
    }

    @Override
    public final ProvidedValue provide() {
        switch (this.variant) {
            case 0:
                return this.delegate.provide();
            default:
                return this.delegate.provide();
        }
    }
}
