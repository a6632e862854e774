package unnamed;

/**
 * Which WebView provider package the system would use (BuildFlags.resolveProvider): a resolved,
 * installed and enabled package (ProviderResolution), or one of the kinds of no result
 * (ProviderSelectionKind).
 */
public interface ProviderSelection {
}
