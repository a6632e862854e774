/*
 * Immutable value describing a WebView restart: whether it followed a crash, the rebuild state and
 * a restart counter. Equality and hashing cover all three fields, and rebuildState must not be
 * null for hashCode or equals.
 */
package unnamed;

public final class RFWebViewState {
    public final boolean isCrash;

    public final WebViewRebuildState rebuildState;

    public final int restartCounter;

    public RFWebViewState(boolean isCrash, WebViewRebuildState rebuildState, int restartCounter) {
        this.isCrash = isCrash;
        this.rebuildState = rebuildState;
        this.restartCounter = restartCounter;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RFWebViewState(isCrash=");
        sb.append(this.isCrash);
        sb.append(", rebuildState=");
        sb.append(this.rebuildState);
        sb.append(", restartCounter=");
        return HashUtils2.appendFields(sb, this.restartCounter, ")").toString();
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. Example: false, a rebuild state
        // hashing to h and counter 2 give (1237*31 + h)*31 + 2, with int overflow wrapping.
        int hash = Boolean.hashCode(this.isCrash) * 31;
        int hash2 = (hash + rebuildState.hashCode()) * 31;
        return hash2 + Integer.hashCode(restartCounter);
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof RFWebViewState) {
            RFWebViewState state = (RFWebViewState) other;
            // rebuildState is compared with equals, not by reference, so two separately built but
            // equal rebuild states match.
            return isCrash == state.isCrash && rebuildState.equals(state.rebuildState) && restartCounter == state.restartCounter;
        }
        return false;
    }
}
