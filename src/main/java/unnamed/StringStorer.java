/*
 * Interface with one method, which writes a String value into an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StringStorer {

    void storeValue(Bundle bundle, String value);
}
