/*
 * Holds a single static sentinel field, which is set to null.
 */
package unnamed;

import java.util.HashSet;

public abstract class ObjectSentinel {

    public static final Object sentinel = null;

    static {
        new HashSet();
    }
}
