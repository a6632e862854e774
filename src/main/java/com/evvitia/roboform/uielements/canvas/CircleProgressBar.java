/*
 * Draws a ring-shaped progress indicator: a full circle in the secondary color, with an arc in the
 * main color laid over it. Both are stroked into a rectangle that is fixed at construction from
 * the layout size and stroke width. The angles in ProgressParams drive each draw. Setters clamp
 * those angles to 0..360 and keep start, end and sweep in step, while setProgress maps a percent
 * onto the sweep and asks for a redraw. The paths, paint and bounds are all created in
 * initAttributes, so it must run before the first draw.
 */
package com.evvitia.roboform.uielements.canvas;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvitia.lib_util.Tracer;
import com.evvitia.lib_util.ui.animator.AnimationViewHelper;
import com.evvitia.lib_util.ui.animator.IAnimationView;
import com.evvitia.lib_util.ui.animator.ViewParams;
import com.evvitia.roboform.R;

public final class CircleProgressBar extends LinearLayout implements IAnimationView<ViewParams> {

    public static final Companion Companion = new Companion();

    public Path path;
    public Path secondPath;
    public RectF progressRect;
    public Paint paint;

    public final ProgressParams params;
    public final int defaultColor;
    public final int defaultStrokeWidth;
    public final AnimationViewHelper animationHelper;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.defaultColor = -16777216;
        this.defaultStrokeWidth = 64;
        this.params = new ProgressParams();
        this.animationHelper = new AnimationViewHelper(this);
        // LinearLayout is a ViewGroup, and a ViewGroup skips onDraw by default; without this call
        // the ring would never paint.
        setWillNotDraw(false);

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        Tracer.logEnter();

        // Reads the layout size in pixels from the XML attributes. These fixed values, not the
        // measured size, set the arc bounds, so a later resize does not move or scale the ring.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_width, android.R.attr.layout_height});
        float width = a.getDimensionPixelSize(0, -2);
        float height = a.getDimensionPixelSize(1, -2);
        a.recycle();

        // Index 0 is read as the main color, 2 as the secondary color and 1 as the stroke width;
        // each falls back to the field defaults when the attribute is absent.
        TypedArray a2 = context.obtainStyledAttributes(attrs, R.styleable.DeterministicProgressBar);
        this.params.setColor(a2.getColor(0, defaultColor));
        a2.recycle();

        TypedArray a3 = context.obtainStyledAttributes(attrs, R.styleable.DeterministicProgressBar);
        this.params.setSecondaryColor(a3.getColor(2, defaultColor));
        a3.recycle();

        TypedArray a4 = context.obtainStyledAttributes(attrs, R.styleable.DeterministicProgressBar);
        this.params.setStrokeWidth(a4.getDimensionPixelOffset(1, defaultStrokeWidth));
        a4.recycle();

        path = new Path();
        secondPath = new Path();
        paint = new Paint();

        paint.setAntiAlias(true);
        paint.setColor(params.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // onDraw changes only the paint's color on each pass, so the stroke width set here applies
        // to every draw. With a 200 px wide view and a 64 px stroke, the arc bounds below span x
        // from 64 to 136.
        paint.setStrokeWidth((float) params.getStrokeWidth());

        // Inset the arc bounds by the stroke width so the stroke stays inside the view
        progressRect = new RectF((float) this.params.getStrokeWidth(), (float) this.params.getStrokeWidth(), width - ((float) this.params.getStrokeWidth()), height - ((float) this.params.getStrokeWidth()));
        Tracer.logExit();
    }

    /**
     * Limits an angle to 0..360: -10 gives 0, 400 gives 360 and 90 stays 90.
     */
    public final float clampAngle(float angle) {
        if (angle < 0.0f)
            return 0.0f;
        return Math.min(angle, 360.0f);
    }

    /**
     * Moves the arc while keeping the stored sweep: start 350 with sweep 30 gives end min(380,
     * 360) = 360. The sweep is left unchanged, so onDraw, which reads only start and sweep, still
     * draws 30 degrees.
     */
    public final void setStartAngle(float startAngle) {
        this.params.setStartAngle(clampAngle(startAngle));
        this.params.setEndAngle(clampAngle(startAngle + this.params.getSweepAngle()));
    }

