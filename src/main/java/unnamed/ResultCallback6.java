/*
 * BiConsumer that records a callback value by integer key: key 0 stores an Integer, key 1 a
 * String.
 */
package unnamed;

import java.util.function.BiConsumer;

public final class ResultCallback6 implements BiConsumer {
    public Integer intValue;
    public String stringValue;

    @Override
    public final void accept(Object obj, Object obj2) {
        // A wrong key or value type throws ClassCastException; positive unknown keys are ignored
        // and only negative ones throw.
        int type = ((Integer) obj).intValue();
        if (type == 0) {
            this.intValue = (Integer) obj2;
        } else if (type == 1) {
            this.stringValue = (String) obj2;
        } else {
            if (((Integer) obj).intValue() < 0) {
                throw new UnsupportedOperationException("The current AndroidX version doesn't support this callback value: " + obj);
            }
        }
    }
}
