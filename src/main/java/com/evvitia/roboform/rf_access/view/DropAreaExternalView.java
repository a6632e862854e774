/*
 * An overlay anchored to the bottom of the window whose single inner area, found by a numeric id,
 * carries a translucent semicircle and is grown or shrunk by animators. onCreate converts both
 * sizes from dp to pixels, and until it has run the sizes are zero. Both animators move the area's
 * height between 0 and smallSize over 350 ms with deceleration. Each frame sets the width to twice
 * the height, so the half circle keeps its proportions.
 */
package com.evvitia.roboform.rf_access.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.evvitia.lib_util.MetricsConverter;
import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.SemiCircleDrawable;
import com.evvitia.roboform.R;

public class DropAreaExternalView extends ExternalView {

    /**
     * 336dp in pixels; passed as the first argument to createLayoutParams.
     */
    private int largeSize;
    /**
     * 168dp in pixels; the end height of the expand animation, the start height of the collapse
     * animation, and the second argument to createLayoutParams.
     */
    private int smallSize;

    public DropAreaExternalView(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smallSize = MetricsConverter.dpToPx(getContext(), 168);
        largeSize = MetricsConverter.dpToPx(getContext(), 336);
    }

    @Override
    public ValueAnimator getCollapseAnimator() {
        // Example: with smallSize 504 px (168dp at density 3), the first frame makes the area 504
        // high and 1008 wide, and the last frame makes it 0 by 0.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(smallSize, 0);
        valueAnimator.addUpdateListener(
                animation -> {
                    int val = (int) animation.getAnimatedValue();
                    Tracer.logDebug("drop_anim_trace", "value "+val);
                    // The area is looked up again on every frame rather than cached, using the
                    // same numeric id as createView.
                    View area = getView().findViewById(2131296558);
                    ViewGroup.LayoutParams layoutParams = area.getLayoutParams();
                    layoutParams.height = val;
                    layoutParams.width = val*2;
                    area.setLayoutParams(layoutParams);
                    area.requestLayout();
                }
        );
        // Deceleration puts most of the size change early in the 350 ms run.
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.setDuration(350);
        return valueAnimator;
    }

    @Override
    public ValueAnimator getExpandAnimator() {
        // This mirrors the collapse animator with the range reversed, so the area grows from
        // nothing to smallSize high and twice that wide.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, smallSize);
        valueAnimator.addUpdateListener(
                animation -> {
                    int val = (int) animation.getAnimatedValue();
                    Tracer.logDebug("drop_anim_trace", "value "+val);
                    View area = getView().findViewById(2131296558);
                    ViewGroup.LayoutParams layoutParams = area.getLayoutParams();
                    layoutParams.height = val;
                    layoutParams.width = val*2;
                    area.setLayoutParams(layoutParams);
                    area.requestLayout();
                }
        );
        valueAnimator.setInterpolator(new DecelerateInterpolator());

        valueAnimator.setDuration(350);
        return valueAnimator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected View createView(Context context, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.v_external_drop_area, null);
        WindowManager.LayoutParams wl = createLayoutParams(largeSize, smallSize);
        // Gravity.BOTTOM with zero margins pins the window to the bottom edge, and
        // FLAG_NOT_FOCUSABLE keeps key input with the windows behind it.
        wl.gravity = Gravity.BOTTOM;
        wl.horizontalMargin = 0;
        wl.verticalMargin = 0;
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wl.setTitle(getContext().getString(R.string.app_name));
        setLayoutParams(wl);

        // 0x55000000 is black with alpha 0x55, about one third opaque, drawn as the top half of a
        // circle.
        SemiCircleDrawable drawable = new SemiCircleDrawable(0x55000000, SemiCircleDrawable.Direction.TOP);
        View area = view.findViewById(2131296558);
        area.setBackground(drawable);

        return view;
    }

    @Override
    public String getViewTag() {
        return "com.evvitia.roboform.rf_access.view.drop_area_extrenal_view_tag";
    }
}
