package unnamed;

/**
 * No WebView provider: none installed or enabled (NONE), the configured one is a blocked package
 * (BLOCKED), or the setting could not be read (FAILED).
 */
public enum ProviderSelectionKind implements ProviderSelection {
    NONE,
    BLOCKED,
    FAILED
}
