package unnamed;

public final class DelegatingSource implements Source {
    public final CameraPreviewHolder delegate;

    public DelegatingSource(CameraPreviewHolder delegate) {
        this.delegate = delegate;
    }
}
