package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer container;

    public ActionBarBackgroundDrawable(ActionBarContainer actionBarContainer) {
        this.container = actionBarContainer;
    }

    @Override
    public final void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.p0) {
            Drawable drawable = actionBarContainer.o0;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.m0;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        Drawable drawable3 = actionBarContainer.n0;
        if (drawable3 != null && actionBarContainer.q0) {
            drawable3.draw(canvas);
        }
    }

    @Override
    public final int getOpacity() {
        return 0;
    }

    @Override
    public final void getOutline(Outline outline) {
        ActionBarContainer actionBarContainer = this.container;
        if (actionBarContainer.p0) {
            if (actionBarContainer.o0 != null) {
                actionBarContainer.o0.getOutline(outline);
                return;
            }
            return;
        }
        Drawable drawable = actionBarContainer.m0;
        if (drawable != null) {
            drawable.getOutline(outline);
        }
    }

    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
