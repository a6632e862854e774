/*
 * Deferred styling block that captures a view and its text settings at construction; each invoke
 * applies all of them to that view and returns Unit.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.TextView;

public final class TextViewStyler implements kotlin.jvm.functions.Function0 {
    public final float $textSize;
    public final int $gravity;
    public final boolean $includeFontPadding;
    public final int $minWidth;
    public final int $minHeight;
    public final TransformationMethod $transformationMethod;
    public final Typeface $typeface;
    public final View $view;

    /**
     * Arguments are stored as given, and none is checked until invoke.
     */
    public TextViewStyler(View view, float $textSize, int $gravity, boolean $includeFontPadding, Typeface $typeface, TransformationMethod $transformationMethod, int $minWidth, int $minHeight) {
        this.$view = view;
        this.$textSize = $textSize;
        this.$gravity = $gravity;
        this.$includeFontPadding = $includeFontPadding;
        this.$typeface = $typeface;
        this.$transformationMethod = $transformationMethod;
        this.$minWidth = $minWidth;
        this.$minHeight = $minHeight;
    }

    @Override
    public final Object invoke() {
        // The view is cast to TextView, so invoke throws ClassCastException when the captured view
        // is any other type.
        TextView $this$styled = (TextView) this.$view;
        $this$styled.setTextSize(0, this.$textSize);
        $this$styled.setGravity(this.$gravity);
        $this$styled.setIncludeFontPadding(this.$includeFontPadding);
        $this$styled.setTypeface(this.$typeface);
        $this$styled.setTransformationMethod(this.$transformationMethod);
        // Every setting is applied again on each call, so invoking twice leaves the view in the
        // same state as invoking once.
        $this$styled.setMinWidth(this.$minWidth);
        $this$styled.setMinHeight(this.$minHeight);
        return kotlin.Unit.INSTANCE;
    }
}
