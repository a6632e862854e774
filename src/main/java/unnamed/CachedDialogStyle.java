package unnamed;

/**
 * One DialogStyleCache entry: result is null when the prompt's package could not be read, so a
 * failed read is cached too and not retried for the same configuration.
 */
public final class CachedDialogStyle {
    public final NativeDialogResult result;

    public CachedDialogStyle(NativeDialogResult result) {
        this.result = result;
    }
}
