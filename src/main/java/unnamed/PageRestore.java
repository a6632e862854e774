package unnamed;

/**
 * A PageRestoreState holding one flag for restarting from the native WebView state; equals and
 * hashCode use that flag alone, so any two instances with the same flag are equal.
 */
public final class PageRestore extends PageRestoreState {
    public final boolean restartFromNativeWebViewState;

    public PageRestore(boolean z) {
        this.restartFromNativeWebViewState = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PageRestore) && this.restartFromNativeWebViewState == ((PageRestore) obj).restartFromNativeWebViewState;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives one of two fixed values, so there are only two hash values.
        return Boolean.hashCode(this.restartFromNativeWebViewState);
    }

    @Override
    public final String toString() {
        return "PageRestore(restartFromNativeWebViewState=" + this.restartFromNativeWebViewState + ")";
    }
}
