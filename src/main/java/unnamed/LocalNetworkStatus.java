package unnamed;

/**
 * Where a page's request to reach the local network stands: the rationale shown (Rationale), the
 * system permission asked (AwaitingPermissionResult) or refused (DeniedResult).
 */
public interface LocalNetworkStatus {
}
