/*
 * Draws a filled circle whose size comes from the layout width and height read once at
 * construction, not from the measured size. Its color is a plain field, also exposed as a generic
 * int value, and is pushed into the shared paint on each draw. A value animator can be stored and
 * read back, but nothing here drives it.
 */
package com.evvitia.roboform.uielements.canvas;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleAnimationView extends View implements AnimationView {
    private float width = 0;
    private float height = 0;

    private Paint paint;

    private int color = 0;

    private ValueAnimator animator;

    public CircleAnimationView(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public CircleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CircleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi(21)
    public CircleAnimationView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int[] layoutAttrs = {
                android.R.attr.layout_width,
                android.R.attr.layout_height
        };

        TypedArray typedArray = context.obtainStyledAttributes(attrs, layoutAttrs);
        // Sizes are in pixels, and -2 is used when the attribute is absent. These fields are never
        // updated after construction.
        width = typedArray.getDimensionPixelSize(0, -2);
        height = typedArray.getDimensionPixelSize(1, -2);
        typedArray.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    public ValueAnimator getAnimator() {
        return animator;
    }

    public int getColor() {
        return color;
    }

    public int getValue() {
        return getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is half the width inside the horizontal padding: a width of 200 with 10 px
        // padding on each side gives (200 - 20) / 2 = 90. The center below ignores padding.
        float halfWidth = ((float)width - getPaddingLeft() - getPaddingRight()) /2;

        // The color is applied here, so a call to setColor shows only at the next draw.
        paint.setColor(color);

        canvas.drawCircle(width /2, height /2, halfWidth, paint);
    }

    public void setAnimator(ValueAnimator animator) {
        this.animator = animator;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Same as setColor, so the color can be handled as a generic int value.
     */
    public void setValue(int value) {
        setColor(value);
    }
}
