/*
 * Supplies view outlines according to a mode chosen at construction. Modes 0 and 1 give a
 * rectangle covering the whole view with zero alpha. Mode 2 copies the outline stored on a compose
 * graphics-layer view, and leaves the outline untouched if the view is another type or holds none.
 * Any other mode throws ClassCastException when an outline is requested.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class ClipOutlineProvider extends ViewOutlineProvider {
    public final int type;

    public ClipOutlineProvider(int i) {
        super();
        this.type = i;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (this.type) {
            case 0:
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                // Zero alpha keeps the outline from casting a visible shadow.
                outline.setAlpha(0.0f);
                break;
            case 1:
                outline.setRect(0, 0, view.getWidth(), view.getHeight());
                outline.setAlpha(0.0f);
                break;
            case 2:
                if (view instanceof androidx.compose.ui.graphics.layer.d) {
                    Outline outline2 = ((androidx.compose.ui.graphics.layer.d) view).n0;
                    if (outline2 != null) {
                        outline.set(outline2);
                        break;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                throw new ClassCastException();
        }
    }
}
