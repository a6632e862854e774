/*
 * Shows a floating icon over a screen rectangle taken from saved state, and grows the icon's size
 * when asked. restoreState must run before createView, because createView reads the restored
 * rectangle to size and centre the window layout. Clicks on the icon go to the base view's
 * onIconClicked.
 */
package com.evvitia.roboform.rf_access.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.evvitia.lib_util.Compatibility;
import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.roboform.R;

public class TestBoundExternalView extends ExternalView {
    /**
     * The rectangle the view is laid over. It is assigned only when restoreState receives a
     * non-null bundle.
     */
    private Rect bounds;

    public TestBoundExternalView(Context context, Bundle params) {
        super(context, params);
    }

    private int getStatusBarHeight() {
        final int notSet = 0;
        final Resources resources = getContext().getResources();
        // Looks up the platform's status bar height dimension by name. A lookup id of 0 means the
        // resource is absent, and the height is then taken as 0.
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
            return resources.getDimensionPixelSize(resourceId);
        else
            return notSet;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            // A bundle without the rect entry yields the fallback 40,40,40,40, which is a
            // zero-size rectangle at (40,40).
            bounds = Compatibility.getParcelable(savedInstanceState, "com.evvitia.roboform.rf_access.view.bundle_rect", new Rect(40, 40, 40, 40));
        }
    }

    @Override
    public void startIconAnimation() {
        super.startIconAnimation();

        // Animates the icon from 0 to 48 dp, converted to pixels, over 500 ms and slowing near the
        // end. Each frame sets width and height to the same value, so the icon stays square.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, MetricsConverter.dpToPx(getContext(), 48.0F));
        valueAnimator.addUpdateListener(animation -> {
            final int progress = (Integer) animation.getAnimatedValue();
            final ImageView icon = getContentView().findViewById(R.id.iv_rf_icon);
            ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
            layoutParams.height = progress;
            layoutParams.width = progress;
            icon.setLayoutParams(layoutParams);
            icon.requestLayout();
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater) {
        final View view = inflater.inflate(R.layout.v_external_rf_button, null);

        int width = bounds.right - bounds.left;
        int height = bounds.bottom - bounds.top;
        // This is the rectangle's centre point. For bounds (100,200,300,400), width and height are
        // both 200, x is 200 and y is 300 before the status bar adjustment.
        int xPos = (bounds.right + bounds.left) / 2;
        int yPos = (bounds.top + bounds.bottom) / 2;
        // Moves the centre up by half the status bar height. A 48 px bar takes y from 300 to 276.
        yPos -= getStatusBarHeight() / 2;
        int unit = 8;
        setLayoutParams(createLayoutParams(width, height, xPos, yPos, unit));

        view.findViewById(R.id.iv_rf_icon).setOnClickListener(v -> onIconClicked());
        return view;
    }

    @Override
    public String getViewTag() {
        return "com.evvitia.roboform.rf_access.view.test_bound_external_view_tag";
    }
}
