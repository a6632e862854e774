package unnamed;

/**
 * The screen that takes the style ReaderStyleDialog saves (ReaderStyleClickListener's apply
 * button takes it as the WebPageFragment). Written from its callers.
 */
public interface ReaderStyleListener {
}
