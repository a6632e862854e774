/*
 * Declares the operations a dropdown popup must support: showing state, adapter, background,
 * title, size, offsets and the selected position.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface DropdownPopupController {
    void dismiss();

    Drawable getBackground();

    CharSequence getTitle();

    int getWidth();

    boolean isShowing();

    void setAdapter(ListAdapter listAdapter);

    void setBackground(Drawable drawable);

    void setHorizontalOffset(int offset);

    /**
     * Width and height are set together in one call.
     */
    void setSize(int width, int height);

    void setTitle(CharSequence charSequence);

    void setVerticalOffset(int offset);

    int getSelectedPosition();

    void setSelection(int position);
}
