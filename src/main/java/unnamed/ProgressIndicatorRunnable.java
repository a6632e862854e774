/*
 * Runnable with two actions picked by mode. Mode 0 makes the indicator view visible. Any other
 * mode hides the current drawable, then makes the view invisible only when neither the progress
 * drawable nor the indeterminate drawable is still visible.
 */
package unnamed;

import android.os.SystemClock;

public final class ProgressIndicatorRunnable implements Runnable {
    public final int mode;
    public final com.google.android.material.progressindicator.a indicator;

    public ProgressIndicatorRunnable(com.google.android.material.progressindicator.a baseProgressIndicator, int n) {
        this.mode = n;
        this.indicator = baseProgressIndicator;
    }

    public final void run() {
        int mode = this.mode;
        com.google.android.material.progressindicator.a baseProgressIndicator = this.indicator;
        switch (mode) {
            default: {
                ((IndicatorDrawable) baseProgressIndicator.getCurrentDrawable()).changeVisibility(false, false, true);
                // A null drawable counts as not visible, so the view is hidden when both are null
                // or hidden.
                if ((baseProgressIndicator.getProgressDrawable() == null || !baseProgressIndicator.getProgressDrawable().isVisible()) && (baseProgressIndicator.getIndeterminateDrawable() == null || !baseProgressIndicator.getIndeterminateDrawable().isVisible())) {
                    // 4 is View.INVISIBLE, which keeps the view's layout space while hiding it.
                    baseProgressIndicator.setVisibility(4);
                    return;
                }
                return;
            }
            case 0: {
                if (baseProgressIndicator.m0 > 0) {
                    SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                baseProgressIndicator.setVisibility(0);
                return;
            }
        }
    }
}
