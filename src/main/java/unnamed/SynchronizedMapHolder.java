/*
 * ViewModel holding a state, a last id that starts at -1, and an insertion-ordered map wrapped for
 * synchronized access.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SynchronizedMapHolder extends androidx.lifecycle.ViewModel {

    public HolderState state;
    public long lastId = -1;
    public final Map entries = Collections.synchronizedMap(new LinkedHashMap());
}
