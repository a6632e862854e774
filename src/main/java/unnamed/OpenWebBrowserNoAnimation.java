/*
 * Stateless dialog event: all instances are equal to each other and hash to
 * Boolean.hashCode(false), which is 1237.
 */
package unnamed;

public final class OpenWebBrowserNoAnimation extends DialogEvent {
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OpenWebBrowserNoAnimation)) {
            return false;
        }
        // No fields exist, so any instance of this class is equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "OpenWebBrowser(withAnimation=false)";
    }
}
