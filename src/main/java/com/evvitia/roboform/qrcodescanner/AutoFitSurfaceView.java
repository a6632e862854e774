/*
 * Sizes the surface so that its measured width and height keep a given aspect ratio. It enlarges
 * one side beyond the offered size rather than shrinking the other, then logs the result locally.
 */
package com.evvitia.roboform.qrcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.LocalLog;
import unnamed.StringFormatter;
import kotlin.math.MathKt;

/**
 * SurfaceView that measures itself to fit its aspect ratio.
 */

public final class AutoFitSurfaceView extends SurfaceView {
    /**
     * Width over height for landscape; 0 means the view takes the offered size as it is.
     */
    public float aspectRatio;

    // Bits of the mask tell which arguments take their default value
    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with 0. The one-argument
        // constructor passes 6, and the two-argument constructor passes 4.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public AutoFitSurfaceView(Context context) {
        this(context, null, 0, 6, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public AutoFitSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        float childRatio = this.aspectRatio;
        if (childRatio == 0.0f) {
            setMeasuredDimension(specWidth, specHeight);
            return;
        }
        // In portrait the ratio is inverted
        if (specWidth <= specHeight) {
            childRatio = 1.0f / childRatio;
        }
        float width = specWidth;
        float scaledHeight = specHeight * childRatio;
        // Example: a 1080x1920 spec with ratio 4/3 uses 0.75, and 1920 x 0.75 = 1440 exceeds 1080,
        // so the width becomes 1440 and the result is 1440x1920. A landscape 1920x1080 spec gives
        // 1080 x 1.333 = 1440, which is below 1920, so the height becomes 1920 / 1.333 = 1440.
        if (width < scaledHeight) {
            specWidth = MathKt.roundToInt(scaledHeight);
        } else {
            specHeight = MathKt.roundToInt(width / childRatio);
        }
        String message = StringFormatter.format(specWidth, specHeight, "Measured dimensions set: ", " x ");
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        LocalLog.log("AutoFitSurfaceView", message);
        try {
            RfLogger.Type localType = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable e) {
        }
        setMeasuredDimension(specWidth, specHeight);
    }
}
