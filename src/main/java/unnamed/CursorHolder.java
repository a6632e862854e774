/*
 * Mutable holder whose public field carries one Cursor between callers.
 */
package unnamed;

import android.database.Cursor;

public final class CursorHolder {

    public Cursor cursor;
}
