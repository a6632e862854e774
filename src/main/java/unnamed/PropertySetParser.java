/*
 * Fills visibility, visibility mode, alpha and motion progress from the PropertySet attributes in
 * an AttributeSet. Any attribute that is not given keeps the field's current value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evvitia.roboform.R;

public final class PropertySetParser {
    public int visibility;
    public int visibilityMode;
    public float alpha;
    public float motionProgress;

    public final void applyAttributes(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.PropertySet);
        // Visits only the attributes actually set, by index, and passes the current field value as
        // each default.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == R.styleable.PropertySet_android_alpha) {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == R.styleable.PropertySet_android_visibility) {
                // The raw enum index is stored first and then replaced through
                // VisibilityFlags.VALUES, so an index outside that array throws
                // ArrayIndexOutOfBoundsException.
                final int int1 = this.visibility = obtainStyledAttributes.getInt(index, this.visibility);

                // map the attribute's enum index to a View visibility value
                this.visibility = VisibilityFlags.VALUES[int1];

            } else if (index == R.styleable.PropertySet_visibilityMode) {
                this.visibilityMode = obtainStyledAttributes.getInt(index, this.visibilityMode);
            } else if (index == R.styleable.PropertySet_motionProgress) {
                this.motionProgress = obtainStyledAttributes.getFloat(index, this.motionProgress);
            }
        }
        // Releases the TypedArray once all indices are read; it must not be touched after this.
        obtainStyledAttributes.recycle();
    }
}
