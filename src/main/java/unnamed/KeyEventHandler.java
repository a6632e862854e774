/*
 * Extends ur1 with boolean-returning callbacks for key press and key release.
 */
package unnamed;

import android.view.KeyEvent;

public interface KeyEventHandler extends ur1 {
    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);
}
