/*
 * Wraps another TransformationMethod: the wrapped method runs first, then the result goes through
 * EmojiCompatState processing over the whole text, but only when that state reports 1. In edit
 * mode, used by layout preview tools, the text is returned untouched. Focus changes are forwarded
 * to the wrapped method. A null wrapped method is allowed and simply skipped.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class RtlTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public RtlTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override // android.text.method.TransformationMethod
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        if (!view.isInEditMode()) {
            TransformationMethod transformationMethod = this.delegate;
            if (transformationMethod != null) {
                charSequence = transformationMethod.getTransformation(charSequence, view);
            }
            // Null text, or any state other than 1, returns the text as is; otherwise the range
            // from 0 to the text length is processed.
            return (charSequence == null || EmojiCompatState.getInstance().getState() != 1) ? charSequence : (CharSequence) EmojiCompatState.getInstance().process(0, charSequence.length(), 0, charSequence);
        }
        return charSequence;
    }

    @Override // android.text.method.TransformationMethod
    public void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, rect);
        }
    }
}
