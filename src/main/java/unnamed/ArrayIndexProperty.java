package unnamed;

import com.google.android.material.button.MaterialButton;

public final class ArrayIndexProperty extends PropertyBase {
    public final int index;

    public ArrayIndexProperty(int index) {
        this.index = index;
    }

    @Override
    public final float getValue(Object target) {
        float[] values = ((GradientDrawableCompat)target).animatedValues;
        float result = 0.0F;
        if (values != null) {
            result = values[this.index];
        }

        return result;
    }

    @Override
    public final void setValue(Object target, float value) {
        GradientDrawableCompat drawable = (GradientDrawableCompat)target;
        float[] values = drawable.animatedValues;
        if (values != null) {
            int index = this.index;
            if (values[index] != value) {
                values[index] = value;
                MultiDispatchListener listener = drawable.sizeListener;
                if (listener != null) {
                    value = drawable.computeSize();
                    MaterialButton ref = (MaterialButton) listener.target;
                    index = (int) (0.11f * value);
                    if (ref.G0 != index) {
                        ref.G0 = index;
                        ref.j();
                        ref.invalidate();
                    }
                }

                drawable.invalidateSelf();
            }
        }
    }
}
