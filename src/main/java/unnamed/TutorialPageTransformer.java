package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transformer of the import tutorial's pager (kind 4): the pager's own slide is undone, so
 * pages stay in place and only cross-fade. At position 0.25 a page gets translationX = -0.25 x width
 * and alpha 0.75; a page a whole width or more away is transparent.
 */
public final class TutorialPageTransformer implements ViewPager2.PageTransformer {
    public final int kind;

    public TutorialPageTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());
        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
