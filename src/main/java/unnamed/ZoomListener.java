package unnamed;

/**
 * Marks the fragment that hosts a ZoomBottomSheetDialog and takes its page zoom: the sheet hands the
 * zoom to the host's web view (WebPageFragment.getWebView) only when its parent fragment is one.
 */
public interface ZoomListener {
}
