/*
 * Value holder for a list of display features. equals and hashCode both depend only on that list,
 * which keeps them consistent with each other.
 */
package unnamed;

import java.util.List;

public final class WindowLayoutInfo2 {
    public final List displayFeatures;

    public WindowLayoutInfo2(List list) {
        this.displayFeatures = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            // Requires exactly the same runtime class, then compares the lists with List.equals,
            // which checks elements in order.
            if (WindowLayoutInfo2.class.equals(object.getClass())) {
                return displayFeatures.equals(((WindowLayoutInfo2) object).displayFeatures);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public final String toString() {
        int n = 56;
        // Passes the list, the ", " separator, the prefix and suffix strings, null and n to a.R.
        return kotlin.collections.a.R(this.displayFeatures, ", ", "WindowLayoutInfo{ DisplayFeatures[", "] }", null, n);
    }
}
