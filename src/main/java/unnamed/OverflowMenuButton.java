/*
 * Image button for an action menu's overflow entry. On creation it is made clickable and
 * focusable, shows its content description as a tooltip and installs ActionMenuProvider as its
 * touch listener. A click opens the presenter's overflow menu. setFrame keeps the background's
 * touch hotspot a square centered on the padded content area.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

public final class OverflowMenuButton extends AppCompatImageView implements MenuChildView {
    public final OverflowPresenter presenter;

    public OverflowMenuButton(OverflowPresenter presenter, Context context) {
        super(context, null, AttrIds2.actionOverflowButtonStyle);
        this.presenter = presenter;
        setClickable(true);
        setFocusable(true);
        // 0 is View.VISIBLE.
        setVisibility(0);
        setEnabled(true);
        // The tooltip text is the content description read at construction time.
        TooltipCompat.setTooltip(this, getContentDescription());
        setOnTouchListener(new ActionMenuProvider(this, this));
    }

    @Override
    public boolean isPopupShowing() {
        return false;
    }

    @Override
    public boolean performClick() {
        // A click already handled by an OnClickListener skips the menu; otherwise the click sound
        // plays (0 is SoundEffectConstants.CLICK) before showOverflowMenu runs.
        if (super.performClick()) {
            return true;
        }
        playSoundEffect(0);
        this.presenter.showOverflowMenu();
        return true;
    }

    @Override
    public boolean isPopupPinned() {
        return false;
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        boolean frame = super.setFrame(left, top, right, bottom);
        Drawable drawable = getDrawable();
        Drawable background = getBackground();
        if (!(drawable == null || background == null)) {
            int width = getWidth();
            int height = getHeight();
            // Example: a 48 by 40 view with left padding 4 gives max 24 and center (26, 20), so
            // the hotspot bounds are (2, -4, 50, 44).
            int max = Math.max(width, height) / 2;
            int centerX = ((getPaddingLeft() - getPaddingRight()) + width) / 2;
            int centerY = ((getPaddingTop() - getPaddingBottom()) + height) / 2;
            background.setHotspotBounds(centerX - max, centerY - max, centerX + max, centerY + max);
        }
        return frame;
    }
}
