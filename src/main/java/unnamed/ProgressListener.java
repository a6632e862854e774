package unnamed;

public interface ProgressListener extends NodeListener {

    default void onProgressChanged(ProgressState progress) {}

    default void onBytesTransferred(long value) {}
}
