/*
 * Every constructed instance adds itself to a static HashSet, and nothing here removes it.
 */
package unnamed;

import java.util.HashSet;

public final class InstanceTracker {
    public static final HashSet<InstanceTracker> instances = new HashSet<>();

    public InstanceTracker() {
        instances.add(this);
    }
}
