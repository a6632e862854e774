/*
 * A box for one Serializable; volatile makes each write visible to other threads.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder {
    public volatile Serializable value;
}
