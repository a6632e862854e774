/*
 * Implemented by objects that restore their state from a Bundle through restoreState3.
 */
package unnamed;

import android.os.Bundle;

public interface StateRestorable {
    void restoreState3(Bundle bundle);
}
