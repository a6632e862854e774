package unnamed;

/**
 * Marks a tab host child fragment that shows over the page below it: the start-page reuse check
 * skips such fragments when it looks for the topmost page.
 */
public interface OverlayFragment {
}