    /**
     * Anchors the arc at its end: end 100 with sweep 30 gives start 70, and end 20 with sweep 30
     * gives -10, which is clamped to 0.
     */
    public final void setEndAngle(float endAngle) {
        this.params.setEndAngle(clampAngle(endAngle));
        this.params.setStartAngle(clampAngle(endAngle - this.params.getSweepAngle()));
    }

    /**
     * Sets the sweep and recomputes the end from the current start, so start 0 with an angle of 90
     * gives end 90.
     */
    public final void setOffsetArc(float angle) {
        this.params.setSweepAngle(clampAngle(angle));
        this.params.setEndAngle(clampAngle(this.params.getStartAngle() + angle));
    }

    /**
     * The color and width setters only store the value. onDraw copies both colors onto the paint
     * on each pass, so a new color shows at the next redraw, which these setters do not request.
     */
    public final void setColor(int mColor) {
        params.setColor(mColor);
    }

    public final void setSecondaryColor(int mColor) {
        params.setSecondaryColor(mColor);
    }

    public final void setStrokeWidth(int mStrokeWidth) {
        params.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The paths are reused between draws, so they are cleared first; otherwise arcs from
        // earlier draws would pile up.
        path.reset();
        secondPath.reset();

        // Only start and sweep shape the arc; endAngle is not read here.
        float mStart = params.getStartAngle();
        float mSweep = params.getSweepAngle();

        path.addArc(progressRect, mStart, mSweep);
        secondPath.addArc(progressRect, 0.0f, 360.0f);

        // Full background circle first, then the progress arc on top
        paint.setColor(params.getSecondaryColor());
        canvas.drawPath(secondPath, paint);

        paint.setColor(params.getColor());
        canvas.drawPath(path, paint);
    }

    public AnimationViewHelper getAnimationHelper() {
        return animationHelper;
    }

    @Override
    public void setParams(ViewParams viewParams) {
        // The cast throws ClassCastException for any other ViewParams type. The sweep is derived
        // as end minus start without clamping, so 30 and 120 give 90.
        ProgressParams it = (ProgressParams) viewParams;
        this.params.setStartAngle(it.getStartAngle());
        this.params.setEndAngle(it.getEndAngle());
        this.params.setSweepAngle(this.params.getEndAngle() - this.params.getStartAngle());
    }

    /**
     * Holds the angles in degrees along with the colors and stroke width. The outer class's
     * setters keep the three angles consistent, not this class.
     */
    public static final class ProgressParams extends ViewParams {
        public float startAngle;
        public float endAngle;
        public float sweepAngle;
        public int color;
        public int secondaryColor;
        public int strokeWidth;

        public ProgressParams() {
            this.color = -16777216;
            this.secondaryColor = -16777216;
            this.strokeWidth = 6;
        }

        public final int getColor() {
            return color;
        }

        public final float getEndAngle() {
            return endAngle;
        }

        public final float getSweepAngle() {
            return sweepAngle;
        }

        public final int getSecondaryColor() {
            return secondaryColor;
        }

        public final float getStartAngle() {
            return startAngle;
        }

        public final int getStrokeWidth() {
            return strokeWidth;
        }

        public final void setColor(int color) {
            this.color = color;
        }

        public final void setEndAngle(float endAngle) {
            this.endAngle = endAngle;
        }

        public final void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        public final void setSecondaryColor(int secondaryColor) {
            this.secondaryColor = secondaryColor;
        }

        public final void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        public final void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
        }
    }

    /**
     * A percent value (0..100) as the arc, clockwise from three o'clock: 25 draws a quarter ring.
     */
    public final int getProgress() {
        // Converts the sweep back into a percent: 90 degrees / 3.6 = 25, rounded to the nearest
        // whole number.
        return Math.round(this.params.getSweepAngle() / 3.6f);
    }

    /**
     * Always starts the arc at 0 degrees. An input of 50 gives end 180 and sweep 180, while 150
     * clamps to 360 and reads back as 100. Unlike the angle setters, this method calls invalidate
     * to request a redraw.
     */
    public final void setProgress(int percent) {
        this.params.setStartAngle(0.0f);
        this.params.setEndAngle(clampAngle(percent * 3.6f));
        this.params.setSweepAngle(this.params.getEndAngle() - this.params.getStartAngle());
        invalidate();
    }

    /** How the ring shows progress: a known percent, or a turning arc while it is unknown. */
    public enum ProgressStyle {
        DETERMINATE,
        INDETERMINATE
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
