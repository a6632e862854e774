package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.provider.Settings;

public final class ProgressIndicatorDrawable extends AnimatedVisibilityDrawable {
    private static final int DRAWABLE_LEVEL_FOR_LINEAR_INDETERMINATE_MAXIMUM = 10000;
    private static final int DRAWABLE_LEVEL_FOR_LINEAR_INDETERMINATE_MINIMUM = 1000;

    public static final LevelProperty DEFAULT_SPRING = new LevelProperty(0);

    public final DrawingDelegate drawingDelegate;
    public final DrawingState drawingState;
    public final SpringSettings springForce;
    public final SpringAnimator springAnimation;

    // If the animation scale of the system is zero, skip the animation.
    public boolean skipAnimation = false;
    public ValueAnimator indeterminateAnimator;

    public float lastProgress;
    public TimeInterpolator endInterpolator;
    public TimeInterpolator startInterpolator;
    public TimeInterpolator trimInterpolator;
    public final ValueAnimator indeterminateAnimatorLoop;

    public ProgressIndicatorDrawable(
            Context context,
            ProgressSpec spec,
            DrawingDelegate drawingDelegate) {
        super(context, spec);
        this.drawingDelegate = drawingDelegate;
        drawingState = new DrawingState();
        drawingState.isDeterminate = true;
        springForce = new SpringSettings();
        springForce.setDampingRatio(1.0f);
        springForce.setStiffness(50.0f);
        springAnimation = new SpringAnimator(this, DEFAULT_SPRING);
        springAnimation.spring = springForce;
        indeterminateAnimatorLoop = new ValueAnimator();
        indeterminateAnimatorLoop.setDuration(1000);
        indeterminateAnimatorLoop.setFloatValues(0.0f, 1.0f);
        indeterminateAnimatorLoop.setRepeatCount(ValueAnimator.INFINITE);
        indeterminateAnimatorLoop.addUpdateListener(new AnimatorUpdateDispatcher(1, this, spec));
        if (spec.hasWaveEffect(true)) {
            if (spec.waveSpeed != 0) {
                indeterminateAnimatorLoop.start();
            }
        }
        if (growFraction != 1.0f) {
            growFraction = 1.0f;
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!getBounds().isEmpty() && isVisible()) {
            if (canvas.getClipBounds(clipRect)) {
                canvas.save();
                final Rect drawableBounds = getBounds();
                final float progress = getGrowFraction();
                final boolean valueAnimatorRunning = showAnimator != null && showAnimator.isRunning();
                final boolean springAnimatorRunning = hideAnimator != null && hideAnimator.isRunning();
                drawingDelegate.adjustCanvas(canvas, drawableBounds, progress, valueAnimatorRunning, springAnimatorRunning);
                float phaseFraction = getPhaseFraction();
                drawingState.phaseFraction = phaseFraction;
                final Paint.Style style = Paint.Style.FILL;
                paint.setStyle(style);
                boolean flag = true;
                paint.setAntiAlias(flag);
                ProgressSpec spec = this.spec;
                drawingState.color = spec.indicatorColors[0];

                if (spec.indicatorTrackGapSize > 0) {
                    int gapSize = spec.indicatorTrackGapSize;
                    // The gap shrinks as the indicator approaches the start of the track.
                    int trackGap = (int) (MathUtil.clamp(drawingState.endFraction, 0.0f, 0.01f) * gapSize / 0.01f);
                    drawingDelegate.fillTrack(canvas, paint, drawingState.endFraction, 1.0f, spec.trackColor,
                            totalAlpha, trackGap);
                } else {
                    int trackColor = spec.trackColor;
                    drawingDelegate.fillTrack(canvas, paint,
                            0.0f, 1.0f, trackColor,
                            totalAlpha, 0);
                }
                int drawableAlpha = totalAlpha;

                drawingDelegate.fillIndicator(canvas, paint, drawingState, drawableAlpha);

                int indicatorColor = spec.indicatorColors[0];
                canvas.restore();
            }
        }
    }

    @Override
    public final boolean setVisibleInternal(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.setVisibleInternal(visible, restart, animate);
        ContentResolver contentResolver = context.getContentResolver();
        float animationScaleIndeterminate = Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0F);
        // Check if animation is disabled in developer options.
        if (animationScaleIndeterminate == 0) {
            // If animations are disabled, skip the spring animation.
            skipAnimation = true;
        } else {
            skipAnimation = false;
            // Inversely scale the spring stiffness by the animation scale.
            springForce.setStiffness(50.0f / animationScaleIndeterminate);
        }
        return changed;
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawingDelegate.getPreferredSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawingDelegate.getPreferredSize();
    }

    @Override
    public final void jumpToCurrentState() {
        springAnimation.skipToEnd();
        float current = (float) getLevel() / DRAWABLE_LEVEL_FOR_LINEAR_INDETERMINATE_MAXIMUM;
        drawingState.endFraction = current;
        invalidateSelf();
    }

    @Override
    public final boolean onLevelChange(int level) {
        float amplitudeOff =
                level < DRAWABLE_LEVEL_FOR_LINEAR_INDETERMINATE_MINIMUM
                        || level > 9000
                        ? 0.0f
                        : 1.0f;
        if (this.skipAnimation) {
            springAnimation.skipToEnd();
            drawingState.endFraction =
                    (float) level / DRAWABLE_LEVEL_FOR_LINEAR_INDETERMINATE_MAXIMUM;
            invalidateSelf();
            drawingState.amplitudeFraction = amplitudeOff;
            invalidateSelf();
            return true;
        }
        SpringAnimator spring = this.springAnimation;
        spring.value = drawingState.endFraction * 10000.0f;
        spring.startValueIsSet = true;
        spring.animateToFinalPosition(level);
        drawingState.amplitudeFraction = amplitudeOff;
        return true;
    }
}
