/*
 * Animator update listener that recolors an app bar's background while an animation runs. On each
 * frame it reads the animated Float fraction and blends the layout's F0 color with the default
 * color of the stored tint list by that fraction. It applies the blend as a solid fill on
 * tintTarget, and also tints the layout's G0 when H0 matches targetColor. It then walks the
 * layout's A0 list and B0 collection. The four constructor values stay fixed for the listener's
 * life.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final ColorStateList defaultTint;
    public final GradientDrawableCompat tintTarget;
    public final Integer targetColor;

    public AppBarColorAnimator(AppBarLayout appBarLayout, ColorStateList defaultTint, GradientDrawableCompat tintTarget, Integer targetColor) {
        this.appBarLayout = appBarLayout;
        this.defaultTint = defaultTint;
        this.tintTarget = tintTarget;
        this.targetColor = targetColor;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AppBarLayout appBarLayout = this.appBarLayout;
        AbstractCollection collection = appBarLayout.B0;
        ArrayList listeners = appBarLayout.A0;
        // The animator must produce Float values; any other value type fails this cast before
        // anything is recolored.
        float animatedFraction = ((Float) animation.getAnimatedValue()).floatValue();
        int blendColor = ColorUtils4.blendColors(appBarLayout.F0, animatedFraction, this.defaultTint.getDefaultColor());
        ColorStateList bgColorStateList = ColorStateList.valueOf(blendColor);

        GradientDrawableCompat target = this.tintTarget;
        target.setFillColor(bgColorStateList);
        if (appBarLayout.G0 != null) {
            Integer targetColor = appBarLayout.H0;
            // Compares by value through equals, so a different Integer instance holding the same
            // color still matches; a null H0 never matches.
            if (targetColor != null && targetColor.equals(this.targetColor)) {
                appBarLayout.G0.setTint(blendColor);
            }
        }

        // Null entries are skipped, and the first non-null entry calls dispatchUpdate and returns,
        // so later entries and the B0 step below are not reached.
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                if (listener == null) {
                    if (target.state.fillColor != null) {
                        throw null;
                    }
                    continue;
                }
                AnimationUtils2.dispatchUpdate();
                return;
            }
        }

        // Any element in B0 ends the update with the exception built by unexpectedElement.
        if (!collection.isEmpty()) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                throw StringFormatter.unexpectedElement(iterator);
            }
        }
    }
}
